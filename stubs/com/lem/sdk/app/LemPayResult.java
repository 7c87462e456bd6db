package com.lem.sdk.app;

/** Stand-in for the LemPay payment SDK's result, which can't be had here: a result code and a message. */
public class LemPayResult {
	private final int mResultCode;
	private final String mMessage;

	public LemPayResult(int resultCode, String message) {
		mResultCode = resultCode;
		mMessage = message;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public String getMessage() {
		return mMessage;
	}
}
