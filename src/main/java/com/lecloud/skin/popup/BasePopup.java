/*
 * Creates the PopupWindow on the first show from getPopupView, so init must have built that view
 * by then; later shows reuse the same window and view. The window is focusable and sized to its
 * content. Before the first show, isShowing gives false and dismiss does nothing.
 */
package com.lecloud.skin.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of the player's controls. The subclass builds its view in init, which its creator calls
 * once before the popup is shown.
 */
public abstract class BasePopup {
	protected Context context;
	private PopupWindow popupWindow;

	public BasePopup(Context context) {
		this.context = context;
	}

	protected abstract void init();

	protected abstract View getPopupView();

	/**
	 * Shows the popup below anchor. type tells which control opened it (1 rate, 2 videos).
	 */
	public void show(View anchor, int type) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(getPopupView(), ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.showAsDropDown(anchor);
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
