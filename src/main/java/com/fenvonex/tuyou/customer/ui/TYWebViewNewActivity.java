/*
 * Fills the screen under the action bar with a WebView built in code and loads the url extra in
 * it. Subclasses such as the product page reuse this by starting with their own url extra.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import greendroid.app.GDActivity;

/** Loads the url it is given, under the title it is given. */
public class TYWebViewNewActivity extends GDActivity {

	public static Intent getIntent(Context context, String url, String title, boolean share) {
		return new Intent(context, TYWebViewNewActivity.class).putExtra("url", url).putExtra("title", title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a title extra, the default title stays.
		if (getIntent().hasExtra("title"))
			setTitle(getIntent().getStringExtra("title"));
		WebView webView = new WebView(this);
		setActionBarContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
