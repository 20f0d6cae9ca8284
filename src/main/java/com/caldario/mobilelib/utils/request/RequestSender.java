/*
 * Sends HTTP requests through one AsyncHttpClient and passes replies to JSON handlers that call a
 * ResultCallback. send first appends verification info to the URL. It then issues a POST for type
 * 1 or a GET for type 0; any other type sends nothing.
 */
package com.caldario.mobilelib.utils.request;

import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.HttpHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class RequestSender {
    AsyncHttpClient client;

    /**
     * The code JsonResponseHandler reports when a failed request returns no JSON body.
     */
    final int errorCode = -105;

    public RequestSender() {
        client = new AsyncHttpClient();
        // 180 * 1000 = 180000 ms, which is three minutes.
        client.setTimeout(180 * 1000);
        client.setMaxConnections(20);
    }

    public void send(int type, String url, RequestParams params,
                     ResultCallback callback, Class<?> clazz, Type resultType) {
        // Verification info is always requested here, so it is appended whenever BaseRequest holds
        // some.
        url = appendVerifyInfo(true, url);

        if (type == 1) {
            client.post(url, params,
                    new JsonResponseHandler(this, clazz, resultType, callback));
        } else if (type == 0) {
            client.get(url, params,
                    new JsonGetResponseHandler(this, clazz, resultType, callback));
        }
    }

    /**
     * Returns the URL unchanged when it is null, when need is false or when no verify info exists.
     * Otherwise it concatenates the string from HttpHelper.getVerifyStr directly, with no
     * separator added here.
     */
    public String appendVerifyInfo(boolean need, String url) {
        if (null != url) {
            if (need) {
                if (BaseRequest.getVerifyInfo() == null) {
                    if (!url.endsWith("?") && !url.contains("?")) {
                        // no query separator is appended here
                    }
                } else {
                    url = url + HttpHelper
                            .getVerifyStr(BaseRequest.getVerifyInfo());
                }

            } else if (!url.endsWith("?") && !url.contains("?")) {
                // no query separator is appended here
            }
        }
        return url;

    }
}
