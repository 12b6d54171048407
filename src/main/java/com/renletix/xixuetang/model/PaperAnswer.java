/*
 * Holds the state of one student's answer sheet: the question list, the answer list, three int
 * counters and an int status. Questions and answers sit in separate lists; each Answer carries
 * questionItemId to point back at its sub-question.
 */
package com.renletix.xixuetang.model;

import java.util.List;

/**
 * 学生试卷作答：题目、答案和当前位置
 */
public class PaperAnswer {
	private List<Question> questionList;
	private List<Answer> answerList;
	/**
	 * Both counters are plain ints with no range check against questionList or questionCount.
	 */
	private int currentCount;
	private int currentItemCount;
	private int questionCount;
	private int status;

	public List<Question> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<Question> questionList) {
		this.questionList = questionList;
	}

	public List<Answer> getAnswerList() {
		return answerList;
	}

	public void setAnswerList(List<Answer> answerList) {
		this.answerList = answerList;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public int getCurrentItemCount() {
		return currentItemCount;
	}

	public void setCurrentItemCount(int currentItemCount) {
		this.currentItemCount = currentItemCount;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
