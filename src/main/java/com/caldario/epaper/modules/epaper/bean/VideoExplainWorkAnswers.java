/*
 * Holds a mastered status that Gson fills; with no setter it stays 0 unless parsed.
 */
package com.caldario.epaper.modules.epaper.bean;

public class VideoExplainWorkAnswers {
	private int masteredStatus;

	public int getMasteredStatus() {
		return masteredStatus;
	}
}
