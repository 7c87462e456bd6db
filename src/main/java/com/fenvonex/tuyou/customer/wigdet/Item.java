/*
 * The id-and-icon constructor leaves mTitle null, and the id-and-title one sets mIcon to 0, which
 * means no icon drawable.
 */
package com.fenvonex.tuyou.customer.wigdet;

/** A menu row: its id (a string resource id where it has no title), title and icon. */
public class Item {
	public int mId, mIcon;
	public String mTitle;

	public Item(int id, int icon) {
		this(id, null, null, icon);
	}

	public Item(int id, String title) {
		this(id, title, null, 0);
	}

	public Item(int id, String title, String subtitle, int icon) {
		mId = id;
		mTitle = title;
		mIcon = icon;
	}
}
