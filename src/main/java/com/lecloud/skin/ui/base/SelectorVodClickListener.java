/*
 * Opens the video selector popup on click. It tells the controller first, then shows the popup
 * anchored to the view with argument 2. Nothing happens when the popup is missing or already
 * showing.
 */
package com.lecloud.skin.ui.base;

import android.view.View;

class SelectorVodClickListener implements View.OnClickListener {
	final BaseSelectorVodBtn button;

	SelectorVodClickListener(BaseSelectorVodBtn button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		if (button.popup != null && !button.popup.isShowing()) {
			button.controller.onPopupShow();
			button.popup.show(view, 2);
		}
	}
}
