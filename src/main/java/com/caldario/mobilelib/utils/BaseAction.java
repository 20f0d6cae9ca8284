package com.caldario.mobilelib.utils;

/**
 * Server address of every endpoint. HOST is a setting: the system property caldario.host.
 */
public class BaseAction {
	public static final String HOST = System.getProperty("caldario.host", "http://localhost:8080");

	/**
	 * An action name with no address of its own is a path on HOST.
	 */
	public String getActionUrl(String actionName) {
		return HOST + actionName;
	}
}
