/*
 * Reads downloaded files as UTF-8 text through one shared instance that has no state, and reports
 * on the calling thread. readLocalData parses the text with Gson, and readFileText hands the text
 * over as it is. Each call ends in exactly one of success or failed.
 */
package com.caldario.epaper.modules.epaper.dao;

import com.caldario.epaper.StringIds;
import com.caldario.mobilelib.callback.BaseCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads downloaded files. A file that is missing or can't be read reaches callback.failed with
 * the id of the error message.
 */
public class RequestManager {
	private static final RequestManager instance = new RequestManager();

	public static RequestManager getInstance() {
		return instance;
	}

	/**
	 * Parses a local JSON file into type (a class, or a type such as a list of modules).
	 */
	public void readLocalData(String path, Type type, BaseCallBack callback) {
		Object data;
		try {
			// An empty file parses to null, which reaches success as null data rather than failed.
			data = new Gson().fromJson(readText(path), type);
		} catch (IOException | JsonParseException e) {
			callback.failed(StringIds.read_local_data_failed);
			return;
		}
		// success is called outside the try, so an exception thrown by the callback is not turned
		// into a failed call.
		callback.success(data);
	}

	public void readFileText(String path, BaseCallBack callback) {
		String text;
		try {
			text = readText(path);
		} catch (IOException e) {
			callback.failed(StringIds.read_local_data_failed);
			return;
		}
		callback.success(text);
	}

	private static String readText(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}
}
