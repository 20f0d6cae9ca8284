/*
 * Sends a work's answers to the server off the calling thread. submitWork packs the user id, the
 * uuid and both answer objects as form fields, then queues a SubmitTask on NetExecutor. The task
 * resolves the SUBMIT_WORK address and sends through the one RequestSender that every submission
 * shares. On either outcome it first tells NetExecutor the task is done, then hands the result to
 * the caller's BaseCallBack.
 */
package com.caldario.epaper.modules.epaper.request;

import com.caldario.epaper.modules.cordva.dao.CordvaAction;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.util.download.DownLoadInfo;
import com.caldario.mobilelib.callback.BaseCallBack;
import com.caldario.mobilelib.utils.executor.BaseTask;
import com.caldario.mobilelib.utils.executor.NetExecutor;
import com.caldario.mobilelib.utils.request.RequestSender;
import com.caldario.mobilelib.utils.request.ResultCallback;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class RequestManager {
	private static final RequestManager instance = new RequestManager();
	private final RequestSender sender = new RequestSender();

	public static RequestManager getInstance() {
		return instance;
	}

	/**
	 * Posts the answers to SUBMIT_WORK, one submission at a time on NetExecutor. The server answers
	 * with the doWorkId, which reaches callback.success.
	 */
	public void submitWork(String userId, String uuid, Answer answer, List answers, Type type,
			DownLoadInfo downLoadInfo, Module module, int position, boolean showProgress,
			int moduleId, Object tag, final BaseCallBack callback) {
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("uuid", uuid);
		Gson gson = new Gson();
		params.put("answer", gson.toJson(answer));
		// type gives Gson the list's full generic type, because a raw List carries no element type
		// at run time.
		params.put("answers", gson.toJson(answers, type));
		NetExecutor.getInstance().execute(new SubmitTask(params, callback));
	}

	private class SubmitTask extends BaseTask {
		private final RequestParams params;
		private final BaseCallBack callback;

		SubmitTask(RequestParams params, BaseCallBack callback) {
			this.params = params;
			this.callback = callback;
		}

		@Override
		public void run() {
			String url = new CordvaAction().getActionUrl(CordvaAction.SUBMIT_WORK);
			sender.send(1, url, params, new ResultCallback() {
				@Override
				public void onSuccess(Object result, int retCode, int errCode, String message) {
					// On both paths onTaskFinished comes before the callback, so the task is
					// reported done even if the callback throws.
					NetExecutor.getInstance().onTaskFinished(SubmitTask.this);
					callback.success(result);
				}

				@Override
				public void onFailure(int errCode, String message) {
					NetExecutor.getInstance().onTaskFinished(SubmitTask.this);
					// Unless the callback overrides this overload, BaseCallBack drops errCode and
					// passes only message to failed(Object).
					callback.failed(errCode, message);
				}
			}, String.class, null);
		}
	}
}
