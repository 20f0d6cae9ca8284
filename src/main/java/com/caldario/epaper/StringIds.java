/*
 * Copies string resource ids from R into constants the other classes read: EApplication reads
 * brand_id at start, RequestManager reports read_local_data_failed, ListenSpeakUtil formats with
 * total_time_format, and DialogUtil titles its comment dialog with teacher_comment and labels its
 * button with i_know.
 */
package com.caldario.epaper;

public class StringIds {
	public static final int brand_id = R.string.brand_id;
	public static final int no_add_class_tip = R.string.no_add_class_tip;
	public static final int str_cancel = R.string.str_cancel;
	public static final int add_class = R.string.add_class;
	public static final int go_back = R.string.go_back;
	public static final int speech_word_score = R.string.speech_word_score;
	public static final int submit_work_success = R.string.submit_work_success;
	public static final int look_detail = R.string.look_detail;
	public static final int i_know = R.string.i_know;
	public static final int total_time_format = R.string.total_time_format;
	public static final int read_local_data_failed = R.string.read_local_data_failed;
	public static final int teacher_comment = R.string.teacher_comment;
}
