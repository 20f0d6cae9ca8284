/*
 * Holds the user's id and real name with getters only; BaseApplication keeps the instance.
 */
package com.caldario.mobilelib.bean;

public class UserInfoBase {
	private String userId;
	private String realName;

	public String getUserId() {
		return userId;
	}

	public String getRealName() {
		return realName;
	}
}
