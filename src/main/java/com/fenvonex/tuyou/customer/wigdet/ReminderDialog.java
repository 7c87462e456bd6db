/*
 * Lays out a message and two buttons vertically in code. Both buttons close the dialog and then
 * call the same listener, which tells them apart by view id. Subclasses insert extra rows into
 * mLayout between the message and the buttons.
 */
package com.fenvonex.tuyou.customer.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuyou.trip.R;

/** Asks before an action: a message, an OK button (R.id.dialog_ok) and a cancel button; it closes on either. */
public class ReminderDialog extends Dialog {
	protected final LinearLayout mLayout;

	public interface OnReminderClickListener {
		void onReminderClick(View view);
	}

	public ReminderDialog(Context context, String message, String ok, String cancel, boolean cancelable,
			final OnReminderClickListener listener) {
		super(context);
		setCancelable(cancelable);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText(message);
		mLayout.addView(text);
		for (String label : new String[] { ok, cancel }) {
			Button button = new Button(context);
			button.setText(label);
			button.setOnClickListener(v -> {
				dismiss();
				listener.onReminderClick(v);
			});
			mLayout.addView(button);
		}
		// Child 1 is the first, OK, button; the id is set before subclasses insert rows and stays
		// on that button after they do.
		mLayout.getChildAt(1).setId(R.id.dialog_ok);
		setContentView(mLayout);
	}
}
