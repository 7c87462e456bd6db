/*
 * Opens a product's web page. It builds the URL from web_url, the product id and the guide's
 * member id, and lets TYWebViewNewActivity load it.
 */
package com.fenvonex.tuyou.customer.ui;

import android.app.Activity;
import android.content.Intent;

import com.tuyou.trip.R;

/** A product's page, sold by the guide it is given. */
public class TYProductDetailsActivity extends TYWebViewNewActivity {

	public static void startActivity(Activity context, long productId, String chatId, long memberId,
			String userCode, String nickName, String logoUrl, String mobile, String from) {
		context.startActivity(new Intent(context, TYProductDetailsActivity.class).putExtra("url",
				context.getString(R.string.web_url) + "/app/product.html?product_id=" + productId + "&memberId=" + memberId));
	}
}
