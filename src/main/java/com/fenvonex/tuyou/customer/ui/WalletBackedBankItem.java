/*
 * A list row built in code from a 64-pixel logo and a name. onBind reads the bound Banks from
 * mContent and loads its logo through the shared ImageWrapper.
 */
package com.fenvonex.tuyou.customer.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonex.tuyou.customer.data.Banks;
import com.roadmap.ui.BaseListItem;

/** A bank row: its logo and Chinese name. */
public class WalletBackedBankItem extends BaseListItem {
	private final ImageView mLogo;
	private final TextView mName;

	public WalletBackedBankItem(Context context, ImageWrapper imageWrapper) {
		super(context, imageWrapper);
		addView(mLogo = new ImageView(context), 64, 64);
		addView(mName = new TextView(context));
	}

	@Override
	public void onBind() {
		Banks bank = (Banks) mContent;
		// The avatar-placeholder options are used, so a missing or failed logo shows the avatar
		// image.
		mImageWrapper.displayImage(bank.logo, mLogo, mImageWrapper.mCircleImageOptions, null);
		mName.setText(bank.bankNameCN);
	}
}
