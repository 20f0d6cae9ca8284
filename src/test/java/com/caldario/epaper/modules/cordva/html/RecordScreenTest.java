/*
 * Robolectric tests for NewLsWorkRcordActivity, which loads a local html page into a WebView and
 * answers calls made through its bridge. open signs in user u9 and starts the screen with a title,
 * an optional teacher comment, work status 2, work id dw1, and module 7 whose resource is
 * r/abc_2.json. The controller is kept so that close can pause, stop and destroy the screen after
 * each test. ask calls the bridge directly and returns the last script the screen evaluated, and
 * write lays down the local files the screen reads.
 */
package com.caldario.epaper.modules.cordva.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.cordva.BaseHtmlActicity;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.util.StorageUtil;
import com.caldario.epaper.util.download.DownLoadInfo;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {
    private static final Gson GSON = new Gson();
    private ActivityController<NewLsWorkRcordActivity> controller;

    private NewLsWorkRcordActivity open(String teacherComment) {
        EApplication.getInstance().setUserInfoBase(GSON.fromJson("{\"userId\":\"u9\"}", UserInfoBase.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLsWorkRcordActivity.class)
                .putExtra("INTENT_STRING_TITLE", "测验结果")
                .putExtra("INTENT_FLAG_TEACHER_COMMENT", teacherComment)
                .putExtra("INTENT_FLAG_WORK_STATUS", 2)
                .putExtra("INTENT_FLAG_ID", "dw1")
                .putExtra("INTENT_FLAG_OBJ", GSON.fromJson(
                        "{\"moduleInfo\":{\"moduleId\":7},\"resourceList\":[{\"resourceFile\":\"r/abc_2.json\"}]}", Module.class))
                .putExtra("INTENT_FLAG_DOWNLOAD_INFO", GSON.fromJson("{\"bookId\":\"b\",\"chapterId\":\"c\"}", DownLoadInfo.class));
        // Kept in the field for close, so every test must call open or close finds no controller.
        controller = Robolectric.buildActivity(NewLsWorkRcordActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static String ask(NewLsWorkRcordActivity activity, String id, String json) {
        WebView webView = activity.findViewById(R.id.cordova_web_view);
        ((BaseHtmlActicity.Bridge) shadowOf(webView).getJavascriptInterface(BaseHtmlActicity.BRIDGE_NAME))
                .exec(id, json, "cb1");
        // Returns null when no script has run yet. If this call evaluated nothing, it returns an
        // earlier script.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private static void write(String path, String text) throws Exception {
        // Missing folders are created first, and an existing file is overwritten.
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void opensLocalPageTitledAndShowsTeacherComment() {
        NewLsWorkRcordActivity activity = open("写得很好");
        WebView webView = activity.findViewById(R.id.cordova_web_view);
        // The page is loaded as a file URL from the html folder.
        assertEquals("file://" + StorageUtil.getHtmlFolder() + "/lsResult.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("测验结果", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // The right title button shows the teacher comment in a dialog.
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals("写得很好", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void withoutCommentTheRightButtonStaysOff() {
        // With a null comment, that button stays disabled.
        assertEquals(false, open(null).findViewById(R.id.title_right_btn).isEnabled());
    }

    @Test
    public void getJsonDataSendsTheMatchingResourceFile() throws Exception {
        // The main file for book b and chapter c names the catalogue file. The catalogue holds
        // module 3 and module 7, and both list r/abc_2.json.
        write(StorageUtil.getMainFilePath("b", "c"), "{\"catalogueFile\":\"cat.json\"}");
        write(StorageUtil.getCatalogueFolder() + "/cat.json", "[{\"moduleInfo\":{\"moduleId\":3},\"resourceList\":[{\"resourceFile\":\"r/abc_2.json\"}]},"
                + "{\"moduleInfo\":{\"moduleId\":7},\"resourceList\":[{\"resourceFile\":\"r/x_1.json\"},{\"resourceFile\":\"r/abc_2.json\"}]}]");
        write(StorageUtil.getResourcePath("r/e9430760-9f2e-4256-af76-3bd8980a9de4_2.json"), "{\"q\":\"它\"}");
        // The reply wraps the text of the resource file as one JSON string literal with escaped
        // quotes, passed to cb1.
        assertEquals("cb1(\"{\\\"q\\\":\\\"它\\\"}\")", ask(open(null), "GetJsonData", "{\"source\":3}"));
    }

    @Test
    public void missingMainFileShowsErrorToast() {
        // Deleting the main file makes GetJsonData fail, whatever an earlier run left there. No
        // script is evaluated, and a toast reports the read error.
        new File(StorageUtil.getMainFilePath("b", "c")).delete();
        assertNull(ask(open(null), "GetJsonData", "{\"source\":3}"));
        assertEquals("读取本地数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userInfoAndWorkStatusAnswerOnlySource3() throws Exception {
        // The verify info supplies clientId c1 for the user reply.
        BaseRequest.setVerifyInfo(GSON.fromJson("{\"clientId\":\"c1\",\"accessToken\":\"t1\"}", BaseRequest.VerifyInfo.class));
        NewLsWorkRcordActivity activity = open(null);
        // source 1 gets no reply, so the last evaluated script is still null.
        assertNull(ask(activity, "GetUserInfo", "{\"source\":1}"));
        String reply = ask(activity, "GetUserInfo", "{\"source\":3}");
        // The reply has the form cb1("..."). substring(4, length - 1) keeps the quoted literal
        // between cb1( and the closing parenthesis. Wrapping it as {"r":...} lets JSONObject
        // unescape it into the inner JSON text, which is then parsed.
        JSONObject user = new JSONObject(new JSONObject("{\"r\":" + reply.substring(4, reply.length() - 1) + "}").getString("r"));
        assertEquals("c1", user.getString("clientId"));
        assertEquals("u9", user.getString("userId"));
        assertEquals("dw1", user.getString("doWorkId"));
        // The test never sets brandId, yet it comes back as the string 1.
        assertEquals("1", user.getString("brandId"));
        // The work status 2 from the intent comes back as a JSON number.
        assertEquals("cb1(\"{\\\"workStatus\\\":2}\")", ask(activity, "GetWorkStatus", "{\"source\":3}"));
    }
}
