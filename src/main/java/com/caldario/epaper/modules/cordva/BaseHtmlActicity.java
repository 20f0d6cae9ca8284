/*
 * Hosts a WebView that talks with native code in both directions. init enables JavaScript and file
 * access and registers a Bridge under BRIDGE_NAME. Each exec call from the page is posted on
 * EventDispatcher, and the reply goes back through sendCallBack. BaseActivity runs findViews
 * before init, and init relies on that order because it uses cordovaWebView.
 */
package com.caldario.epaper.modules.cordva;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ViewIds;
import com.caldario.eventbus.EventDispatcher;
import com.caldario.mobilelib.ui.BaseActivity;

import org.json.JSONObject;

/**
 * A screen that shows a local page. The page sends its requests through the JavaScript bridge
 * "caldario" (exec(id, json, callbackId)); each becomes a SubmitEvent, and sendCallBack hands the
 * reply back by calling the page's callback.
 */
public abstract class BaseHtmlActicity extends BaseActivity {
	public static final String BRIDGE_NAME = "caldario";
	protected WebView cordovaWebView;
	protected String startURL;

	@Override
	protected int setView() {
		return LayoutIds.activity_base_html;
	}

	@Override
	protected void findViews() {
		cordovaWebView = findViewById(ViewIds.cordova_web_view);
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	@Override
	protected void init() {
		cordovaWebView.getSettings().setJavaScriptEnabled(true);
		cordovaWebView.getSettings().setAllowFileAccess(true);
		cordovaWebView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
	}

	@Override
	protected void initEvent() {
	}

	public void setStartURL(String url) {
		startURL = url;
	}

	public void sendCallBack(String callbackId, String json) {
		// Builds a call such as cb1("...") in which JSONObject.quote turns json into an escaped
		// JavaScript string literal, so the page's callback receives text and must parse it
		// itself.
		cordovaWebView.evaluateJavascript(callbackId + "(" + JSONObject.quote(json) + ")", null);
	}

	public void showToastError(int messageId) {
		Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
	}

	public static class Bridge {
		@JavascriptInterface
		public void exec(String id, String json, String callbackId) {
			// JavaScript calls this on a WebView thread, not the main thread, so subscribers must
			// move to the main thread before they touch views.
			EventDispatcher.getDefault().post(new SubmitEvent(id, json, callbackId));
		}
	}
}
