/*
 * Toggles the player screen on click. In landscape it calls changeScreen(4), otherwise
 * changeScreen(3). It then passes the activity's requested orientation to the handler's
 * orientation listener.
 */
package com.lecloud.skin.ui.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.lecloud.skin.ui.utils.ScreenUtils;

class ScreenChangeClickListener implements View.OnClickListener {
	final BaseChgScreenBtn button;

	ScreenChangeClickListener(BaseChgScreenBtn button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		// Both the controller and the screen handler must be set, and the button's context must be
		// an Activity for the cast below.
		if (button.controller != null && button.screenHandler != null) {
			if (ScreenUtils
					.getScreenOrientation(button.getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
				button.screenHandler.changeScreen(4);
			} else {
				button.screenHandler.changeScreen(3);
			}
			if (button.screenHandler != null) {
				button.screenHandler.getOrientationListener()
						.onOrientationChanged(((Activity) button.getContext())
										.getRequestedOrientation());
			}
		}

	}
}
