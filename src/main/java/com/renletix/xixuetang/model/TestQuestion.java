/*
 * Describes one question from the school question bank: its type, item count, number, right answer
 * and score; files for the question, its content and its answer; display text for type and
 * difficulty; a use count; and whether it is in the basket. All values are stored as set, with no
 * checks.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 校本题库试题
 */
public class TestQuestion implements Serializable {
	private int id;
	/**
	 * The numeric type and questionTypeStr are stored separately; changing one does not update the
	 * other.
	 */
	private int questionType;
	private int itemCount;
	private int number;
	private String right;
	/**
	 * A double, so a score such as 2.5 is kept as it is.
	 */
	private double score;
	private String questionFile;
	private String questionContentFile;
	private String rightFile;
	private String questionTypeStr;
	private String questionDifficultyStr;
	private int useCount;
	/**
	 * The getter is named getIsBasket rather than isIsBasket, so bean-style tools see a property
	 * named isBasket. It reads false until set.
	 */
	private boolean isBasket;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQuestionType() {
		return questionType;
	}

	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getQuestionFile() {
		return questionFile;
	}

	public void setQuestionFile(String questionFile) {
		this.questionFile = questionFile;
	}

	public String getQuestionContentFile() {
		return questionContentFile;
	}

	public void setQuestionContentFile(String questionContentFile) {
		this.questionContentFile = questionContentFile;
	}

	public String getRightFile() {
		return rightFile;
	}

	public void setRightFile(String rightFile) {
		this.rightFile = rightFile;
	}

	public String getQuestionTypeStr() {
		return questionTypeStr;
	}

	public void setQuestionTypeStr(String questionTypeStr) {
		this.questionTypeStr = questionTypeStr;
	}

	public String getQuestionDifficultyStr() {
		return questionDifficultyStr;
	}

	public void setQuestionDifficultyStr(String questionDifficultyStr) {
		this.questionDifficultyStr = questionDifficultyStr;
	}

	public int getUseCount() {
		return useCount;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public boolean getIsBasket() {
		return isBasket;
	}

	public void setIsBasket(boolean isBasket) {
		this.isBasket = isBasket;
	}
}
