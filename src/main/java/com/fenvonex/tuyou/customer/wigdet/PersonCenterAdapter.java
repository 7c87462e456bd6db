package com.fenvonex.tuyou.customer.wigdet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The person center's menu: Item rows with their icon and their id's string; Category rows cannot be clicked. */
public class PersonCenterAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<Object> mItems;

	public PersonCenterAdapter(Context context, List<Object> items) {
		mContext = context;
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position) instanceof Item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = new TextView(mContext);
		if (isEnabled(position)) {
			Item item = (Item) getItem(position);
			view.setText(item.mId);
			view.setCompoundDrawablesWithIntrinsicBounds(item.mIcon, 0, 0, 0);
			view.setPadding(16, 8, 16, 8);
		} else {
			view.setText(((Category) getItem(position)).mTitle);
		}
		return view;
	}
}
