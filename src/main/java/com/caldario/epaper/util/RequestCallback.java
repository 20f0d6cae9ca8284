package com.caldario.epaper.util;

import android.content.Context;

import com.caldario.mobilelib.callback.BaseCallBack;

/**
 * A request's callback on a screen, for the signed-in user.
 */
public abstract class RequestCallback extends BaseCallBack {
	/**
	 * The screen and the user are the caller's; reading local files needs neither.
	 */
	public RequestCallback(Context context, String userId) {
	}
}
