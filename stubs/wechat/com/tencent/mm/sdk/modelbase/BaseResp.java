/*
 * Stand-in for the WeChat SDK, a payment service that cannot be had here: only the members that
 * WxPayHelper calls. It answers unpaid: no WeChat app is installed and no payment goes through.
 */
package com.tencent.mm.sdk.modelbase;

/** errCode: 0 success, -1 failure, -2 cancelled by the user. */
public abstract class BaseResp {
	public int errCode;
	public String errStr;

	public abstract int getType();
}
