/*
 * Exercises the order details screen on sample orders 101 to 105. Each order is opened after a
 * fresh login and waited on until its status text matches. Buttons are found by their shown text
 * among three fixed ids, so one id serves different actions depending on the order's status. The
 * tests cover the fields shown, cancelling with and without a refund amount, confirming service,
 * reviews, contact choices, product and guide pages, and the action bar's back and home buttons.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.fenvonex.tuyou.customer.wigdet.TouristWidget;
import com.tuyou.trip.R;

import greendroid.widget.ActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailsTest extends AppTest {
	private TYOrderDetailsActivity mDetails;

	/** Opens the sample user's order by id and waits until it shows with the given status. */
	private void open(long orderId, String status) throws Exception {
		// Logs in on every open, so one test can open several orders in turn; mDetails always
		// points at the latest screen.
		login("13800000001");
		mDetails = Robolectric.buildActivity(TYOrderDetailsActivity.class,
				TYOrderDetailsActivity.getIntent(mApp, orderId, false)).setup().get();
		// The order loads in the background, so the status text is the sign that it has arrived.
		awaitStatus(status);
	}

	private void awaitStatus(String status) throws InterruptedException {
		// Polls the status text, which also keeps the main looper idling so the reply gets
		// handled.
		await(() -> text(mDetails, R.id.tv_order_status).equals(status));
	}

	private void tap(String button) {
		// Clicks every one of the three buttons whose text matches, or none; a missing button
		// shows up only in a later check.
		for (int id : new int[] { R.id.btn_reject, R.id.btn_receive, R.id.btn_cancle })
			if (text(mDetails, id).equals(button))
				mDetails.findViewById(id).performClick();
	}

	/** Types the amount into the refund popup and confirms it. */
	private static void refund(String yuan) {
		// The cast fails the test if the latest dialog is not the refund popup.
		RefundPopup popup = (RefundPopup) ShadowDialog.getLatestDialog();
		// The amount goes into the first shown EditText of the popup.
		views(popup.getWindow().getDecorView(), EditText.class).get(0).setText(yuan);
		clickOnDialog("确定");
	}

	@Test
	public void showsTheOrderLoadedByIdOrGiven() throws Exception {
		open(101, "待付款");
		String[] shown = { "西湖一日游", "王导", "2026-12-20 09:00", "2", "小明", "13800000001", "101", "2026-12-01 10:00", "¥ 299.00" };
		int[] ids = { R.id.tv_product_name, R.id.tv_contact_name, R.id.tv_travel_time, R.id.tv_travel_count,
				R.id.tv_travel_name, R.id.tv_travel_mobile, R.id.tv_order_id, R.id.tv_order_time, R.id.tv_order_price };
		for (int i = 0; i < ids.length; i++)
			assertEquals(shown[i], text(mDetails, ids[i]));
		// Order 101 shows no refund section.
		assertEquals(View.GONE, mDetails.findViewById(R.id.refund_layout).getVisibility());
		TouristWidget tourist = (TouristWidget) ((ViewGroup) mDetails.findViewById(R.id.visitor_list)).getChildAt(0);
		assertEquals("110101199001010011", tourist.etCardId.getText().toString());

		// Only orderId is set, so the refund status and amount checked next can only come from
		// loading order 105 by id.
		TYOrderInfo order = new TYOrderInfo();
		order.orderId = 105;
		TYOrderDetailsActivity.startActivity(mDetails, order);
		// started() takes the intent that startActivity queued, and a new screen is built from it.
		mDetails = Robolectric.buildActivity(TYOrderDetailsActivity.class, started()).setup().get();
		awaitStatus("退款中");
		assertEquals("¥ 200.00", text(mDetails, R.id.tv_order_refund));
		assertEquals(View.GONE, mDetails.findViewById(R.id.tour_msg).getVisibility());
	}

	@Test
	public void cancelWaitingForServiceAsksRefundThatIsSent() throws Exception {
		open(103, "待服务");
		tap("取消订单");
		clickOnDialog("确定");
		// An empty amount and 0 are both refused with the same toast; each retry reopens the popup
		// through cancel and confirm.
		refund("");
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		tap("取消订单");
		clickOnDialog("确定");
		refund("0");
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		tap("取消订单");
		clickOnDialog("确定");
		// 150.5 comes back with two decimals, as ¥ 150.50 on the screen and as 150.50 in the popup
		// that 修改退款 reopens.
		refund("150.5");
		awaitStatus("退款中");
		assertEquals("¥ 150.50", text(mDetails, R.id.tv_order_refund));
		tap("修改退款");
		RefundPopup popup = (RefundPopup) ShadowDialog.getLatestDialog();
		assertEquals("150.50", popup.getRefundMoney());
	}

	@Test
	public void cancelOtherwiseAndConfirmServiceChangeTheStatus() throws Exception {
		// An order waiting for acceptance cancels after the confirm dialog alone, with no refund
		// popup.
		open(102, "待接单");
		tap("取消订单");
		clickOnDialog("确定");
		awaitStatus("已取消");
		// Opening again logs in again and replaces mDetails with a new screen for order 103.
		open(103, "待服务");
		tap("确认服务");
		clickOnDialog("确定");
		awaitStatus("已完成");
	}

	@Test
	public void reviewOpensOnceUntilTheOrderReloads() throws Exception {
		open(104, "已完成");
		tap("点评服务");
		Intent review = assertStarts(TYEvaluateServiceActivity.class);
		assertEquals(104, review.getLongExtra("orderId", 0));
		// Once the review screen returns OK, another tap starts nothing until the order has
		// reloaded.
		shadowOf(mDetails).receiveResult(review, Activity.RESULT_OK, null);
		tap("点评服务");
		assertNull(shadowOf(mApp).getNextStartedActivity());
		// Keeps tapping while idling until the reloaded order lets the review open once more.
		await(() -> {
			tap("点评服务");
			return shadowOf(mApp).getNextStartedActivity() != null;
		});
	}

	@Test
	public void contactGuideCallsOrChatsWithTheService() throws Exception {
		open(103, "待服务");
		tap("联系导游");
		clickOnDialog("电话咨询");
		// The phone choice starts an intent with a tel URI; the online choice opens ChatActivity
		// with the service_account chat id, as contactService does.
		assertEquals("tel://4000000000", started().getDataString());
		tap("联系导游");
		clickOnDialog("在线咨询");
		assertEquals(mApp.getString(R.string.service_account), assertStarts(ChatActivity.class).getStringExtra("chatId"));
	}

	@Test
	public void buyAgainProductAndGuideOpenTheirPages() throws Exception {
		open(104, "已完成");
		tap("再次购买");
		assertTrue(assertStarts(TYProductDetailsActivity.class).getStringExtra("url").contains("product_id=11"));
		mDetails.findViewById(R.id.ll_product).performClick();
		// The snapshot URL is web_url plus the product id 11 and order id 104 of the sample order.
		assertEquals(mApp.getString(R.string.web_url) + "/app/product/snapshot.html?product_id=11&orderId=104",
				assertStarts(TYProductDetailsActivity.class).getStringExtra("url"));
		mDetails.findViewById(R.id.iv_logo).performClick();
		assertTrue(assertStarts(TYGuiderDetailsActivity.class).getStringExtra("url").endsWith("?memberId=7"));
	}

	@Test
	public void backReturnsTheOrderAndHomeGoesToTheLauncher() throws Exception {
		open(101, "待付款");
		ActionBar bar = mDetails.getGDActionBar();
		// Child 2 is home; going home starts the launch screen, which here is
		// TYPersonCenterActivity.
		bar.getChildAt(2).performClick();
		assertStarts(TYPersonCenterActivity.class);
		// Child 0 is back; it finishes with RESULT_OK and an order extra carrying the shown
		// order's id.
		bar.getChildAt(0).performClick();
		assertTrue(mDetails.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(mDetails).getResultCode());
		assertEquals(101, ((TYOrderInfo) shadowOf(mDetails).getResultIntent().getParcelableExtra("order")).orderId);
		open(102, "待接单");
		// The system back key returns the order the same way as the bar's back button.
		mDetails.onBackPressed();
		assertEquals(102, ((TYOrderInfo) shadowOf(mDetails).getResultIntent().getParcelableExtra("order")).orderId);
	}
}
