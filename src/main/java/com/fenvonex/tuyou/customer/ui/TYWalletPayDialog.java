/*
 * Builds a single-row dialog in code: a numeric password field and a pay button whose click
 * handler the caller supplies. That handler then reads the typed digits through getPassword.
 */
package com.fenvonex.tuyou.customer.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Takes the wallet's pay password; its button pays. */
public class TYWalletPayDialog extends Dialog {
	private final EditText mPassword;

	public TYWalletPayDialog(Context context, View.OnClickListener onPay) {
		super(context);
		setTitle("请输入支付密码");
		LinearLayout layout = new LinearLayout(context);
		layout.addView(mPassword = new EditText(context), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		// Number input with the password variation masks the digits and shows a numeric keypad.
		mPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		Button pay = new Button(context);
		pay.setText("支付");
		pay.setOnClickListener(onPay);
		layout.addView(pay);
		setContentView(layout);
	}

	public String getPassword() {
		return mPassword.getText().toString();
	}
}
