/*
 * Holds a video entry's title, which is set at construction and never changes.
 */
package com.lecloud.skin.entity;

/**
 * A video of the list that the player can switch to.
 */
public class LeViedo {
	private final String title;

	public LeViedo(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
