/*
 * Serializable record of one answer to an exam item: the item's int id, the answer text, a
 * correctness flag held as text and an attachment path.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 学生对测练题的作答
 */
public class ExamAnswer implements Serializable {
	private int examItemId;
	private String result;
	/**
	 * A String rather than a boolean, so callers must compare text to learn whether the answer is
	 * right.
	 */
	private String isRight;
	private String resultFile;

	public int getExamItemId() {
		return examItemId;
	}

	public void setExamItemId(int examItemId) {
		this.examItemId = examItemId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getIsRight() {
		return isRight;
	}

	public void setIsRight(String isRight) {
		this.isRight = isRight;
	}

	public String getResultFile() {
		return resultFile;
	}

	public void setResultFile(String resultFile) {
		this.resultFile = resultFile;
	}
}
