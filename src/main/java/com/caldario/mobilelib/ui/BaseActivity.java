/*
 * Runs the screen's setup in onCreate, so a subclass only fills in the five steps, and each step
 * can rely on the ones before it, as init relies on views found in findViews. The title-bar
 * helpers look up their views on every call and cast title_text to TextView. They work only after
 * setContentView, and only if the layout contains those ids; otherwise findViewById returns null
 * and the call throws.
 */
package com.caldario.mobilelib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldario.mobilelib.BaseApplication;
import com.caldario.mobilelib.R;
import com.caldario.mobilelib.bean.UserInfoBase;

/**
 * Sets the layout from setView, then runs findViews, init, initEvent and loadData in that order.
 * The layout includes the title bar (title_text, title_right_btn).
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setView());
		findViews();
		init();
		initEvent();
		loadData();
	}

	protected abstract int setView();

	protected abstract void findViews();

	protected abstract void init();

	protected abstract void initEvent();

	protected abstract void loadData();

	public void setTitleText(String title) {
		((TextView) findViewById(R.id.title_text)).setText(title);
	}

	public void setRightBtnBG(int resId) {
		findViewById(R.id.title_right_btn).setBackgroundResource(resId);
	}

	public void setRightBtnEnable(boolean enable) {
		findViewById(R.id.title_right_btn).setEnabled(enable);
	}

	public void setRightBtnListener(View.OnClickListener listener) {
		findViewById(R.id.title_right_btn).setOnClickListener(listener);
	}

	/**
	 * Casts getApplication, so the application class named in the manifest must extend
	 * BaseApplication, as EApplication does.
	 */
	public BaseApplication getBaseApplication() {
		return (BaseApplication) getApplication();
	}

	public UserInfoBase getUserInfoBase() {
		return getBaseApplication().getUserInfoBase();
	}

	/**
	 * These screens show no progress circle while they wait, so there is nothing to hide.
	 */
	public void hideCricleProgress() {
	}
}
