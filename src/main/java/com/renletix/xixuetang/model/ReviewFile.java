/*
 * Holds one attachment of a student's feedback as a name and a path; StuInfo carries a list of
 * these in its fileList, which is null until set.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 反馈附件，文件名和路径以逗号分隔
 */
public class ReviewFile implements Serializable {
	private String fileName;
	private String filePath;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
