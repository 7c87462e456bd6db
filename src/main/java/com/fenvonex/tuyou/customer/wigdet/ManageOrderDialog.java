/*
 * Extends ReminderDialog with an input row and a switch below its message. The public constructor
 * creates the field and the switch first, so the private one can capture them in the listener.
 * That listener fires for both buttons, and the receiver tells them apart by the view's id,
 * R.id.dialog_ok for the first.
 */
package com.fenvonex.tuyou.customer.wigdet;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A ReminderDialog whose title asks for a value: a field with its unit, and a switch where one is asked for. */
public class ManageOrderDialog extends ReminderDialog {

	public interface OnManageOrderClickListener {
		void onManageOrderClick(View v, EditText editText, boolean onOff);
	}

	public ManageOrderDialog(Context context, String title, String text, String unit, boolean hasSwitch,
			String switchText, String remark, OnManageOrderClickListener listener) {
		this(context, title, text, new EditText(context), unit, new Switch(context), hasSwitch, switchText, listener);
	}

	private ManageOrderDialog(Context context, String title, String text, EditText editText, String unit,
			Switch onOff, boolean hasSwitch, String switchText, OnManageOrderClickListener listener) {
		super(context, title, "确定", "取消", true, v -> listener.onManageOrderClick(v, editText, onOff.isChecked()));
		editText.setText(text);
		LinearLayout field = new LinearLayout(context);
		field.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView unitView = new TextView(context);
		unitView.setText(unit);
		field.addView(unitView);
		// Index 1 puts the field right after the message, and the switch at index 2 follows it, so
		// the buttons move to positions 3 and 4.
		mLayout.addView(field, 1);
		onOff.setText(switchText);
		// GONE rather than INVISIBLE leaves no empty gap when no switch is wanted.
		onOff.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
		mLayout.addView(onOff, 2);
	}
}
