/*
 * Shows the rate names in a single-choice ListView that the constructor builds through init, so
 * the popup is ready to show as soon as it exists; the caller listens for item clicks and marks
 * the current rate with setSelectedRate.
 */
package com.lecloud.skin.popup;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * The list of rates (definitions) of a video; the current one is checked.
 */
public class RateTypePopup extends BasePopup {
	private final List<String> rateTypes;
	private ListView listView;

	public RateTypePopup(Context context, List<String> rateTypes) {
		super(context);
		this.rateTypes = rateTypes;
		init();
	}

	@Override
	protected void init() {
		listView = new ListView(context);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, rateTypes));
	}

	@Override
	protected View getPopupView() {
		return listView;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setSelectedRate(String rate) {
		// Rates are matched by equals, so rate must be one of the strings passed in; in
		// single-choice mode, checking an item unchecks the one checked before.
		listView.setItemChecked(rateTypes.indexOf(rate), true);
	}
}
