/*
 * Shows the logged-in user's orders in a paged list. refreshData answers each page request by
 * asking the shared WebServiceController for the orderList content, filtered by the user's member
 * id. A tap hands that row's TYOrderInfo to TYOrderDetailsActivity.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.fenvonex.tuyou.customer.data.TYOrderInfo;

import greendroid.app.GDListActivity;

import java.util.HashMap;

/** The user's orders; a row opens its details. The list reloads on return and after a cancel. */
public class TYOrderOfReceiveListNewActivity extends GDListActivity {

	public static Intent getIntent(Context context, boolean startFromNotify) {
		return new Intent(context, TYOrderOfReceiveListNewActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new OrderOfReceiveListAdapter(this));
		setEmptyView(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public Object refreshData(String type, int pageNo, int pageSize) throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		// Needs a logged-in user; with mUserInfo null this line throws.
		params.put("userId", String.valueOf(mApp.mUserInfo.memberId));
		return mApp.getWebServiceController("demo").listContents("orderList", pageNo, pageSize, params, false, null);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		TYOrderDetailsActivity.startActivity(this, (TYOrderInfo) mAdapter.getItem(position - 1));
	}

	@Override
	public void onNetFinished(int taskId, int subId, ResponseResult result) {
		// Task 1010 only triggers a reload instead of going through the list handling; every other
		// task id goes to the base class.
		if (taskId == 1010)
			refresh();
		else
			super.onNetFinished(taskId, subId, result);
	}
}
