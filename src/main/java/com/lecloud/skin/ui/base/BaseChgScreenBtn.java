/*
 * Labels the button with skin_full_screen and sends its clicks to a ScreenChangeClickListener
 * built with this button; screenHandler is null until setScreenHandler and is visible to the rest
 * of the package.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;

import com.lecloud.skin.R;

/**
 * Switches between full screen and the small player; the screen that holds the player does the
 * switch.
 */
public class BaseChgScreenBtn extends BaseControlBtn {
	ScreenChangeHandler screenHandler;

	public BaseChgScreenBtn(Context context) {
		super(context, R.string.skin_full_screen);
		setOnClickListener(new ScreenChangeClickListener(this));
	}

	public void setScreenHandler(ScreenChangeHandler screenHandler) {
		this.screenHandler = screenHandler;
	}
}
