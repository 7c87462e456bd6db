/*
 * Keeps the order id and, nested inside it, the shop's type as a string.
 */
package com.fenvonex.tuyou.customer.data;

/** A reservation order at a shop. */
public class OrderOfReserve {
	public String orderId;
	public Shop shop;

	public static class Shop {
		public String shopType;
	}
}
