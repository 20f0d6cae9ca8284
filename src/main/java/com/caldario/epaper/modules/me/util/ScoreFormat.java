/*
 * Formats with Locale.ROOT, so the decimal separator is always a point.
 */
package com.caldario.epaper.modules.me.util;

import java.util.Locale;

public class ScoreFormat {
	/**
	 * One decimal: 75 gives "75.0".
	 */
	public static String format(float score) {
		return String.format(Locale.ROOT, "%.1f", score);
	}
}
