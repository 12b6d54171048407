/*
 * Serializable major question: paper id, type, number and the list of its sub-questions.
 * PaperAnswer holds a list of these.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

/**
 * 答题卡中的一道大题
 */
public class Question implements Serializable {
	private int paperId;
	private int type;
	private int number;
	/**
	 * Stored and returned as the same list instance; null when no sub-questions were set.
	 */
	private List<QuestionItem> itemList;

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public List<QuestionItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<QuestionItem> itemList) {
		this.itemList = itemList;
	}
}
