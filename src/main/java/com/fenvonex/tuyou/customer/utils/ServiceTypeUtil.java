/*
 * Only shop types 1 and 2 have names; every other value, including 0, gives 其他.
 */
package com.fenvonex.tuyou.customer.utils;

/** The service that a shop type offers. */
public class ServiceTypeUtil {
	public static String getServiceType(int shopType) {
		return shopType == 1 ? "导游" : shopType == 2 ? "包车" : "其他";
	}
}
