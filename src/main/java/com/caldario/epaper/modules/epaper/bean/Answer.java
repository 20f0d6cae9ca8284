/*
 * Has only setters because RequestManager.submitWork writes it out with Gson, which reads the
 * private fields directly. Number fields that were never set go out as 0, and Gson by default
 * leaves null String fields out of the JSON.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/**
 * What a submission says of the work besides the answers.
 */
public class Answer implements Serializable {
	private String workId;
	private int workLong;
	private String classId;
	private String userName;
	private int workType;
	private float actualScore;

	public void setWorkId(String workId) {
		this.workId = workId;
	}

	public void setWorkLong(int workLong) {
		this.workLong = workLong;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	public void setActualScore(float actualScore) {
		this.actualScore = actualScore;
	}
}
