/*
 * Turns a server reply of the form {ret, errcode, msg, data} into one ResultCallback call. A "ret"
 * of 0 means success, with "data" parsed by Gson into clazz or else type; any other "ret" means
 * failure with "errcode" and "msg". The library's success and failure entry points both apply
 * these rules, so when there is a JSON body the HTTP status does not decide the outcome.
 */
package com.caldario.mobilelib.utils.request;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same reply rules as JsonResponseHandler. RequestSender uses this one for type 0 requests, so a
 * change to the reply rules belongs in both.
 */
class JsonGetResponseHandler extends JsonHttpResponseHandler {

    /**
     * Used only for its errorCode, which is sent when a failure has no body.
     */
    final RequestSender requestSender;
    final Class clazz;
    final Type type;
    /**
     * May be null; the reply is still parsed, but nobody is told the outcome.
     */
    final ResultCallback callback;

    JsonGetResponseHandler(RequestSender requestSender, Class clazz, Type type,
                           ResultCallback callback) {
        super();
        this.requestSender = requestSender;
        this.clazz = clazz;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A null body with a success status ends here without any callback.
        if (response != null) {
            try {
                // A missing "ret" or "msg" is only printed, and the callback stays silent.
                int resultRet = response.getInt("ret");
                if (resultRet == 0) {
                    Object result = null;
                    // A success without "data" is still reported as success, with result null.
                    if (response.has("data")) {
                        Gson gson = new Gson();
                        // clazz is tried before type. If neither is set, result stays null.
                        if (null != clazz) {
                            // getString turns the "data" value, object or array alike, back into
                            // JSON text for Gson to parse.
                            result = gson.fromJson(response.getString("data"),
                                    clazz);
                        } else if (null != type) {
                            result = gson.fromJson(response.getString("data"),
                                    type);
                        }
                    }
                    if (callback != null) {
                        // "errcode" defaults to 0 when absent.
                        int resultErrCode = response.has("errcode") ? response
                                .getInt("errcode") : 0;
                        // For {"ret":0,"msg":"ok","data":{...}} this gives onSuccess(parsed data,
                        // 0, 0, "ok").
                        callback.onSuccess(result, resultRet, resultErrCode,
                                response.getString("msg"));
                    }
                } else {
                    // Any nonzero "ret" means failure, and "ret" itself is not passed on:
                    // {"ret":3,"errcode":12,"msg":"x"} gives onFailure(12, "x").
                    if (callback != null) {
                        int errorCode = response.has("errcode") ? response
                                .getInt("errcode") : 0;
                        callback.onFailure(errorCode, response.getString("msg"));
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * An HTTP failure with a JSON body is judged by its "ret", so a "ret" of 0 still ends in
     * onSuccess.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        try {
            // No body gives RequestSender's errorCode (-105) with the fixed message. The return
            // keeps the parsing below away from a null object.
            if (errorResponse == null) {
                if (callback != null) {
                    callback.onFailure(requestSender.errorCode, "网络异常");
                }
                return;
            }
            // From here the error body goes through the same steps as onSuccess; a change to one
            // copy belongs in the other.
            int resultRet = errorResponse.getInt("ret");
            if (resultRet == 0) {
                Object result = null;
                if (errorResponse.has("data")) {
                    Gson gson = new Gson();
                    if (null != clazz) {
                        result = gson.fromJson(errorResponse.getString("data"),
                                clazz);
                    } else if (null != type) {
                        result = gson.fromJson(errorResponse.getString("data"),
                                type);
                    }
                }
                if (callback != null) {
                    int resultErrCode = errorResponse.has("errcode") ? errorResponse
                            .getInt("errcode") : 0;
                    callback.onSuccess(result, resultRet, resultErrCode,
                            errorResponse.getString("msg"));
                }
            } else {
                if (callback != null) {
                    // The failure carries errcode, not the HTTP status; a body without errcode
                    // gives 0.
                    int errorCode = errorResponse.has("errcode") ? errorResponse
                            .getInt("errcode") : 0;
                    callback.onFailure(errorCode,
                            errorResponse.getString("msg"));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
