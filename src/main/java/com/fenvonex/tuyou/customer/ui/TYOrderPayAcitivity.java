/*
 * Starts itself with the order under the "order" extra, where it travels as the order's JSON
 * through TYOrderInfo's Parcelable.
 */
package com.fenvonex.tuyou.customer.ui;

import android.app.Activity;
import android.content.Intent;

import com.fenvonex.tuyou.customer.data.TYOrderInfo;

import greendroid.app.GDActivity;

public class TYOrderPayAcitivity extends GDActivity {
	public static void startActivity(Activity context, TYOrderInfo order, int from) {
		context.startActivity(new Intent(context, TYOrderPayAcitivity.class).putExtra("order", order));
	}
}
