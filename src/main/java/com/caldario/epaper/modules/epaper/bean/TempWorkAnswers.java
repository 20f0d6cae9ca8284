/*
 * Holds a score that Gson fills; with no setter it stays 0 unless parsed.
 */
package com.caldario.epaper.modules.epaper.bean;

public class TempWorkAnswers {
	private float score;

	public float getScore() {
		return score;
	}
}
