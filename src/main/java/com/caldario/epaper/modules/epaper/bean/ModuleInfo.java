/*
 * Holds only the module's numeric id, which Gson fills when a Module is parsed.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

public class ModuleInfo implements Serializable {
	private int moduleId;

	public int getModuleId() {
		return moduleId;
	}
}
