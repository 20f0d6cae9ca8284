/*
 * Names a download's book and chapter in the form StorageUtil.getMainFilePath takes them; the
 * class has getters only.
 */
package com.caldario.epaper.util.download;

import java.io.Serializable;

public class DownLoadInfo implements Serializable {
	private String bookId;
	private String chapterId;

	public String getBookId() {
		return bookId;
	}

	public String getChapterId() {
		return chapterId;
	}
}
