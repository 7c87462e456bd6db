package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.content.Intent;

import greendroid.app.GDActivity;

public class CouponActivity extends GDActivity {
	public static Intent getIntence(Context context) {
		return new Intent(context, CouponActivity.class);
	}
}
