/*
 * Holds two editable fields, name first and then card number, side by side in a horizontal
 * LinearLayout. The setters prefill them, and the fields are public for reading back.
 */
package com.fenvonex.tuyou.customer.wigdet;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/** One tourist: name and ID card number. */
public class TouristWidget extends LinearLayout {
	public EditText etUserName, etCardId;

	public TouristWidget(Context context) {
		super(context);
		addView(etUserName = new EditText(context));
		addView(etCardId = new EditText(context));
	}

	public void setUserName(String userName) {
		etUserName.setText(userName);
	}

	public void setCardId(String cardId) {
		etCardId.setText(cardId);
	}
}
