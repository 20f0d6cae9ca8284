/*
 * onCreate sets the static instance and repoId, so both are null until the application has been
 * created; getUserInfo only forwards to the user that BaseApplication keeps.
 */
package com.caldario.epaper.application;

import com.caldario.epaper.StringIds;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.mobilelib.BaseApplication;
import com.caldario.mobilelib.bean.UserInfoBase;

/**
 * The app: keeps the signed-in user and the joined class, which the sign-in and class joining
 * screens set.
 */
public class EApplication extends BaseApplication {
	/** The brand id, read from the resources at start. */
	public static String repoId;
	private static EApplication instance;
	/**
	 * Lives only in memory and stays null until setClazz is called.
	 */
	private Clazz clazz;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		repoId = getString(StringIds.brand_id);
	}

	public static EApplication getInstance() {
		return instance;
	}

	public Clazz getClazz() {
		return clazz;
	}

	public void setClazz(Clazz clazz) {
		this.clazz = clazz;
	}

	public UserInfoBase getUserInfo() {
		return getUserInfoBase();
	}
}
