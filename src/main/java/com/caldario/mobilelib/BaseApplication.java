/*
 * The user is an instance field of the Application, so it lasts as long as the process and is null
 * until it is set.
 */
package com.caldario.mobilelib;

import android.app.Application;

import com.caldario.mobilelib.bean.UserInfoBase;

/**
 * Keeps the signed-in user, which the sign-in screen sets.
 */
public class BaseApplication extends Application {
	private UserInfoBase userInfoBase;

	public UserInfoBase getUserInfoBase() {
		return userInfoBase;
	}

	public void setUserInfoBase(UserInfoBase userInfoBase) {
		this.userInfoBase = userInfoBase;
	}
}
