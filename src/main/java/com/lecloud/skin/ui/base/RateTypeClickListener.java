/*
 * Opens the rate-type popup on click. It tells the controller first, then shows the popup anchored
 * to the clicked view with argument 1. Nothing happens when the popup is missing or already
 * showing.
 */
package com.lecloud.skin.ui.base;

import android.view.View;

class RateTypeClickListener implements View.OnClickListener {
	final BaseRateTypeBtn button;

	RateTypeClickListener(BaseRateTypeBtn button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		if (button.popup != null && !button.popup.isShowing()) {
			button.controller.onPopupShow();
			button.popup.show(view, 1);
		}
	}
}
