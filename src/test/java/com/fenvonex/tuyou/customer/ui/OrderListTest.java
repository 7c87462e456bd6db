/*
 * Drives the order list screen with Robolectric against the sample server's data. Each test logs
 * in, opens the list and waits for its five orders, then reads rows built straight from the
 * adapter and clicks their two buttons to see which screen, dialog or toast follows. Rows keep the
 * server's order, so row 0 is order 101 and row 2 is order 102.
 */
package com.fenvonex.tuyou.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvonex.tuyou.customer.data.TYOrderInfo;
import com.tuyou.trip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderListTest extends AppTest {
	/**
	 * Set by open(); every test except the failed-load one reads its adapter.
	 */
	private TYOrderOfReceiveListNewActivity mList;

	/** Opens the list of the sample user's five orders and waits until they are shown. */
	private void open() throws Exception {
		login("13800000001");
		mList = Robolectric.setupActivity(TYOrderOfReceiveListNewActivity.class);
		// The orders arrive after setup returns, so the count is polled rather than asserted once.
		await(() -> mList.mAdapter.getCount() == 5);
	}

	/** The row of the order at that index, as the list's adapter draws it. */
	private View row(int index) {
		// With no view to reuse, the adapter builds a new row on each call, so a row read after a
		// click shows the data at that moment.
		return mList.mAdapter.getView(index, null, mList.getListView());
	}

	@Test
	public void rowsShowTheOrdersAndOpenTheirDetails() throws Exception {
		open();
		View row = row(0);
		// Row 0 is unpaid: its left button cancels and its right one pays.
		assertEquals("西湖一日游 299.00 2026-12-20 王导 取消订单 立即支付 待付款",
				String.join(" ", text(row, R.id.tv_title), text(row, R.id.tv_price), text(row, R.id.tv_travel_time),
						text(row, R.id.user_name), text(row, R.id.btn_reject), text(row, R.id.btn_receive),
						text(row, R.id.tv_order_status)));
		// Row 2 awaits service, so the left button turns into contact and the pay button is hidden
		// rather than relabelled.
		row = row(2);
		assertEquals("联系顾问 待服务", text(row, R.id.btn_reject) + " " + text(row, R.id.tv_order_status));
		assertEquals(View.GONE, row.findViewById(R.id.btn_receive).getVisibility());

		// getListView returns a pull-to-refresh wrapper, so item clicks go to the ListView inside
		// it.
		ListView list = mList.getListView().getRefreshableView();
		list.performItemClick(null, 2, 0);
		// The details screen gets the whole order as a parcelable "order" extra.
		Intent details = assertStarts(TYOrderDetailsActivity.class);
		assertEquals(102, ((TYOrderInfo) details.getParcelableExtra("order")).orderId);
	}

	@Test
	public void cancelAsksThenListShowsCancelled() throws Exception {
		open();
		// Cancelling asks for confirmation first, and the new status only shows up later, so it is
		// awaited.
		row(1).findViewById(R.id.btn_reject).performClick();
		clickOnDialog("确定");
		await(() -> text(row(1), R.id.tv_order_status).equals("已取消"));
	}

	@Test
	public void contactOffersTheGuidesPhoneOrChat() throws Exception {
		open();
		row(2).findViewById(R.id.btn_reject).performClick();
		clickOnDialog("电话咨询");
		// Choosing the phone opens a second dialog titled with the guide's number.
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("呼叫 13900000007", String.valueOf(shadowOf(call).getTitle()));
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// ACTION_CALL dials at once, without the dialer's own confirmation.
		Intent dial = started();
		assertEquals(Intent.ACTION_CALL + " tel:13900000007", dial.getAction() + " " + dial.getData());

		// For row 1's order the same phone choice gives a busy toast and no call dialog.
		row(1).findViewById(R.id.btn_receive).performClick();
		clickOnDialog("电话咨询");
		assertEquals("当前用户正忙，请稍后联系", ShadowToast.getTextOfLatestToast());

		row(2).findViewById(R.id.btn_reject).performClick();
		clickOnDialog("在线咨询");
		assertEquals("王导", assertStarts(ChatActivity.class).getStringExtra("nickName"));
	}

	@Test
	public void payAndBuyAgainOpenTheirScreens() throws Exception {
		open();
		row(0).findViewById(R.id.btn_receive).performClick();
		assertEquals(101, ((TYOrderInfo) assertStarts(TYOrderPayAcitivity.class).getParcelableExtra("order")).orderId);
		// Row 3's left button buys again: it opens product details on a URL carrying
		// product_id=11.
		row(3).findViewById(R.id.btn_reject).performClick();
		assertTrue(assertStarts(TYProductDetailsActivity.class).getStringExtra("url").contains("product_id=11"));
	}

	@Test
	public void failedLoadShowsTheMessage() throws Exception {
		login("13800000001");
		stopServer();
		// With the server stopped the list never fills, so only the error toast is awaited.
		Robolectric.setupActivity(TYOrderOfReceiveListNewActivity.class);
		await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
