/*
 * Example: "12345" with scale 2 gives "123.45", and with scale 1 it rounds half up to "123.5";
 * non-numeric text throws NumberFormatException.
 */
package com.fenvonex.tuyou.customer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts in fen, given as text, shown in yuan with the given decimals. */
public class RMBUtils {
	public static String FtoYStr(String fen, int scale) {
		return new BigDecimal(fen).movePointLeft(2).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

	public static String FtoYValue(String fen, int scale) {
		return FtoYStr(fen, scale);
	}
}
