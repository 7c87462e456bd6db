/*
 * Forwards warnings to Android's Log.w with the given tag.
 */
package com.fenvonex.tuyou.customer.utils;

import android.util.Log;

public class LogUtils {
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
