/*
 * Shows request errors as short toasts and the teacher's comment in an alert whose only button
 * closes it with no action; showError prints any error object through String.valueOf, so a null
 * error shows as "null".
 */
package com.caldario.epaper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.caldario.epaper.StringIds;

public class DialogUtil {
	/**
	 * Shows a request's error message.
	 */
	public static void showError(Activity activity, Object error) {
		Toast.makeText(activity, String.valueOf(error), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the teacher's comment on a work.
	 */
	public static void showCommentDialog(Activity activity, String comment) {
		new AlertDialog.Builder(activity).setTitle(StringIds.teacher_comment).setMessage(comment)
				.setPositiveButton(StringIds.i_know, null).show();
	}
}
