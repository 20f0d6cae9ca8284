/*
 * Reads the current orientation from the context's resource configuration, through one static
 * helper that keeps no state.
 */
package com.lecloud.skin.ui.utils;

import android.content.Context;

public class ScreenUtils {
	/**
	 * Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2).
	 */
	public static int getScreenOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}
}
