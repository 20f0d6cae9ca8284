/*
 * Shows a finished test's result page by loading the local lsResult.html into the Cordova web view
 * and answering the page's requests. loadData takes the module, download info, work state and ids
 * from the intent. The page's requests arrive as SubmitEvent objects through EventDispatcher, but
 * only between onStart and onStop. GetUserInfo and GetWorkStatus are answered at once. GetJsonData
 * starts an asynchronous chain: lookDetail, then getCatalogueFile, getModuleByModuleId and
 * getResult, which sends a stored resource file's text back through sendCallBack.
 */
package com.caldario.epaper.modules.cordva.html;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.caldario.epaper.IconRes;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.cordva.BaseHtmlActicity;
import com.caldario.epaper.modules.cordva.SubmitEvent;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.dao.RequestManager;
import com.caldario.epaper.util.DialogUtil;
import com.caldario.epaper.util.RequestCallback;
import com.caldario.epaper.util.StorageUtil;
import com.caldario.epaper.util.download.DownLoadInfo;
import com.caldario.eventbus.EventDispatcher;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.BaseRequest.VerifyInfo;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.listener.AvertRepeatClickListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** 查看测验结果 */
public class NewLsWorkRcordActivity extends BaseHtmlActicity {
	/**
	 * Supplies the book and chapter ids that lookDetail uses to find the main file.
	 */
	private DownLoadInfo downLoadInfo;
	/**
	 * Module opened by the caller; its module id and resource list decide which catalogue resource
	 * getModuleByModuleId picks.
	 */
	private Module mModule;
	private int position = 0;
	private String doWorkId;
	/**
	 * Returned to the page as workStatus; it is 0 when the intent lacks the extra.
	 */
	private int workState;
	/**
	 * Sent to the page under the key checkResouresIds.
	 */
	private String checkedResource;

	String mTeacherComment;

