/*
 * Serializable pair of attachment name and path strings, both null until set.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 试卷附件
 */
public class PaperFile implements Serializable {
	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
