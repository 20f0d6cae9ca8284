/*
 * Wraps AlertDialog with setters that take string resource ids or text and all return this, so a
 * caller can build and show the dialog in one expression. The resource-id forms resolve the text
 * through the dialog's context and then call the text forms. The two-flag constructor sets whether
 * back and a touch outside cancel the dialog.
 */
package com.caldario.mobilelib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a positive and a negative button; a button click runs its listener and closes
 * the dialog.
 */
public class ConfirmDialog extends AlertDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	public ConfirmDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
		super(context);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}

	public ConfirmDialog setMessage(int resId) {
		setMessage(getContext().getString(resId));
		return this;
	}

	public ConfirmDialog setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		return setPositiveButton(getContext().getString(resId), listener, true);
	}

	/**
	 * dismiss is kept for callers; the buttons of an AlertDialog always close it.
	 */
	public ConfirmDialog setPositiveButton(String text, DialogInterface.OnClickListener listener,
			boolean dismiss) {
		// A null listener gives a button that only closes the dialog.
		setButton(BUTTON_POSITIVE, text, listener);
		return this;
	}

	public ConfirmDialog setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		return setNegativeButton(getContext().getString(resId), listener);
	}

	public ConfirmDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, text, listener);
		return this;
	}
}
