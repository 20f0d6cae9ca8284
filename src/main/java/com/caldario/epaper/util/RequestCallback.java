package com.caldario.epaper.util;

import android.content.Context;

import com.caldario.mobilelib.callback.BaseCallBack;

/**
 * A request's callback on a screen, for the signed-in user.
 */
public abstract class RequestCallback extends BaseCallBack {
	protected final Context context;
	protected final String userId;

	public RequestCallback(Context context, String userId) {
		this.context = context;
		this.userId = userId;
	}
}
