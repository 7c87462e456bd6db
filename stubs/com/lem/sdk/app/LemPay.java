package com.lem.sdk.app;

import android.content.Context;

/** Stand-in for the LemPay payment SDK, a billing service that can't be had here: no payment is ever made. */
public class LemPay {
	public static LemPayResult pay(Context context, long orderId, int amount) {
		return new LemPayResult(-1, "未支付");
	}
}
