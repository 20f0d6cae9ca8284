/*
 * Contract for the screen that owns the player: it switches screen mode on request and exposes its
 * orientation listener.
 */
package com.lecloud.skin.ui.base;

import android.view.OrientationEventListener;

/**
 * The screen that holds the player: changeScreen 3 goes to full screen, 4 back to the small player.
 */
public interface ScreenChangeHandler {
	void changeScreen(int type);

	OrientationEventListener getOrientationListener();
}
