/*
 * Summarizes how one subgroup did on one question or sub-item: an error count out of a total
 * count, plus per-user details in PaperUser entries. Unlike most models here, it does not
 * implement Serializable.
 */
package com.renletix.xixuetang.model;

import java.util.List;

/**
 * 小组某题的错误情况
 */
public class SubGroupUserError {
	/**
	 * A display label kept as text, beside the numeric questionNumber and questionItemNumber.
	 */
	private String number;
	private int questionNumber;
	private int questionItemNumber;
	/**
	 * Both counts are stored as given. An error rate taken from them must guard a totalCount of 0:
	 * 3 errors of 12 gives 0.25, but 3 of 0 divides by zero.
	 */
	private int errorCount;
	private int totalCount;
	private List<PaperUser> detailList;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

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

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<PaperUser> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<PaperUser> detailList) {
		this.detailList = detailList;
	}
}
