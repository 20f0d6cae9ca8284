/*
 * Forwards play-button clicks to the button's controller through onPlayClick; clicks are ignored
 * while the controller is null.
 */
package com.lecloud.skin.ui.base;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final BasePlayBtn button;

	PlayClickListener(BasePlayBtn button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		if (button.controller != null) {
			button.controller.onPlayClick();
		}
	}
}
