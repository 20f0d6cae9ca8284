/*
 * A control button whose grid popup comes from the caller. setSelector installs the popup, runs
 * its init and sends its item clicks to a listener holding this button. setVideos stores the list
 * and passes it to the same popup.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;

import com.lecloud.skin.R;
import com.lecloud.skin.entity.LeViedo;

import java.util.List;

/**
 * Opens the grid of videos that the caller hands in; the picked one goes to the controller.
 */
public class BaseSelectorVodBtn extends BaseControlBtn {
	BaseGridSelector popup;
	List<LeViedo> videos;

	public BaseSelectorVodBtn(Context context) {
		super(context, R.string.skin_select_video);
		setOnClickListener(new SelectorVodClickListener(this));
	}

	public void setSelector(BaseGridSelector selector) {
		popup = selector;
		popup.init();
		popup.setOnItemClickListener(new SelectorVodItemClickListener(this));
	}

	/**
	 * Call setSelector first: popup is null until then, and this method uses it without a check.
	 */
	public void setVideos(List<LeViedo> videos) {
		this.videos = videos;
		popup.setVideos(videos);
	}
}
