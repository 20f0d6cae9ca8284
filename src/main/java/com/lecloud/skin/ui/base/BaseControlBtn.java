/*
 * Base for the control buttons: the label comes from a string resource, and the controller is the
 * one setController hands in.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;
import android.widget.Button;

/**
 * A button of the player's controls: it shows a word and tells the controller when used.
 */
public abstract class BaseControlBtn extends Button {
	/**
	 * This is null until setController runs, and it is package-private.
	 */
	BaseVodMediaController controller;

	public BaseControlBtn(Context context, int textId) {
		super(context);
		setText(textId);
	}

	public void setController(BaseVodMediaController controller) {
		this.controller = controller;
	}
}
