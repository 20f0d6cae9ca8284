/*
 * Holds the server endpoint URLs that the module requests use, each built by appending a fixed
 * path to the inherited HOST prefix, and resolves an action name to one of them. Names it does not
 * know are passed on to the base class.
 */
package com.caldario.epaper.modules.cordva.dao;

import com.caldario.mobilelib.utils.BaseAction;

public class CordvaAction extends BaseAction {
	/**
	 * 错题本-提交错题
	 */
	public final static String ADD_BOOK_ERROR = HOST + "/v5/errorbook/set";
	/**
	 * 错题本-删除错题
	 */
	public final static String DELETE_ERROR_BOOK = HOST
			+ "/v5/errorbook/delete_by_Id";
	/**
	 * 错题本-获取全部错题
	 */
	public final static String QUERY_ERROR_BOOK = HOST
			+ "/v5/errorbook/get_list";
	/**
	 * 查看单份答卷结果
	 */
	public final static String GET_USER_WORKDETAIL = HOST
			+ "/v5/epaperwork/getUserWorkDetail";

	/**
	 * 提交答案
	 */
	public final static String SUBMIT_WORK = HOST + "/v5/epaperwork/submitWork";

	/**
	 * 在线试卷纠错
	 */
	public final static String CORRECT_ONLINE_PAPER = HOST
			+ "/v5/epaperwork/correctOnlinePaper";

	/**
	 * 播放视频详解需要的信息
	 */
	public final static String GET_VIEDO_EXPLAINANSWER = HOST
			+ "/v5/epaperwork/getVideoExplainAnswer";

	/**
	 * 获取在线试卷答案
	 */
	public final static String GETONLINE_PAPER_ANSWER = HOST
			+ "/v5/epaperwork/getOnlinePaperAnswer";

	/**
	 * Unlike the other constants, this path sits under the service segment, not under errorbook or
	 * epaperwork.
	 */
	public static final String GET_VIDEO_PLAY_INFO = HOST
			+ "/v5/service/v2/openvideo";

	@Override
	public String getActionUrl(String actionName) {
		if (actionName.equals(ADD_BOOK_ERROR)) {
			return ADD_BOOK_ERROR;
		} else if (actionName.equals(DELETE_ERROR_BOOK)) {
			return DELETE_ERROR_BOOK;
		} else if (actionName.equals(QUERY_ERROR_BOOK)) {
			return QUERY_ERROR_BOOK;
		} else if (actionName.equals(GET_USER_WORKDETAIL)) {
			return GET_USER_WORKDETAIL;
		} else if (actionName.equals(SUBMIT_WORK)) {
			return SUBMIT_WORK;
		} else if (actionName.equals(CORRECT_ONLINE_PAPER)) {
			return CORRECT_ONLINE_PAPER;
		} else if (actionName.equals(GET_VIEDO_EXPLAINANSWER)) {
			return GET_VIEDO_EXPLAINANSWER;
		} else if (actionName.equals(GETONLINE_PAPER_ANSWER)) {
			return GETONLINE_PAPER_ANSWER;
		} else if (actionName.equals(GET_VIDEO_PLAY_INFO)) {
			return GET_VIDEO_PLAY_INFO;
		}
		// Any name that matches none of the nine constants here is resolved by BaseAction.
		return super.getActionUrl(actionName);
	}

}
