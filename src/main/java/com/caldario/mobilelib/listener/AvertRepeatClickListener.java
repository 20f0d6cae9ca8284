/*
 * Times clicks with elapsedRealtime, which ignores changes to the wall clock. A dropped click does
 * not move the window: clicks at 0, 500 and 900 ms run the first and the third, because 900 minus
 * 0 reaches 800.
 */
package com.caldario.mobilelib.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that comes within MIN_INTERVAL ms of the last one it took.
 */
public abstract class AvertRepeatClickListener implements View.OnClickListener {
	public static final long MIN_INTERVAL = 800;
	/**
	 * Starting at minus MIN_INTERVAL lets the first click through at any time, even at an elapsed
	 * time of 0, since 0 minus -800 is 800.
	 */
	private long lastClickTime = -MIN_INTERVAL;

	@Override
	public void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (now - lastClickTime >= MIN_INTERVAL) {
			lastClickTime = now;
			avertRepeatOnClick(v);
		}
	}

	public abstract void avertRepeatOnClick(View v);
}
