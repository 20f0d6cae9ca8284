/*
 * A seek bar driven from outside: updateProgress sets its range and position from the player's
 * numbers, and a SeekBarListener holding this bar is registered at construction.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;
import android.widget.SeekBar;

/**
 * The player's progress. A drag's start and end go to onSeekStart and onSeekEnd, which the player
 * answers.
 */
public abstract class BasePlayerSeekBar extends SeekBar {

	public BasePlayerSeekBar(Context context) {
		super(context);
		setOnSeekBarChangeListener(new SeekBarListener(this));
	}

	/**
	 * Max is set before progress, so a position past the old max is not clamped to it. Both longs
	 * are cast to int, so they must fit in an int.
	 */
	public void updateProgress(long position, long duration) {
		setMax((int) duration);
		setProgress((int) position);
	}

	public abstract void onSeekStart();

	public abstract void onSeekEnd();
}
