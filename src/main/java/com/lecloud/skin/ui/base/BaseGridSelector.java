/*
 * Abstract popup that shows a single-choice grid for a list of LeViedo items. init inflates the
 * grid from the subclass layout id, switches it to single choice and hides both scrollbars. It
 * then installs the adapter from createAdapter. The subclass supplies the adapter, title and
 * layout. setSelectedIndex refreshes the adapter, so it must be called after init;
 * setOnItemClickListener is silently ignored until the grid exists.
 */
package com.lecloud.skin.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lecloud.skin.entity.LeViedo;
import com.lecloud.skin.popup.BasePopup;

import java.util.List;

public abstract class BaseGridSelector extends BasePopup {
	private GridView gridView;
	private BaseAdapter adapter;
	public List<LeViedo> videoList;
	public int selectedIndex;
	private String title;

	public BaseGridSelector(Context context) {
		super(context);
	}

	public void setVideos(List<LeViedo> videos) {
		this.videoList = videos;
	}

	@Override
	protected View getPopupView() {
		return gridView;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// adapter is assigned only in init; calling this earlier throws a NullPointerException.
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (gridView != null) {
			gridView.setOnItemClickListener(listener);
		}
	}

	@Override
	protected void init() {
		// initView must come first, because setAdapter below needs the inflated gridView.
		initView(context);
		adapter = createAdapter();
		gridView.setAdapter(adapter);
	}

	protected void initView(Context context) {
		title = getTitle();
		// The layout's root element must be a GridView, or this cast fails.
		gridView = (GridView) LayoutInflater.from(context).inflate(
				getLayoutId(), null);
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
	}

	protected abstract BaseAdapter createAdapter();

	protected abstract String getTitle();

	protected abstract int getLayoutId();

}
