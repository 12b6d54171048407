/*
 * Serializable exam summary: a right rate as text, right and total counts, the exam items, the
 * answers given and the exam content. Items and answers sit in separate lists; each ExamAnswer
 * carries examItemId, so an answer is matched to its ExamItem by id.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

/**
 * 测练信息：正确率、题目、学生作答及测练内容
 */
public class ExamInfo implements Serializable {
	/**
	 * Stored apart from the two counts; this class does not compute it, so 3 right out of 4 is not
	 * turned into a rate here.
	 */
	private String rightRate;
	private int rightCount;
	private int totalCount;
	private List<ExamItem> examItemList;
	private List<ExamAnswer> examAnswerList;
	private String examContent;

	public String getRightRate() {
		return rightRate;
	}

	public void setRightRate(String rightRate) {
		this.rightRate = rightRate;
	}

	public int getRightCount() {
		return rightCount;
	}

	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<ExamItem> getExamItemList() {
		return examItemList;
	}

	public void setExamItemList(List<ExamItem> examItemList) {
		this.examItemList = examItemList;
	}

	public List<ExamAnswer> getExamAnswerList() {
		return examAnswerList;
	}

	public void setExamAnswerList(List<ExamAnswer> examAnswerList) {
		this.examAnswerList = examAnswerList;
	}

	public String getExamContent() {
		return examContent;
	}

	public void setExamContent(String examContent) {
		this.examContent = examContent;
	}
}
