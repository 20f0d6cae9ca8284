/*
 * Handles a pick in the video selector popup by passing the position to the controller, closing
 * the popup and recording the position as selected.
 */
package com.lecloud.skin.ui.base;

import android.view.View;
import android.widget.AdapterView;

class SelectorVodItemClickListener implements AdapterView.OnItemClickListener {
	final BaseSelectorVodBtn button;

	SelectorVodItemClickListener(BaseSelectorVodBtn button) {
		this.button = button;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pick is ignored unless the popup exists, is showing and the button has a video list.
		if (button.popup == null || !button.popup.isShowing()
				|| button.videos == null) {
			return;
		}
		button.controller.onVodSelected(position);

		button.popup.dismiss();
		button.popup.setSelectedIndex(position);
	}
}
