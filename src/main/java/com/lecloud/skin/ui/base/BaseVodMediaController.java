/*
 * Holds the seek bar and the media duration and relays what the player reports. Subclasses
 * implement the click, popup and selection callbacks. onPositionChanged never touches the bar on
 * the caller's thread; it posts a SeekRunnable that carries this controller and the position.
 */
package com.lecloud.skin.ui.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Joins the controls and the player: the buttons tell it what the user did, and the player tells
 * it the duration and each position it reaches. What the player does with a click is the player's.
 */
public abstract class BaseVodMediaController {
	final BasePlayerSeekBar progressBar;
	/**
	 * This is 0 until setDuration is called.
	 */
	long duration;
	/**
	 * The handler is bound to the main looper, so posted runnables run on the UI thread whichever
	 * thread built the controller.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BaseVodMediaController(BasePlayerSeekBar progressBar) {
		this.progressBar = progressBar;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * Called by the player, from any thread; the seek bar moves on the main thread.
	 */
	public void onPositionChanged(long position) {
		handler.post(new SeekRunnable(this, position));
	}

	public abstract void onPlayClick();

	public abstract void onNextClick();

	public abstract void onPopupShow();

	public abstract void onRateTypeSelected(int position);

	public abstract void onVodSelected(int position);
}
