/*
 * Writes a work's submission steps to the Android log at info level under the tag CacheHelper,
 * through one shared instance; it stores nothing.
 */
package com.caldario.epaper.util;

import com.caldario.libs.utils.CWLog;

public class CacheHelper {
	private static final CacheHelper instance = new CacheHelper();

	public static CacheHelper getInstance() {
		return instance;
	}

	/**
	 * Logs a step of a work's submission under the work's id.
	 */
	public void log(int step, String message, String workId) {
		CWLog.i("CacheHelper", "work " + workId + " step " + step + ": " + message);
	}
}
