/*
 * Keeps one VerifyInfo in a static field for the whole process. setVerifyInfo replaces it, and
 * getVerifyInfo returns that same object, or null before the first set. HttpHelper turns it into
 * query parameters.
 */
package com.caldario.libs.utils.volley;

/**
 * Holds the credentials that sign-in sets; every request carries them.
 */
public class BaseRequest {
	private static VerifyInfo verifyInfo;

	public static VerifyInfo getVerifyInfo() {
		return verifyInfo;
	}

	public static void setVerifyInfo(VerifyInfo info) {
		verifyInfo = info;
	}

	/**
	 * Has getters only; each getter supplies one query parameter in HttpHelper.getVerifyStr.
	 */
	public static class VerifyInfo {
		private String clientId;
		private String accessToken;
		private String openId;
		private String oauthVersion;
		private String scope;
		private String clientIp;
		private String termType;

		public String getClientId() {
			return clientId;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public String getOpenId() {
			return openId;
		}

		public String getOauthVersion() {
			return oauthVersion;
		}

		public String getScope() {
			return scope;
		}

		public String getClientIp() {
			return clientIp;
		}

		public String getTermType() {
			return termType;
		}
	}
}