	@Override
	protected void loadData() {
		Intent mIntent = getIntent();

		if (mIntent != null) {
			mModule = (Module) mIntent
					.getSerializableExtra("INTENT_FLAG_OBJ");
			downLoadInfo = (DownLoadInfo) mIntent
					.getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");
			workState = mIntent
					.getIntExtra("INTENT_FLAG_WORK_STATUS", 0);
			doWorkId = mIntent.getStringExtra("INTENT_FLAG_ID");
			position = mIntent.getIntExtra("INTENT_FLAG_POSITION", 0);
			checkedResource = mIntent
					.getStringExtra("INTENT_FLAG_CHECKED_RESOURCE");
			mTeacherComment = getIntent().getStringExtra(
					"INTENT_FLAG_TEACHER_COMMENT");
			setTitleText(mIntent.getStringExtra("INTENT_STRING_TITLE"));
		}
		setStartURL("file://" + StorageUtil.getHtmlFolder() + File.separator
				+ "lsResult.html");
		cordovaWebView.loadUrl(startURL.toString());

		// The teacher-comment button is set up only when a non-empty comment came with the intent;
		// otherwise the right button is left as it is.
		if (!TextUtils.isEmpty(mTeacherComment)
				&& mTeacherComment.length() > 0) {
			setRightBtnBG(IconRes.icon_teacher_comment);
			setRightBtnEnable(true);
			setRightBtnListener(new AvertRepeatClickListener() {
				@Override
				public void avertRepeatOnClick(View v) {
					DialogUtil.showCommentDialog(NewLsWorkRcordActivity.this, mTeacherComment);
				}
			});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means page requests made while the activity
		// is stopped get no answer.
		EventDispatcher.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventDispatcher.getDefault().unregister(this);
	}

	/**
	 * Branches on the event id. Each branch replies only when the payload has source equal to 3. A
	 * JSON parse or put failure is printed, and the page then gets no callback.
	 */
	public void onEventMainThread(SubmitEvent event) {
		CWLog.d("SUBMIT", "我在EVENT。BUFS中" + event.getJson());
		String id = event.getId();
		String callbackId = event.getCallbackId();
		if ("GetJsonData".equals(id)) {
			String json = event.getJson();
			try {
				JSONObject jo = new JSONObject(json);
				if (jo.has("source") && jo.getInt("source") == 3) {
					// The reply is sent later, from the last read in the callback chain, using the
					// same callbackId.
					lookDetail(callbackId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("GetUserInfo".equals(id)) {
			try {
				String json = event.getJson();
				JSONObject jo = new JSONObject(json);
				if (jo.has("source") && jo.getInt("source") == 3) {
					VerifyInfo verifyInfo = BaseRequest.getVerifyInfo();
					JSONObject joResult = new JSONObject();
					joResult.put("clientId", verifyInfo.getClientId());
					joResult.put("accessToken", verifyInfo.getAccessToken());
					joResult.put("openid", verifyInfo.getOpenId());
					joResult.put("oauth_version", verifyInfo.getOauthVersion());
					joResult.put("scope", verifyInfo.getScope());
					joResult.put("clientip", verifyInfo.getClientIp());
					joResult.put("termtype", verifyInfo.getTermType());
					joResult.put("brandId", EApplication.repoId);
					joResult.put("doWorkId", doWorkId);
					joResult.put("checkResouresIds", checkedResource);
					UserInfoBase userInfo = EApplication.getInstance()
							.getUserInfoBase();
					// userId is left out of the reply when no user is logged in; the other fields
					// are always sent.
					if (userInfo != null) {
						joResult.put("userId",userInfo.getUserId());
					}
					sendCallBack(callbackId, joResult.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("GetWorkStatus".equals(id)) {
			try {
				String json = event.getJson();
				JSONObject jo = new JSONObject(json);
				if (jo.has("source") && jo.getInt("source") == 3) {
					JSONObject joResult = new JSONObject();
					joResult.put("workStatus", workState);
					sendCallBack(callbackId, joResult.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void lookDetail(final String callbackId) {
		// Reads the chapter's main file as Main, then hands its catalogue file name to
		// getCatalogueFile.
		final String path = StorageUtil.getMainFilePath(downLoadInfo.getBookId(),
				downLoadInfo.getChapterId());
		RequestManager.getInstance().readLocalData(path, Main.class,
				new RequestCallback(this, "" + EApplication.getInstance().getUserInfoBase().getUserId()) {
					@Override
					public void failed(Object object) {
						// The failure object is cast to Integer for showToastError, so the failure
						// path needs to supply an Integer.
						showToastError((Integer) object);
					}

					@Override
					public void failed(int action, Object object) {
						super.failed(action, object);
					}

					@Override
					public void success(Object object) {
						// Skips the next step if the activity is closing, so no further reads or
						// callbacks go to a dying page.
						if (!isFinishing()) {
							Main mMain = (Main) object;
							getCatalogueFile(mMain.getCatalogueFile(),
									callbackId);
						}
					}
				});
	}

	final void getCatalogueFile(final String catalogueFile,
			final String callbackId) {
		String catalogueFilePath = StorageUtil.getCatalogueFolder() + File.separator
				+ catalogueFile;

		// Builds a TypeToken so the generic List<Module> type survives erasure for the local read.
		Type mType = new TypeToken<List<Module>>() {
		}.getType();
		RequestManager.getInstance().readLocalData(catalogueFilePath, mType,
				new RequestCallback(this, "" + EApplication.getInstance().getUserInfoBase().getUserId()) {

					@Override
					public void failed(Object object) {
						showToastError((Integer) object);
					}

					@Override
					public void failed(int action, Object object) {
						super.failed(action, object);
					}

					@Override
					public void success(Object object) {
						if (!isFinishing()) {
							List<Module> moduleList = (List<Module>) object;
							ModuleContent moduleContent = getModuleByModuleId(
									moduleList, callbackId);
							// If no matching resource is found, the page never gets a callback for
							// this request.
							if (moduleContent != null) {
								String resourceFile = moduleContent
										.getResourceFile();
								// Renames the resource file before reading it. The text between
								// the last "/" and the last "_" is swapped for the fixed
								// identifier. For example, "r/abc_1.json" gives the segment "abc",
								// which becomes "r/<fixed identifier>_1.json". If there is no "_"
								// after the last "/", substring throws
								// StringIndexOutOfBoundsException. Also, replace changes every
								// occurrence of that segment in the path, not only the one in the
								// file name.
								String fixedIdentifier = "e9430760-9f2e-4256-af76-3bd8980a9de4";
								String oldEvaluator;
								// 文件名中最后一个 "/" 与 "_" 之间的部分替换为固定标识
								oldEvaluator = resourceFile
										.substring(
												(resourceFile.lastIndexOf("/") + 1),
												resourceFile.lastIndexOf("_"));
								resourceFile = resourceFile.replace(
										oldEvaluator, fixedIdentifier);
								getResult(StorageUtil.getResourcePath(resourceFile),
										callbackId);
							}
						}
					}
				});
	}

	/**
	 * Scans catalogue modules in order for those whose module id equals mModule's. Within each
	 * one, it returns the first resource that indexOf finds in mModule's list, a test that relies
	 * on ModuleContent.equals. It returns null when nothing matches.
	 */
	final ModuleContent getModuleByModuleId(List<Module> moduleList,
			String callbackId) {
		Iterator<Module> iterator = moduleList.iterator();
		while (iterator.hasNext()) {
			Module catalogueModule = iterator.next();
			if (catalogueModule.getModuleInfo().getModuleId() == mModule
					.getModuleInfo().getModuleId()) {
				List<ModuleContent> newResList = catalogueModule.getResourceList();
				List<ModuleContent> oldResList = mModule.getResourceList();
				Iterator<ModuleContent> newResIt = newResList.iterator();
				while (newResIt.hasNext()) {
					ModuleContent newModuleContent = newResIt.next();
					int index = oldResList.indexOf(newModuleContent);
					if (index >= 0) {
						return newModuleContent;
					}
				}
			}
		}
		return null;
	}

	final void getResult(final String path, final String callbackId) {
		// Reads the file as text and sends it to the page unchanged.
		RequestManager.getInstance().readFileText(path,
				new RequestCallback(this, "" + EApplication.getInstance().getUserInfoBase().getUserId()) {

					@Override
					public void success(Object object) {
						if (!isFinishing()) {
							sendCallBack(callbackId, object.toString());
						}
					}

					@Override
					public void failed(int action, Object object) {
						super.failed(action, object);
					}

					@Override
					public void failed(Object object) {
						showToastError((Integer) object);
					}
				});
	}
}
