/*
 * Stand-in for the WeChat SDK, a payment service that cannot be had here: only the members that
 * WxPayHelper calls. It answers unpaid: no WeChat app is installed and no payment goes through.
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
	int COMMAND_PAY_BY_WX = 5;
}
