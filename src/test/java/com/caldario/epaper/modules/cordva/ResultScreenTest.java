/*
 * Robolectric tests for VideoExplainOnlineAnswerResultActivity. Each test starts a
 * SubmitWorkServer on the port of BaseAction.HOST and stops it afterwards, so the screen's submit
 * request reaches it. open builds the screen from extras, and signIn sets the app's user and
 * class. idleUntil, awaitDialog and click drive the main looper while the reply arrives. The tests
 * cover the score text for both types, then the submit outcomes: success dialog, detail
 * navigation, refusal toast and the join-class round trip.
 */
package com.caldario.epaper.modules.cordva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.util.ActivityNavigator;
import com.caldario.epaper.util.download.DownLoadInfo;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.utils.BaseAction;
import com.caldario.stub.SubmitWorkServer;
import com.google.gson.Gson;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    private static final Gson GSON = new Gson();
    private SubmitWorkServer server;

    @Before
    public void startServer() throws Exception {
        // URI.getPort gives -1 when HOST has no port, so the server needs HOST to carry one.
        server = new SubmitWorkServer(URI.create(BaseAction.HOST).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Static and package-private so it can be reused. Type, score and answers vary, while the
     * 125-second work time and the module and download info are always the same.
     */
    static VideoExplainOnlineAnswerResultActivity open(int type, String score, String answers) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("INTENT_FLAG_TYPE", type)
                .putExtra("INTENT_FLAG_WORK_SCORE", score)
                .putExtra("INTENT_FLAG_STR", answers)
                .putExtra("INTENT_FLAG_WORK_TIME", 125)
                .putExtra("INTENT_FLAG_OBJ", GSON.fromJson("{\"moduleInfo\":{\"moduleId\":123}}", Module.class))
                .putExtra("INTENT_FLAG_DOWNLOAD_INFO", GSON.fromJson("{\"bookId\":\"b\",\"chapterId\":\"c\"}", DownLoadInfo.class));
        // Points the intent at the screen class while keeping the MAIN action.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), VideoExplainOnlineAnswerResultActivity.class);
        return Robolectric.buildActivity(VideoExplainOnlineAnswerResultActivity.class, intent).setup().get();
    }

    private static void signIn(String user, boolean withClass) {
        EApplication.getInstance().setUserInfoBase(GSON.fromJson(user, UserInfoBase.class));
        // A null class is the state that makes submit ask the user to join a class first.
        EApplication.getInstance().setClazz(withClass ? new Clazz() : null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the main looper and the network run until done holds, for five seconds at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // done is tested before each round, so a condition that already holds costs no wait.
        // Sleeping before each idle lets the network thread post its reply before the looper is
        // drained.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static AlertDialog awaitDialog() throws InterruptedException {
        // If no dialog shows in time, this returns null or an older dialog, and the caller's next
        // call fails.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles once so that work the click posted, such as finishing or starting a screen, runs
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void type0ShowsMasteryRateOfModule123() {
        // Three of the four answers with status 0 or 1 are mastered, so 3/4 gives 75.0%. The entry
        // with status 5 is not counted in either number.
        Activity activity = open(0, null, "[{\"masteredStatus\":1},{\"masteredStatus\":1},{\"masteredStatus\":1},{\"masteredStatus\":0},{\"masteredStatus\":5}]");
        assertEquals("75.0%", text(activity, R.id.ls_result_score));
        // The 125 seconds set in open show as 2 minutes and 05 seconds, with two-digit seconds.
        assertEquals("用时 2分05秒", text(activity, R.id.show_total_time));
        assertEquals("成绩", text(activity, R.id.title_text));
    }

    @Test
    public void type1ShowsPassedScoreOrTheAnswersSum() {
        // A non-zero score string is shown as given. A score of 0 or null falls back to the sum of
        // the answers' scores: 30 + 12.5 = 42.5.
        assertEquals("80分", text(open(1, "80", "[]"), R.id.ls_result_score));
        assertEquals("42.5分", text(open(1, "0", "[{\"score\":30},{\"score\":12.5}]"), R.id.ls_result_score));
        assertEquals("42.5分", text(open(1, null, "[{\"score\":30},{\"score\":12.5}]"), R.id.ls_result_score));
    }

    @Test
    public void acceptedSubmitShowsSuccessDialogAndIKnowFinishesWithOk() throws Exception {
        // A user with an id and a class, so submit goes on to the server.
        signIn("{\"userId\":\"u1\",\"realName\":\"Li\"}", true);
        VideoExplainOnlineAnswerResultActivity activity = open(1, "0", "[{\"score\":30},{\"score\":12.5}]");
        activity.findViewById(R.id.submit_btn).performClick();
        AlertDialog dialog = awaitDialog();
        // The server keeps the last posted answer; the summed 42.5 travels as actualScore.
        assertTrue(server.lastAnswer, server.lastAnswer.contains("\"actualScore\":42.5"));
        assertEquals("作业提交成功", shadowOf(dialog).getMessage().toString());
        // The negative button finishes the screen with RESULT_OK and starts no other screen.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lookDetailOpensWorkDetail() throws Exception {
        signIn("{\"userId\":\"u1\",\"realName\":\"Li\"}", true);
        VideoExplainOnlineAnswerResultActivity activity = open(0, null, "[{\"masteredStatus\":1}]");
        activity.findViewById(R.id.submit_btn).performClick();
        // The positive button also finishes the screen, but it opens the work-detail action.
        click(awaitDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(ActivityNavigator.ACTION_WORK_DETAIL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedSubmitShowsErrorAndGivesButtonBack() throws Exception {
        // The user has no userId, and the test expects the server's refusal text as the toast.
        signIn("{\"realName\":\"Li\"}", true);
        VideoExplainOnlineAnswerResultActivity activity = open(1, "90", "[]");
        Button submit = activity.findViewById(R.id.submit_btn);
        submit.performClick();
        // Submit is disabled at once on click and enabled again only after the failure returns;
        // idleUntil waits for exactly that.
        assertFalse(submit.isEnabled());
        idleUntil(submit::isEnabled);
        assertEquals("userId and uuid are required", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isEnabled());
    }

    @Test
    public void withoutClassAsksToJoinOneFirst() throws Exception {
        signIn("{\"userId\":\"u1\",\"realName\":\"Li\"}", false);
        VideoExplainOnlineAnswerResultActivity activity = open(1, "90", "[]");
        Button submit = activity.findViewById(R.id.submit_btn);
        submit.performClick();
        AlertDialog dialog = awaitDialog();
        assertEquals("你还没有加入班级，加入班级后才能提交作业", shadowOf(dialog).getMessage().toString());
        // Declining the join prompt gives the submit button back.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Accepting starts the add-class screen for a result, with request code 1010.
        click(awaitDialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityNavigator.ACTION_ADD_CLASS, started.intent.getAction());
        assertEquals(1010, started.requestCode);

        // A cancelled join gives the button back. On the second try, the class is set before
        // RESULT_OK is delivered, and the screen then submits and shows the success dialog.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(submit.isEnabled());
        submit.performClick();
        click(awaitDialog(), AlertDialog.BUTTON_POSITIVE);
        EApplication.getInstance().setClazz(new Clazz());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("作业提交成功", shadowOf(awaitDialog()).getMessage().toString());
    }
}
