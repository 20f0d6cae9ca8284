/*
 * Builds implicit intents from the action strings and resolves the back-button text to a string
 * before sending it, so the target screen receives text, not a resource id. jumpToAddClass waits
 * for a result under requestCode, which comes back to the caller's onActivityResult;
 * jumpToWorkDetail does not wait for one.
 */
package com.caldario.epaper.modules.me.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens of the app that live outside this source, each by its intent action.
 */
public class ActivityNavigator {
	public static final String ACTION_ADD_CLASS = "com.caldario.epaper.action.ADD_CLASS";
	public static final String ACTION_WORK_DETAIL = "com.caldario.epaper.action.WORK_DETAIL";

	public static void jumpToAddClass(int backTextId, Activity activity, int type, int requestCode) {
		activity.startActivityForResult(new Intent(ACTION_ADD_CLASS)
				.putExtra("INTENT_FLAG_BACK_TEXT", activity.getString(backTextId))
				.putExtra("INTENT_FLAG_TYPE", type), requestCode);
	}

	public static void jumpToWorkDetail(int type, Activity activity, int backTextId, int position) {
		activity.startActivity(new Intent(ACTION_WORK_DETAIL)
				.putExtra("INTENT_FLAG_TYPE", type)
				.putExtra("INTENT_FLAG_BACK_TEXT", activity.getString(backTextId))
				.putExtra("INTENT_FLAG_POSITION", position));
	}
}
