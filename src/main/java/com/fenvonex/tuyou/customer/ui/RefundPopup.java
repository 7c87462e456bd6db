/*
 * Builds a one-row dialog in code, a decimal number field and a confirm button, and converts
 * between the yuan text the user types and the fen integers the caller works with. The listener
 * decides what confirming does, and the dialog stays open until the caller closes it.
 */
package com.fenvonex.tuyou.customer.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvonex.tuyou.customer.utils.RMBUtils;

import java.math.BigDecimal;

/** Asks for a refund in yuan; its hint is the order's amount. */
public class RefundPopup extends Dialog {
	private final EditText mMoney;

	public interface OnConfirmListener {
		void onConfirm(RefundPopup popup, View view);
	}

	public RefundPopup(Context context, int amount, final OnConfirmListener listener) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.addView(mMoney = new EditText(context), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		mMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Example: an amount of 12345 fen shows as 123.45 in the hint.
		mMoney.setHint("退款金额，最多 " + RMBUtils.FtoYStr(String.valueOf(amount), 2) + " 元");
		Button confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(v -> listener.onConfirm(this, v));
		layout.addView(confirm);
		setContentView(layout);
	}

	public String getRefundMoney() {
		return mMoney.getText().toString().trim();
	}

	/** The amount in fen; 0 when it is no number. */
	public int getRefundMoneyFen() {
		try {
			// Example: "12.5" becomes 1250. Digits past the second decimal are dropped by
			// intValue, so "0.019" gives 1, and empty text throws and gives 0.
			return new BigDecimal(getRefundMoney()).movePointRight(2).intValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setRefundMoney(int fen) {
		mMoney.setText(RMBUtils.FtoYStr(String.valueOf(fen), 2));
	}
}
