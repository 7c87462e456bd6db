/*
 * The receiver gets the pay result, the order being paid and the password dialog in use.
 */
package com.fenvonex.tuyou.customer.listener;

import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.fenvonex.tuyou.customer.ui.TYWalletPayDialog;
import com.lem.sdk.app.LemPayResult;

/** Told how a payment of the order ended. */
public interface LMPayListener {
	void payFinish(LemPayResult payResult, TYOrderInfo order, TYWalletPayDialog payDialog);
}
