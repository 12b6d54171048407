/*
 * Serializable record of name, path and type strings for reply attachments. Each string is stored
 * whole, and splitting any combined value is left to callers.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 回复附件，文件名、路径和类型以逗号分隔
 */
public class ReplyFile implements Serializable {
	private String fileName;
	private String filePath;
	private String fileType;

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

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
