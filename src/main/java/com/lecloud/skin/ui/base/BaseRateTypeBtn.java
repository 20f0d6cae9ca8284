/*
 * A rate control labelled from skin_rate_type whose clicks go to a listener holding this button.
 * setRateTypes builds the popup from the given list.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;

import com.lecloud.skin.R;
import com.lecloud.skin.popup.RateTypePopup;

import java.util.List;

/**
 * Opens the list of rates; the picked rate goes to the controller and shows on the button.
 */
public class BaseRateTypeBtn extends BaseControlBtn {
	RateTypePopup popup;
	List<String> rateTypes;
	String currentRate;

	public BaseRateTypeBtn(Context context) {
		super(context, R.string.skin_rate_type);
		setOnClickListener(new RateTypeClickListener(this));
	}

	/**
	 * Each call replaces the popup with a new one for the new list. Until the first call, popup is
	 * null.
	 */
	public void setRateTypes(List<String> rateTypes) {
		this.rateTypes = rateTypes;
		popup = new RateTypePopup(getContext(), rateTypes);
		popup.setOnItemClickListener(new RateTypeItemClickListener(this));
	}
}
