/*
 * Subclasses must handle success with data and failure; the no-argument success is optional, and
 * the coded failed drops the code by default.
 */
package com.caldario.mobilelib.callback;

/**
 * The outcome of a request: success with its data, or failure with what went wrong.
 */
public abstract class BaseCallBack {

	public abstract void success(Object data);

	/**
	 * A step that ends without data.
	 */
	public void success() {
	}

	public abstract void failed(Object data);

	public void failed(int code, Object data) {
		failed(data);
	}
}
