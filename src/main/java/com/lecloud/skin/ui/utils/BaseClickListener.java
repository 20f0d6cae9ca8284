/*
 * Adapts View.OnClickListener so that subclasses implement onViewClick, which every onClick calls
 * with the same view.
 */
package com.lecloud.skin.ui.utils;

import android.view.View;

public abstract class BaseClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		onViewClick(view);
	}

	public abstract void onViewClick(View view);
}
