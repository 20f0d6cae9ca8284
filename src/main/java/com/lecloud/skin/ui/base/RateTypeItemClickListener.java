/*
 * Applies a picked rate. It takes the entry at the clicked position from the button's rate list
 * and notifies the controller by index. It then closes the popup and marks the new rate as
 * selected in the popup and as the button text.
 */
package com.lecloud.skin.ui.base;

import android.view.View;
import android.widget.AdapterView;

class RateTypeItemClickListener implements AdapterView.OnItemClickListener {
	final BaseRateTypeBtn button;

	RateTypeItemClickListener(BaseRateTypeBtn button) {
		this.button = button;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		button.currentRate = button.rateTypes.get(position);
		button.controller.onRateTypeSelected(position);
		button.popup.dismiss();
		button.popup.setSelectedRate(button.currentRate);
		button.setText(button.currentRate);
	}
}
