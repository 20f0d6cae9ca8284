/*
 * Walks one payment through WxPayHelper the way a paying screen would: initPay with a listener and
 * app id, sendReq with an order, dealWithWeixinOnResp when WeChat's reply arrives,
 * onResumeResultData when the screen comes back, then release. The stubbed WeChat SDK reports no
 * app installed and sends nothing, so the reply is built by hand. The listener only prints, so the
 * run shows which callback the reply reaches.
 */
package com.caldario.mobilepay;

import android.app.Activity;

import com.caldario.mobilepay.bean.OrderInfo;
import com.caldario.mobilepay.weixin.WxPayHelper;
import com.caldario.mobilepay.weixin.WxPayListener;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: a screen pays an order with WxPayHelper. Run: mvn -B test -Dtest=WxPayExample
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayExample {
    @Test
    public void payAnOrder() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WxPayHelper helper = WxPayHelper.getInstance();
        helper.initPay(screen, new WxPayListener() {
            @Override
            public void onWXPaySucc(String message) {
                System.out.println("paid: " + message);
            }

            @Override
            public void onWXPayFailure(int errCode, String message) {
                System.out.println("payment failed: " + errCode + " " + message);
            }

            @Override
            public void onWXPayCencel() {
                System.out.println("payment cancelled");
            }
        }, "wx0example");
        // Prints false here, since the stub's API always reports no WeChat app.
        System.out.println("WeChat installed: " + helper.isWXAppInstalled());
        // Gson fills OrderInfo by matching these JSON keys to its fields or their serialized
        // names.
        OrderInfo order = new Gson().fromJson("{\"appid\":\"wx0example\",\"partnerid\":\"1900000109\","
                + "\"prepayid\":\"wx201410272009395522657a690389285100\",\"noncestr\":\"5K8264ILTKCH16CQ\","
                + "\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}", OrderInfo.class);
        helper.sendReq(order);
        // WeChat's callback screen hands its reply on; without WeChat the user gets back unpaid.
        PayResp resp = new PayResp();
        // -2 is a user cancel, so once the screen resumes the listener's onWXPayCencel prints.
        resp.errCode = -2;
        helper.dealWithWeixinOnResp(resp);
        // The paying screen resumes.
        helper.onResumeResultData();
        helper.release();
    }
}
