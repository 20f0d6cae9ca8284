/*
 * Stand-in for the WeChat SDK, a payment service that cannot be had here: only the members that
 * WxPayHelper calls. It answers unpaid: no WeChat app is installed and no payment goes through.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}
}
