/*
 * Serializable position of one sub-question in a paper, given by a question number and a
 * sub-question number, plus the student's mark for it as text.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 试卷中的一个小题位置
 */
public class PaperItem implements Serializable {
	private int questionNumber;
	/**
	 * Both numbers are plain ints defaulting to 0; nothing here checks that they name a
	 * sub-question that exists.
	 */
	private int questionItemNumber;
	/** 学生这一小题的得分，未批阅为空 */
	private String score;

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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
