/*
 * Reads the account and password from the login layout and sends a login task through the
 * inherited send helper. When the network answer arrives, it either stores the user and the status
 * and closes, or it shows the server's message.
 */
package com.fenvonex.tuyou.customer.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.fenvonex.tuyou.customer.config.Config;
import com.fenvonex.tuyou.customer.data.Contact;
import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.tuyou.trip.R;

import greendroid.app.GDActivity;
import greendroid.util.Md5Util;

/** Logs in with account and password through the server, then returns RESULT_OK. */
public class LoginActivity extends GDActivity {
	private EditText mAccount, mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.login);
		mAccount = (EditText) findViewById(R.id.et_account);
		mPassword = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	public boolean onEvent(int id) {
		// Only the account is trimmed; a password with spaces at its edges is sent as typed.
		String account = mAccount.getText().toString().trim();
		String password = mPassword.getText().toString();
		if (account.isEmpty() || password.isEmpty())
			showToast("请输入账号和密码");
		else
			send(1, 0, "login", "account", account, "password", Md5Util.md5(password));
		return true;
	}

	@Override
	public void onNetFinished(int taskId, int subId, ResponseResult result) {
		if (result.code == 0) {
			// mContent must already be a Contact, so the login answer's parser has to produce one;
			// setting it here is what makes isLogined true.
			mApp.mUserInfo = (Contact) result.mContent;
			Config.getInstance().setUserStatus(mApp.mUserInfo.verifyStatus);
			setResult(RESULT_OK);
			finish();
		} else {
			showToast(result.msg);
		}
	}
}
