/*
 * Holds the catalogue file name that Gson reads from a chapter's main file.
 */
package com.caldario.mobilelib.bean;

/**
 * A chapter's main file: it names the catalogue.
 */
public class Main {
	private String catalogueFile;

	public String getCatalogueFile() {
		return catalogueFile;
	}
}
