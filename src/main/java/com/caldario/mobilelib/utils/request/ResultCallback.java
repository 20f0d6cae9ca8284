/*
 * Base callback whose success and failure hooks do nothing; subclasses override what they need.
 */
package com.caldario.mobilelib.utils.request;

public abstract class ResultCallback {

	public void onSuccess(Object result, int retCode, int errCode,
			String message) {
	};

	public void onFailure(int errCode, String message) {
	};
}
