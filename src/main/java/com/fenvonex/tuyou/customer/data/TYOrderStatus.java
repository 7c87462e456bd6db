/*
 * Maps an order status code to a label array whose last element, when there is one, is the status
 * text, with the earlier elements being button labels in display order. The two-argument form
 * overrides statuses 2, 3, 5 and 11 and falls back to the list form for every other status.
 */
package com.fenvonex.tuyou.customer.data;

/** The button labels and then the status text of each order status; empty for any other status. */
public class TYOrderStatus {
	/** For a list row: up to two buttons. */
	public static String[] getStatusText(int status) {
		switch (status) {
		case 1:
			return new String[] { "取消订单", "立即支付", "待付款" };
		case 2:
			return new String[] { "取消订单", "联系顾问", "待接单" };
		case 3:
			return new String[] { "联系顾问", "待服务" };
		case 5:
			return new String[] { "再次购买", "已完成" };
		case 6:
			return new String[] { "再次购买", "已取消" };
		case 11:
			return new String[] { "联系顾问", "退款中" };
		default:
			return new String[0];
		}
	}

	/** For the details screen: up to three buttons, with a review while isEval is set. */
	public static String[] getStatusText(int status, boolean isEval) {
		switch (status) {
		case 2:
			return new String[] { "取消订单", "联系导游", "待接单" };
		case 3:
			return new String[] { "取消订单", "联系导游", "确认服务", "待服务" };
		case 5:
			// Example: status 5 with isEval false falls back to the list form and gives 再次购买 then
			// 已完成.
			return isEval ? new String[] { "点评服务", "再次购买", "已完成" } : getStatusText(status);
		case 11:
			return new String[] { "修改退款", "联系导游", "退款中" };
		default:
			return getStatusText(status);
		}
	}
}
