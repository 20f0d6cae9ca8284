/*
 * Forwards a click on the next-video button to its controller's onNextClick, doing nothing while
 * no controller is set.
 */
package com.lecloud.skin.ui.base;

import android.view.View;

import com.lecloud.skin.ui.utils.BaseClickListener;

class NextVodClickListener extends BaseClickListener {
	final BaseNextVodBtn button;

	NextVodClickListener(BaseNextVodBtn button) {
		this.button = button;
	}

	@Override
	public void onViewClick(View view) {
		if (button.controller != null) {
			button.controller.onNextClick();
		}
	}
}
