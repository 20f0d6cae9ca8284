/*
 * Holds the joined class's id and name; the class has no accessors for them.
 */
package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * The class the user has joined.
 */
public class Clazz implements Serializable {
	private String classId;
	private String className;
}
