/*
 * Only supplies an explicit Intent for starting itself; all screen behavior comes from GDActivity.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.content.Intent;

import greendroid.app.GDActivity;

public class CouponActivity extends GDActivity {
	public static Intent getIntent(Context context) {
		return new Intent(context, CouponActivity.class);
	}
}
