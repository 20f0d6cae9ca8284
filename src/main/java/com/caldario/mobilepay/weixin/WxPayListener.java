/*
 * Reports how a WeChat payment ends: success, failure with a code, or cancel.
 */
package com.caldario.mobilepay.weixin;

public interface WxPayListener {
	void onWXPaySucc(String message);

	void onWXPayFailure(int errCode, String message);

	void onWXPayCencel();
}
