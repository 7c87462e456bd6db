/*
 * Example: code 2 gives 人数已满, while -1 or 4 fall back to index 0.
 */
package com.fenvonex.tuyou.customer.utils;

/** The text of each reason for refusing an order; 0 and any unknown code are "other". */
public class RejectReasonUtil {
	private static final String[] REASONS = { "其他原因", "时间冲突", "人数已满", "行程有变" };

	public static String getRejectReason(int code) {
		return code > 0 && code < REASONS.length ? REASONS[code] : REASONS[0];
	}
}
