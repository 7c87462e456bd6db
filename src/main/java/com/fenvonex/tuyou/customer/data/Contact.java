/*
 * LoginActivity stores it as the app's mUserInfo and records verifyStatus as the user status.
 */
package com.fenvonex.tuyou.customer.data;

/** The logged-in user as the server's login returns it. */
public class Contact {
	public long memberId;
	public String nickName, logoUrl, walletToken;
	public int verifyStatus, isClickMentor, hasNoPropertyPwd;
}
