/*
 * Holds two layout ids copied from R; BaseHtmlActicity takes its screen layout from
 * activity_base_html.
 */
package com.caldario.epaper;

public class LayoutIds {
	public static final int activity_video_explain_online_answer_result = R.layout.activity_video_explain_online_answer_result;
	public static final int activity_base_html = R.layout.activity_base_html;
}
