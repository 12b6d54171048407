package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 试卷中的一个小题位置
 */
public class PaperItem implements Serializable {
	private int questionNumber;
	private int questionItemNumber;

	public int getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	public int getQuestionItemNumber() {
		return questionItemNumber;
	}

	public void setQuestionItemNumber(int questionItemNumber) {
		this.questionItemNumber = questionItemNumber;
	}
}
