/*
 * Builds every path from one base folder on the primary external storage, joined with
 * File.separator; nothing here creates or checks a folder or file. For example, book 7 and chapter
 * 3 give .../caldario/epaper/books/7/3/main.json.
 */
package com.caldario.epaper.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the downloaded content lies: the pages in html/, each chapter's main file in
 * books/bookId/chapterId/main.json, the catalogues in catalogue/ and the resources in resource/,
 * all under caldario/epaper on the external storage.
 */
public class StorageUtil {

	private static String getBaseFolder() {
		return Environment.getExternalStorageDirectory() + File.separator + "caldario" + File.separator + "epaper";
	}

	public static String getHtmlFolder() {
		return getBaseFolder() + File.separator + "html";
	}

	public static String getMainFilePath(String bookId, String chapterId) {
		return getBaseFolder() + File.separator + "books" + File.separator + bookId + File.separator
				+ chapterId + File.separator + "main.json";
	}

	public static String getCatalogueFolder() {
		return getBaseFolder() + File.separator + "catalogue";
	}

	/**
	 * resourceFile is appended as it is, so a name that holds subfolders resolves into those
	 * subfolders under resource.
	 */
	public static String getResourcePath(String resourceFile) {
		return getBaseFolder() + File.separator + "resource" + File.separator + resourceFile;
	}
}
