/*
 * Names the teacher-comment icon's drawable id under this package.
 */
package com.caldario.epaper;

public class IconRes {
	public static final int icon_teacher_comment = R.drawable.icon_teacher_comment;
}
