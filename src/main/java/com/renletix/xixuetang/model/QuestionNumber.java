/*
 * Holds three int counters, a display string and an answered flag for one question, each set and
 * read independently through plain accessors.
 */
package com.renletix.xixuetang.model;

public class QuestionNumber {

	/**
	 * The ints default to 0 and showNumber to null. showNumber is stored on its own, so changing
	 * questionNumber or questionItemNumber never updates it.
	 */
	private int questionNumber;
	
	private int questionItemNumber;
	
	private int questionCount;
	
	private String showNumber;
	
	/**
	 * Starts false; read with isAnswered() and written with setAnswered().
	 */
	private boolean isAnswered;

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

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public String getShowNumber() {
		return showNumber;
	}

	public void setShowNumber(String showNumber) {
		this.showNumber = showNumber;
	}

	public boolean isAnswered() {
		return isAnswered;
	}

	public void setAnswered(boolean isAnswered) {
		this.isAnswered = isAnswered;
	}
	
	
}
