/*
 * Turns an async-http JSON reply into ResultCallback calls by reading the server's "ret" field.
 * When ret is 0, the "data" field is parsed with Gson and passed to onSuccess along with ret,
 * "errcode" (0 when absent) and "msg". Any other ret goes to onFailure with errcode and msg.
 * Failed HTTP responses that carry a JSON body are decoded the same way, so a body with ret 0
 * still reaches onSuccess. A JSONException is only printed, and the callback is never invoked.
 */
package com.caldario.mobilelib.utils.request;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseHandler extends JsonHttpResponseHandler {

    final RequestSender requestSender;
    /**
     * The target class for the Gson parse; when set, it takes precedence over type.
     */
    final Class clazz;
    /**
     * A generic Type used for the Gson parse only when clazz is null.
     */
    final Type type;
    final ResultCallback callback;

    JsonResponseHandler(RequestSender requestSender, Class clazz, Type type,
                        ResultCallback callback) {
        super();
        this.requestSender = requestSender;
        this.clazz = clazz;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A null body produces no callback at all.
        if (response != null) {
            try {
                // getInt throws when "ret" is missing, which skips to the catch and leaves the
                // callback uncalled.
                int resultRet = response.getInt("ret");
                if (resultRet == 0) {
                    Object result = null;
                    if (response.has("data")) {
                        Gson gson = new Gson();
                        // When clazz and type are both null, or when "data" is absent, onSuccess
                        // receives a null result.
                        if (null != clazz) {
                            // getString returns the data value as JSON text, which Gson then
                            // parses into the target.
                            result = gson.fromJson(response.getString("data"),
                                    clazz);
                        } else if (null != type) {
                            result = gson.fromJson(response.getString("data"),
                                    type);
                        }
                    }
                    if (callback != null) {
                        int resultErrCode = response.has("errcode") ? response
                                .getInt("errcode") : 0;
                        // getString("msg") throws when "msg" is absent, so the success callback is
                        // skipped in that case too.
                        callback.onSuccess(result, resultRet, resultErrCode,
                                response.getString("msg"));
                    }
                } else {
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

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        try {
            // With no JSON body, report RequestSender's errorCode (-105) with the fixed
            // network-error message.
            if (errorResponse == null) {
                if (callback != null) {
                    callback.onFailure(requestSender.errorCode, "网络异常");
                }

            } else {
                // Same decoding as onSuccess, applied to the error body.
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
                        int errorCode = errorResponse.has("errcode") ? errorResponse
                                .getInt("errcode") : 0;
                        callback.onFailure(errorCode,
                                errorResponse.getString("msg"));
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

}
