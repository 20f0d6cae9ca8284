/*
 * Tests WxPayHelper against the stubbed WeChat SDK. Each test takes the shared instance and
 * initialises it with a listener that logs every callback into heard. It then feeds replies by
 * hand and checks what reached the listener. Replies wait for onResumeResultData, and release
 * after every test makes the next one start from a new instance.
 */
package com.caldario.mobilepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.caldario.mobilepay.bean.OrderInfo;
import com.caldario.mobilepay.weixin.WxPayHelper;
import com.caldario.mobilepay.weixin.WxPayListener;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {
    /**
     * JUnit makes a new test object for each test method, so this log starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    private WxPayHelper init() {
        WxPayHelper helper = WxPayHelper.getInstance();
        helper.initPay(RuntimeEnvironment.getApplication(), new WxPayListener() {
            @Override
            public void onWXPaySucc(String message) {
                heard.add("succ");
            }

            @Override
            public void onWXPayFailure(int errCode, String message) {
                heard.add(errCode + " " + message);
            }

            @Override
            public void onWXPayCencel() {
                heard.add("cancel");
            }
        }, "wx-app");
        return helper;
    }

    private static PayResp reply(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        return resp;
    }

    @After
    public void release() {
        // getInstance hands out one shared helper; releasing it stops one test's listener or
        // stored reply from reaching the next.
        WxPayHelper.getInstance().release();
    }

    @Test
    public void storedReplyReachesListenerOnceAfterResume() {
        WxPayHelper helper = init();
        helper.sendReq(new Gson().fromJson("{\"appid\":\"wx-app\",\"prepayid\":\"p1\"}", OrderInfo.class));
        helper.dealWithWeixinOnResp(reply(0, "ok"));
        // Nothing is heard until the screen resumes, and the second resume adds nothing, so a
        // reply is delivered once.
        assertEquals(List.of(), heard);
        helper.onResumeResultData();
        helper.onResumeResultData();
        assertEquals(List.of("succ"), heard);
    }

    @Test
    public void failureCancelAndOtherCodes() {
        WxPayHelper helper = init();
        for (int code : new int[] {-1, -2, -3}) {
            helper.dealWithWeixinOnResp(reply(code, "bad sign"));
            helper.onResumeResultData();
        }
        // -1 reaches onWXPayFailure with the reply's errStr after a fixed prefix, -2 reaches
        // onWXPayCencel, and -3 reaches no callback.
        assertEquals(List.of("-1 支付错误:bad sign", "cancel"), heard);
    }

    @Test
    public void noWeChatAndReleaseGivesNewHelper() {
        WxPayHelper first = WxPayHelper.getInstance();
        assertFalse(first.isWXAppInstalled());
        init();
        assertFalse(first.isWXAppInstalled());
        first.release();
        assertNotSame(first, WxPayHelper.getInstance());
    }
}
