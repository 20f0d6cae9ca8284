/*
 * A launcher run as a test. It reads a JSON description named by the launch system property and
 * seeds the app's user, verify info and class from it. It writes the listed files beside the html
 * folder, then builds one of two activities with the described extras. Each step taps a view by id
 * name, presses a dialog button or calls the page bridge. After each step the loop idles the main
 * looper, and print dumps the view tree, the latest dialog and toast, the next started intent and
 * any new reply sent to the page.
 */
package com.caldario.epaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.cordva.BaseHtmlActicity;
import com.caldario.epaper.modules.cordva.VideoExplainOnlineAnswerResultActivity;
import com.caldario.epaper.modules.cordva.html.NewLsWorkRcordActivity;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.StorageUtil;
import com.caldario.epaper.util.download.DownLoadInfo;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a screen in Robolectric as Android would, from a JSON file, and does the file's steps.
 * Run: mvn -B test -Dtest=Launch -Dlaunch=FILE (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Extras whose keys appear here are parsed by Gson into these classes and put as Serializable.
     * Every other extra becomes an int or a string.
     */
    private static final Map<String, Class<?>> SERIALIZABLE = Map.of("INTENT_FLAG_OBJ", Module.class,
            "INTENT_FLAG_DOWNLOAD_INFO", DownLoadInfo.class);
    private final Gson gson = new Gson();
    /**
     * The last page reply printed, shared across print calls so that an unchanged reply is not
     * printed again.
     */
    private String lastReply;

    @Test
    public void launch() throws Exception {
        // The launch property must name a readable UTF-8 file. Without it, Paths.get gets null and
        // the test throws.
        JSONObject file = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("launch"))),
                StandardCharsets.UTF_8));
        // As sign-in and class joining would set them.
        EApplication app = EApplication.getInstance();
        // A missing key gives the text null, which Gson parses to a null object, so the app gets
        // no user. verifyInfo and clazz below work the same way.
        app.setUserInfoBase(gson.fromJson(file.optString("user", "null"), UserInfoBase.class));
        BaseRequest.setVerifyInfo(gson.fromJson(file.optString("verifyInfo", "null"), BaseRequest.VerifyInfo.class));
        app.setClazz(gson.fromJson(file.optString("clazz", "null"), Clazz.class));

        // Downloaded content, as the download would leave it: path under caldario/epaper -> text.
        JSONObject files = file.optJSONObject("files");
        // When files is absent the iterator is null, which ends the loop at once. Each key is a
        // relative path under the parent of the html folder, and its value is written as UTF-8,
        // replacing any earlier content.
        for (Iterator<String> paths = files == null ? null : files.keys(); paths != null && paths.hasNext(); ) {
            String path = paths.next();
            File target = new File(new File(StorageUtil.getHtmlFolder()).getParentFile(), path);
            // Missing folders are created first, since Files.write needs the parent folder to
            // exist.
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), files.getString(path).getBytes(StandardCharsets.UTF_8));
        }
        // Only the value record picks NewLsWorkRcordActivity; any other value opens the result
        // screen. A missing screen key makes getString throw JSONException.
        Class<? extends Activity> screen = "record".equals(file.getString("screen"))
                ? NewLsWorkRcordActivity.class : VideoExplainOnlineAnswerResultActivity.class;
        Intent intent = new Intent(app, screen);
        JSONObject extras = file.optJSONObject("extras");
        for (Iterator<String> keys = extras == null ? null : extras.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            // Listed keys are checked before the type tests, so their object values are
            // deserialized. For example, INTENT_FLAG_OBJ {"moduleInfo":{"moduleId":123}} becomes a
            // Module.
            if (SERIALIZABLE.containsKey(key)) {
                intent.putExtra(key, (Serializable) gson.fromJson(value.toString(), SERIALIZABLE.get(key)));
            } else if (value instanceof Integer) {
                // Whole numbers that fit an int arrive as Integer and are put as int extras.
                // Decimals, longs, booleans and nested values fall through to the string branch,
                // so 1.5 becomes the text 1.5.
                intent.putExtra(key, (int) (Integer) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
        // setup runs create, start, postCreate, resume and visible, so the screen is fully shown
        // before the first print.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        print(activity, "started " + screen.getSimpleName());

        JSONArray steps = file.optJSONArray("steps");
        // Steps run in file order. A step with none of the known keys still waits and prints.
        for (int i = 0; steps != null && i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            // A step holding several keys only does the first of tap, dialog and page. Any dialog
            // value other than positive presses the negative button.
            if (step.has("tap")) {
                // The tap value is looked up as an id name in the app package, and the matching
                // view is clicked.
                activity.findViewById(activity.getResources().getIdentifier(step.getString("tap"), "id",
                        activity.getPackageName())).performClick();
            } else if (step.has("dialog")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton("positive".equals(step.getString("dialog"))
                        ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else if (step.has("page")) {
                // The three strings are passed to the bridge's exec in order, for example
                // GetWorkStatus, {"source":3} and cb1, as the page's own call would pass them.
                JSONArray request = step.getJSONArray("page");
                WebView webView = activity.findViewById(R.id.cordova_web_view);
                ((BaseHtmlActicity.Bridge) shadowOf(webView).getJavascriptInterface(BaseHtmlActicity.BRIDGE_NAME))
                        .exec(request.getString(0), request.getString(1), request.getString(2));
            }
            // Let the main looper and the network settle.
            for (int wait = 0; wait < 40; wait++) {
                // Forty rounds of idling plus 50 ms sleeps give about two seconds per step for
                // background replies to post back to the main thread.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The print runs after the wait, so the output shows the screen as the step left it.
            print(activity, "step " + step);
        }
    }

    private void print(Activity activity, String what) {
        // When the screen is finishing, the result code is added, for example -1 (RESULT_OK) after
        // a button that finishes with success.
        System.out.println("== " + what + (activity.isFinishing()
                ? " (screen finishing, result " + shadowOf(activity).getResultCode() + ")" : ""));
        printViews(activity.getWindow().getDecorView());
        // The latest dialog stays known after it is dismissed, so the isShowing check keeps a
        // closed dialog from printing again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            AlertDialog alert = (AlertDialog) dialog;
            System.out.println("dialog: " + shadowOf(alert).getMessage() + " ["
                    + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        // The latest toast text persists, so the same toast is printed again on every later print.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes the intent it returns, so each started intent prints only
        // once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started intent: " + started.getAction() + " " + started.getExtras());
        }
        WebView webView = activity.findViewById(R.id.cordova_web_view);
        // Screens without the cordova WebView print no reply.
        String reply = webView == null ? null : shadowOf(webView).getLastEvaluatedJavascript();
        if (reply != null && !reply.equals(lastReply)) {
            System.out.println("reply to page: " + reply);
            lastReply = reply;
        }
    }

    /**
     * Walks the tree depth-first. A WebView prints its last loaded URL, and its children are not
     * visited. A group recurses into its children in order. Only text views with an id print, by
     * resource entry name, marked when disabled; buttons are TextViews, so they print too.
     */
    private static void printViews(View view) {
        if (view instanceof WebView) {
            System.out.println("page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        }
    }
}
