/*
 * A control button labelled from R.string.skin_next whose clicks go to a NextVodClickListener
 * holding this button.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;

import com.lecloud.skin.R;

public class BaseNextVodBtn extends BaseControlBtn {

	public BaseNextVodBtn(Context context) {
		super(context, R.string.skin_next);
		setOnClickListener(new NextVodClickListener(this));
	}
}
