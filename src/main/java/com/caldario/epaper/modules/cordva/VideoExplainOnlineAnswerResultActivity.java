/*
 * Shows the result screen after a video-explain online answer session and submits those answers.
 * loadData reads the intent extras, shows the elapsed time and a score: type 0 shows a rate
 * computed from VideoExplainWorkAnswers JSON, and type 1 shows the passed score or the sum of the
 * TempWorkAnswers scores. Tapping submit checks for a class first; without one, a dialog opens the
 * add-class screen with request code 1010, and a RESULT_OK return from it runs submit. submit
 * builds an Answer, parses the JSON with the list type that matches the mode and hands it to
 * RequestManager.submitWork with a SubmitBaseCallBack, which either shows the success dialog or
 * re-enables the button.
 */
package com.caldario.epaper.modules.cordva;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.StringIds;
import com.caldario.epaper.ViewIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.TempWorkAnswers;
import com.caldario.epaper.modules.epaper.bean.VideoExplainWorkAnswers;
import com.caldario.epaper.modules.epaper.request.RequestManager;
import com.caldario.epaper.modules.epaper.util.ListenSpeakUtil;
import com.caldario.epaper.modules.me.util.ActivityNavigator;
import com.caldario.epaper.modules.me.util.ScoreFormat;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.CacheHelper;
import com.caldario.epaper.util.DialogUtil;
import com.caldario.epaper.util.RatioUtil;
import com.caldario.epaper.util.download.DownLoadInfo;
import com.caldario.mobilelib.callback.BaseCallBack;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.ConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoExplainOnlineAnswerResultActivity extends BaseActivity {
    private UserInfoBase userInfo;
    Button btnSubmit;
    ConfirmDialog mDialog;
    String mJsonSource;
    int mJumpSourcePage;
    private int type;

    private TextView tvTime, tvScore;
    private int totalTime = 0;
    /**
     * Overwritten from the intent in loadData and may become null there; submit turns null or
     * empty into "0" before sending.
     */
    private String workId = "0";
    private DownLoadInfo mDownLoadInfo;
    private Module mModule;
    private int position;
    private String mDoWorkId;
    /**
     * Generated once per activity instance and passed to every submitWork call from this screen,
     * so a retry after a failure sends the same value.
     */
    private String uuid = UUID.randomUUID().toString();
    private int mServiceId;
    private String classId;
    public static final String TAG = "caldario";
    private Gson mGson = new Gson();
    /**
     * Replaced by the intent extra in loadData, so it can be null; both loadData and submit treat
     * null like a non-positive score.
     */
    private String score = "0.0";

    @Override
    protected int setView() {
        return LayoutIds.activity_video_explain_online_answer_result;
    }

    @Override
    protected void findViews() {
        tvTime = findViewById(ViewIds.show_total_time);
        btnSubmit = findViewById(ViewIds.submit_btn);
        tvScore = findViewById(ViewIds.ls_result_score);
    }

    @Override
    protected void initEvent() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no answer JSON there is nothing to send, and the button stays enabled.
                if (mJsonSource == null)
                    return;
                // Disabled before either branch so a second tap cannot start another submission.
                // It is enabled again by the dialog's cancel button, by a RESULT_CANCELED return,
                // or by a failed submission.
                btnSubmit.setEnabled(false);
                if (((EApplication) getApplication()).getClazz() == null) {
                    showConfirmAddClassDialog();
                } else {
                    submit(mJsonSource);
                }
            }
        });
    }

    /**
     * 确定加班dialog
     */
    final void showConfirmAddClassDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, false, false);
        dialog.setMessage(StringIds.no_add_class_tip);
        dialog.setCancelable(true);
        dialog.setNegativeButton(getString(StringIds.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling abandons this submission, so the button is usable again.
                btnSubmit.setEnabled(true);
            }
        });
        dialog.setPositiveButton(getString(StringIds.add_class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Request code 1010 must match the case in onActivityResult, which submits once
                // the add-class screen returns RESULT_OK.
                ActivityNavigator.jumpToAddClass(StringIds.go_back, VideoExplainOnlineAnswerResultActivity.this, 1, 1010);
            }
        }, true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1010 leads to a submit. Any RESULT_CANCELED return re-enables the
        // button, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    submit(mJsonSource);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    protected void init() {
        setTitleText("成绩");
        // Created once here and reused by showSubmitSuccessDialog. The callback's isShowing checks
        // rely on this single instance to avoid showing the dialog twice.
        mDialog = new ConfirmDialog(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // With the default of -1, neither case of the switch below runs, so the score text stays
        // "0.0".
        type = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
        mDoWorkId = getIntent().getStringExtra("INTENT_FLAG_DO_WORK_ID");

        if (mDoWorkId != null) {
            // A work id of "0" is treated the same as a missing one.
            if (mDoWorkId.equals("0")) {
                mDoWorkId = null;
            }
        }
        if (intent != null) {
            mDownLoadInfo = (DownLoadInfo) intent.getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");
            mModule = (Module) intent.getSerializableExtra("INTENT_FLAG_OBJ");
            workId = intent.getStringExtra("INTENT_FLAG_WORK_ID");
            position = intent.getIntExtra("INTENT_FLAG_POSITION", 0);
            mJsonSource = intent.getStringExtra("INTENT_FLAG_STR");
            totalTime = intent.getIntExtra("INTENT_FLAG_WORK_TIME", 0);
            score = intent.getStringExtra("INTENT_FLAG_WORK_SCORE");
            mJumpSourcePage = intent.getIntExtra("INTENT_FLAG_H5_PAGE_TYPE_SOURCE", -1);
            mServiceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID", -1);
            classId = intent.getStringExtra("INTENT_FLAG_CLASS_ID");
            Log.d(TAG, "########mJsonSource############" + mJsonSource);
            tvTime.setText(ListenSpeakUtil.formatTime(this, totalTime));
            String catScore = "0.0";
            switch (type) {
                case 0:
                    // The rate from getScoreOrMasterRate is already scaled by 100, and only the
                    // percent sign is appended here.
                    catScore = ScoreFormat.format(getScoreOrMasterRate(mJsonSource)) + "%";
                    break;
                case 1:
                    // A missing passed score, or one of zero or below, falls back to the sum of
                    // the per-answer scores in the JSON.
                    if (score == null || Float.valueOf(score) <= 0) {
                        float assess_score = getOnlineScore(mJsonSource);
                        catScore = getString(StringIds.speech_word_score, ScoreFormat.format(assess_score));
                    } else {
                        catScore = getString(StringIds.speech_word_score, score);
                    }
                    break;
            }
            SpannableString spanText = new SpannableString(catScore);
            // The span covers every character except the last one, so the number is drawn at twice
            // the size while the trailing character, such as the "%" in type 0, keeps normal size.
            // For example, "50.0%" enlarges "50.0".
            spanText.setSpan(new RelativeSizeSpan(2.0f), 0, spanText.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvScore.setText(spanText);
        }
    }

    /**
     * 提交答案
     */
    public void submit(String source) {
        Gson gson = new Gson();
        Answer answer = new Answer();
        EApplication baseApplication = (EApplication) getBaseApplication();
        Clazz cls = baseApplication.getClazz();
        userInfo = baseApplication.getUserInfo();

        Log.d(TAG, "#######submit#########" + source);
        // Each of these values is required to build the request. Without any one of them, no
        // request is sent.
        if (mModule == null || mDownLoadInfo == null || cls == null || userInfo == null
                || source == null) {
            return;
        }
        Type listType;
        if (workId == null || workId.equals("")) {
            workId = "0";
        }
        answer.setWorkId(workId);
        answer.setWorkLong(totalTime);
        answer.setClassId(classId);
        answer.setUserName(userInfo.getRealName());
        answer.setWorkType(mServiceId);

        List<TempWorkAnswers> list = new ArrayList<TempWorkAnswers>();
        // Only type 1 parses the JSON as TempWorkAnswers. Every other type, including the default
        // of -1, parses it as VideoExplainWorkAnswers.
        if (type == 1) {
            listType = new TypeToken<List<TempWorkAnswers>>() {
            }.getType();
            List<TempWorkAnswers> tempList = gson.fromJson(source, listType);
            // A positive passed score is sent as is. A null, zero or negative one is recomputed
            // from the answers, as the screen shows it.
            if (score != null && Float.valueOf(score) > 0) {
                answer.setActualScore(Float.valueOf(score));
            } else {
                answer.setActualScore(getOnlineScore(source));
            }
            CacheHelper.getInstance().log(1, "提交答案阶段一开始进入提交： " + "用户答案大小为：" + list.size(), workId);
            // The callback is built with true, so a successful submission from this screen ends in
            // the success dialog rather than an immediate finish.
            RequestManager.getInstance().submitWork(getUserInfoBase().getUserId(), uuid, answer, tempList, listType,
                    mDownLoadInfo, mModule, position,
                    true, 123, null,
                    new SubmitBaseCallBack(true));
        } else {
            listType = new TypeToken<List<VideoExplainWorkAnswers>>() {
            }.getType();
            List<VideoExplainWorkAnswers> tempList = gson.fromJson(source, listType);
            // Sends the same scaled rate that loadData shows for type 0, so the submitted score
            // matches the screen.
            answer.setActualScore(getScoreOrMasterRate(source));
            RequestManager.getInstance().submitWork(getUserInfoBase().getUserId(), uuid, answer, tempList, listType,
                    mDownLoadInfo, mModule, position,
                    true, 123, null,
                    new SubmitBaseCallBack(true));
        }
        Log.d(TAG, "#######start packSubmitAnswer#########");

    }


    /**
     * 提交作业成功对话框
     */
    final void showSubmitSuccessDialog() {

        // Both buttons set RESULT_OK and finish the activity. Only the positive button also opens
        // the work detail screen, and it skips this when the source page extra is 11.
        mDialog.setMessage(StringIds.submit_work_success);
        mDialog.setCancelable(false);
        mDialog.setPositiveButton(StringIds.look_detail, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                VideoExplainOnlineAnswerResultActivity.this.setResult(RESULT_OK);
                mDialog.dismiss();
                finish();
                if (mJumpSourcePage != 11) {
                    ActivityNavigator.jumpToWorkDetail(1, VideoExplainOnlineAnswerResultActivity.this, StringIds.go_back, 0);
                }
            }
        }).setNegativeButton(StringIds.i_know, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                VideoExplainOnlineAnswerResultActivity.this.setResult(RESULT_OK);
                mDialog.dismiss();
                finish();
            }
        }).show();

    }

    /**
     * Reports the outcome of submitWork back to this screen. The flag decides whether the
     * no-argument success shows the dialog or only finishes.
     */
    private class SubmitBaseCallBack extends BaseCallBack {
        private boolean isShowSubmitSuccessDialog;

        public SubmitBaseCallBack(boolean isShowSubmitSuccessDialog) {
            super();
            this.isShowSubmitSuccessDialog = isShowSubmitSuccessDialog;
        }

        @Override
        public void success(Object data) {
            Log.d(TAG, "#######提交作业成功 结果回调 doworkID data#########"
                    + data.toString());
            // Skips the UI work if the activity is already closing. The isShowing check stops this
            // path and success() from stacking a second copy of the shared dialog.
            if (!isFinishing()) {
                hideCricleProgress();
                if ((null != mDialog) && (!mDialog.isShowing())) {
                    showSubmitSuccessDialog();
                }
            }
        }

        @Override
        public void success() {
            Log.d(TAG, "#######过程回调，接口没完成调用 #########");
            hideCricleProgress();
            // The result is set before the dialog is shown, so the caller sees RESULT_OK however
            // the screen is closed.
            VideoExplainOnlineAnswerResultActivity.this.setResult(RESULT_OK);
            if (isShowSubmitSuccessDialog) {
                if ((null != mDialog) && (!mDialog.isShowing())) {
                    showSubmitSuccessDialog();
                }
            } else {
                finish();
            }
        }

        @Override
        public void failed(Object data) {
            // let the user retry after a failed submission
            btnSubmit.setEnabled(true);
            Log.d(TAG, "#######提交作业失败#########" + data.toString());
            hideCricleProgress();
            DialogUtil.showError(VideoExplainOnlineAnswerResultActivity.this, data);
        }

        @Override
        public void failed(int code, Object data) {
            // The error code is ignored, and failures are handled the same way as the one-argument
            // form.
            failed(data);
        }
    }

    /**
     * Sums the score of every parsed answer. For example, scores of 2.5, 3 and 4.5 give 10.0. A
     * null or empty list, as parsed from "null" or "[]", gives 0.
     */
    private float getOnlineScore(String source) {
        Type listType;
        listType = new TypeToken<List<TempWorkAnswers>>() {
        }.getType();
        List<TempWorkAnswers> tempList = mGson.fromJson(source, listType);
        float totalScore = 0;
        if (null != tempList && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                totalScore += tempList.get(i).getScore();
            }
        }
        return totalScore;
    }

    /**
     * 获取得分(课外听力)/掌握率(视频讲解--重记忆课)
     */
    private float getScoreOrMasterRate(String source) {
        Type listType;
        float score = 0;
        listType = new TypeToken<List<VideoExplainWorkAnswers>>() {
        }.getType();
        List<VideoExplainWorkAnswers> tempList = mGson.fromJson(source, listType);
        int totalQuestion = 0;
        int masteredNum = 0;
        int miliiMasterNum = 0;
        if (mModule.getModuleInfo().getModuleId() == 123) {
            if (null != tempList && tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    VideoExplainWorkAnswers videoExplainWorkAnswers = tempList.get(i);
                    if (mModule.getModuleInfo().getModuleId() == 123) {// 视频讲解
                        if (videoExplainWorkAnswers.getMasteredStatus() == 0) {// 听力掌握状态
                            masteredNum++;
                        } else if (videoExplainWorkAnswers.getMasteredStatus() == 1) {
                            miliiMasterNum++;
                        } else if (videoExplainWorkAnswers.getMasteredStatus() == 2) {
                            masteredNum++;
                        }
                    }
                }
                totalQuestion = masteredNum + miliiMasterNum;
            }

            // A total of zero skips the ratio entirely, so an empty list or one with only unknown
            // statuses returns 0 instead of dividing by zero.
            if (totalQuestion > 0) {
                score = (float) RatioUtil.getRatio(miliiMasterNum, totalQuestion, 2);
                score *= 100;
            }
            return score;
        }
        return score;
    }
}
