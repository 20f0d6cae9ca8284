package com.caldario.epaper.util;

import android.app.Activity;
import android.widget.Toast;

public class DialogUtil {
	/**
	 * Shows a request's error message.
	 */
	public static void showError(Activity activity, Object error) {
		Toast.makeText(activity, String.valueOf(error), Toast.LENGTH_SHORT).show();
	}
}
