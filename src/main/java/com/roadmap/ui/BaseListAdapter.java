/*
 * Holds the rows in a public list that callers fill and then announce with notifyDataSetChanged.
 * Each row is drawn by a BaseListItem that the subclass makes, and all rows share one ImageWrapper
 * per adapter.
 */
package com.roadmap.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvonex.tuyou.customer.ui.ImageWrapper;

import java.util.ArrayList;
import java.util.List;

/** A list of Object rows, each drawn by the BaseListItem that newView makes and bound to its row. */
public abstract class BaseListAdapter extends BaseAdapter {
	/**
	 * Filled from outside, as GDListActivity does after a load; getCount, getItem and getView all
	 * read this list directly.
	 */
	public final List<Object> mData = new ArrayList<Object>();
	protected Context mContext;
	protected ImageWrapper mImageWrapper;

	public BaseListAdapter(Context context) {
		mContext = context;
		mImageWrapper = new ImageWrapper(context);
	}

	public abstract BaseListItem newView(Context context, ViewGroup parent, Object content);

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when rows before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object content = getItem(position);
		// A recycled row skips newView and is only rebound, so newView sees the content only when
		// a row is first made.
		BaseListItem item = convertView != null ? (BaseListItem) convertView : newView(mContext, parent, content);
		item.mContent = content;
		item.onBind();
		return item;
	}
}
