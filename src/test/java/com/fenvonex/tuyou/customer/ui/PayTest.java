/*
 * Pays for orders from the details screen against the sample server. pay() logs in, opens the
 * details of an order known only by its id, waits until it shows as unpaid and taps pay.
 * enterPassword then fills the wallet dialog's first text field and confirms. One test covers a
 * wrong and a right pay password and the balance that remains, the other an account that is sent
 * on to LemPay.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.tuyou.trip.R;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

	/**
	 * Opens the order's details as the user and taps 立即支付 once it has loaded. Given a bare order,
	 * the screen loads it once, so no later load can replace the order that the pay step reads.
	 */
	private TYOrderDetailsActivity pay(String account, long orderId) throws Exception {
		login(account);
		TYOrderInfo order = new TYOrderInfo();
		order.orderId = orderId;
		TYOrderDetailsActivity details = Robolectric.buildActivity(TYOrderDetailsActivity.class,
				new Intent(mApp, TYOrderDetailsActivity.class).putExtra("order", order)).setup().get();
		await(() -> text(details, R.id.tv_order_status).equals("待付款"));
		details.findViewById(R.id.btn_receive).performClick();
		return details;
	}

	private void enterPassword(String password) throws InterruptedException {
		// The latest dialog is looked up again on every call, so after a wrong password the second
		// attempt fills whichever wallet dialog is then showing.
		await(() -> ShadowDialog.getLatestDialog() instanceof TYWalletPayDialog);
		views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText(password);
		clickOnDialog("支付");
	}

	@Test
	public void walletPaysWithThePayPassword() throws Exception {
		TYOrderDetailsActivity details = pay("13800000001", 101);
		enterPassword("222222");
		await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		enterPassword("111111");
		// A paid order moves from 待付款 to 待接单.
		await(() -> text(details, R.id.tv_order_status).equals("待接单"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		// Order 102 also belongs to user 1, and startPay returns that user's balance with it. In
		// cents, 100000 less order 101's 299.00 (29900) leaves 70100.
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("orderId", "102");
		values.put("userId", "1");
		TYOrderInfo other = (TYOrderInfo) mApp.getWebServiceController("demo").commit("startPay", values, false, null).mContent;
		assertEquals(100000 - 29900, other.balance);
	}

	@Test
	public void shortBalanceGoesToLemPayThatAnswersUnpaid() throws Exception {
		pay("13800000002", 201);
		// LemPay.pay always answers -1 with 未支付, so this flow ends in the failure toast.
		await(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
