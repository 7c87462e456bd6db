/*
 * NetworkManager builds one with code -1 as the default failure handed to each request.
 */
package com.fenvonex.tuyou.customer.data;

/** A server answer: code 0 on success, else msg says why; mContent holds its data. */
public class ResponseResult {
	public int code;
	public String msg;
	public Object mContent;

	public ResponseResult(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
