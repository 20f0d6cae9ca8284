/*
 * Splits a count of seconds into minutes and remaining seconds for total_time_format: 125 passes 2
 * and 5.
 */
package com.caldario.epaper.modules.epaper.util;

import android.content.Context;

import com.caldario.epaper.StringIds;

public class ListenSpeakUtil {
	/**
	 * The time spent, in minutes and seconds.
	 */
	public static String formatTime(Context context, int seconds) {
		return context.getString(StringIds.total_time_format, seconds / 60, seconds % 60);
	}
}
