/*
 * Serializable exam item: an int id, an int type code, an option count, the reference answer text
 * and an answer file path.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 测练题：题型、选项数、答案及答案文件
 */
public class ExamItem implements Serializable {
	private int id;
	/**
	 * The type and option count are raw ints with no range check, so 0 is what an unset field
	 * reads as.
	 */
	private int type;
	private int itemCount;
	private String result;
	private String resultFile;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultFile() {
		return resultFile;
	}

	public void setResultFile(String resultFile) {
		this.resultFile = resultFile;
	}
}
