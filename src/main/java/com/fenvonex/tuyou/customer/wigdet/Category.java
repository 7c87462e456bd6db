/*
 * PersonCenterAdapter shows the title; ActionSheet ignores it.
 */
package com.fenvonex.tuyou.customer.wigdet;

/** A separator row between groups of Items. */
public class Category {
	public String mTitle;

	public Category(String title) {
		mTitle = title;
	}
}
