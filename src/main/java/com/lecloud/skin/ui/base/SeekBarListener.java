/*
 * Relays the start and end of touch tracking to the owning BasePlayerSeekBar's onSeekStart and
 * onSeekEnd; progress changes during a drag are ignored here.
 */
package com.lecloud.skin.ui.base;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BasePlayerSeekBar seekBar;

	SeekBarListener(final BasePlayerSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
		// this.seekBar is the owning player bar, not the SeekBar parameter that shadows it.
		this.seekBar.onSeekStart();
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		this.seekBar.onSeekEnd();
	}
}
