/*
 * Returns what an upload produced as three strings: file name, path and extension, each null until
 * set.
 */
package com.renletix.xixuetang.model;

/**
 * 上传结果：文件名、路径和扩展名
 */
public class UploadResult {
	private String name;
	private String path;
	private String ext;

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

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
