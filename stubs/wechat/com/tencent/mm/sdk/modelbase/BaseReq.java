/*
 * Stand-in for the WeChat SDK, a payment service that cannot be had here: only the members that
 * WxPayHelper calls. It answers unpaid: no WeChat app is installed and no payment goes through.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}
