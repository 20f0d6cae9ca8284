/*
 * Both fields are filled only by parsing, since the class has no setters or constructor of its
 * own.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

public class Module implements Serializable {
	private ModuleInfo moduleInfo;
	private List<ModuleContent> resourceList;

	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	public List<ModuleContent> getResourceList() {
		return resourceList;
	}
}
