/*
 * Copies view ids from R; BaseHtmlActicity finds its web view through cordova_web_view.
 */
package com.caldario.epaper;

public class ViewIds {
	public static final int show_total_time = R.id.show_total_time;
	public static final int submit_btn = R.id.submit_btn;
	public static final int ls_result_score = R.id.ls_result_score;
	public static final int cordova_web_view = R.id.cordova_web_view;
}
