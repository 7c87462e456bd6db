/*
 * Feeds a ListView from a mixed list of Items and Categories. isEnabled both blocks clicks on
 * Category rows and decides how getView renders each position.
 */
package com.fenvonex.tuyou.customer.wigdet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The person center's menu: Item rows with their icon and their id's string; Category rows cannot be clicked. */
public class PersonCenterAdapter extends ArrayAdapter<Object> {

	public PersonCenterAdapter(Context context, List<Object> items) {
		super(context, 0, items);
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position) instanceof Item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = new TextView(getContext());
		if (isEnabled(position)) {
			Item item = (Item) getItem(position);
			// mId goes to the int overload of setText, so it must be a string resource id,
			// whatever title the Item holds.
			view.setText(item.mId);
			view.setCompoundDrawablesWithIntrinsicBounds(item.mIcon, 0, 0, 0);
			view.setPadding(16, 8, 16, 8);
		} else {
			view.setText(((Category) getItem(position)).mTitle);
		}
		return view;
	}
}
