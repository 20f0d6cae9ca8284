/*
 * Lets lists and hash sets match resources by file, because equals and hashCode both use
 * resourceFile alone; two entries with a null file are equal too, and with no setter the hash
 * stays the same once the entry is parsed.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * One resource of a module. Two entries are the same resource when they name the same file.
 */
public class ModuleContent implements Serializable {
	private String resourceFile;

	public String getResourceFile() {
		return resourceFile;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ModuleContent && Objects.equals(resourceFile, ((ModuleContent) o).resourceFile);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(resourceFile);
	}
}
