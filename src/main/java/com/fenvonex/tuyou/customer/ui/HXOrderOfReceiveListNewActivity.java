/*
 * Extends GDListActivity with four public methods that take a row position, a reject reason code,
 * a settlement amount with its online flag, and a number for a row.
 */
package com.fenvonex.tuyou.customer.ui;

import greendroid.app.GDListActivity;

/** The guide's list of reservation orders. No screen of this app leads to it. */
public class HXOrderOfReceiveListNewActivity extends GDListActivity {

	public void subsidyRules(int position, String serviceType, boolean show) {
	}

	public void setRejectReason(int reason) {
	}

	public void setConsumptionSettlement(String amount, String isOnLine) {
	}

	public void setBalconyNumber(int position, String number) {
	}
}
