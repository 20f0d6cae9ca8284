/*
 * A control button labelled from R.string.skin_play whose clicks go to a PlayClickListener holding
 * this button.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;

import com.lecloud.skin.R;

public class BasePlayBtn extends BaseControlBtn {

	public BasePlayBtn(Context context) {
		super(context, R.string.skin_play);
		setOnClickListener(new PlayClickListener(this));
	}
}
