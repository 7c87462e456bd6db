/*
 * A row gets its ImageWrapper either at construction or later through setAdapter, and its adapter
 * sets mContent before each onBind.
 */
package com.roadmap.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvonex.tuyou.customer.ui.ImageWrapper;

/** A list row: the views it holds show mContent once onBind runs. */
public abstract class BaseListItem extends LinearLayout {
	public Object mContent;
	protected ImageWrapper mImageWrapper;

	public BaseListItem(Context context, ImageWrapper imageWrapper) {
		super(context);
		mImageWrapper = imageWrapper;
	}

	/**
	 * Used when inflated from layout; mImageWrapper stays null until setAdapter gives one.
	 */
	public BaseListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ImageWrapper imageWrapper) {
		mImageWrapper = imageWrapper;
	}

	public abstract void onBind();
}
