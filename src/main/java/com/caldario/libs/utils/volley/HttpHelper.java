/*
 * Builds the query with Uri.Builder, which percent-encodes each value and joins the seven pairs
 * with & in the order written. Some parameter names differ from the field names, such as openid,
 * oauth_version, clientip and termtype.
 */
package com.caldario.libs.utils.volley;

import android.net.Uri;

public class HttpHelper {
	/**
	 * The verify info as a query string, starting with its own "?".
	 */
	public static String getVerifyStr(BaseRequest.VerifyInfo info) {
		return new Uri.Builder()
				.appendQueryParameter("clientId", info.getClientId())
				.appendQueryParameter("accessToken", info.getAccessToken())
				.appendQueryParameter("openid", info.getOpenId())
				.appendQueryParameter("oauth_version", info.getOauthVersion())
				.appendQueryParameter("scope", info.getScope())
				.appendQueryParameter("clientip", info.getClientIp())
				.appendQueryParameter("termtype", info.getTermType())
				.toString();
	}
}
