/*
 * Serializable sub-question on an answer sheet. It holds its id and paper id, type and number, an
 * option count, a score, whether it is scored, content text and file, and the reference answer
 * text and file.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 答题卡中的一个小题
 */
public class QuestionItem implements Serializable {
	private int id;
	private int paperId;
	private int type;
	private int number;
	/**
	 * itemCount and score are public, so they can be read and written without the accessors; score
	 * is read only through the field, since it has no getter.
	 */
	public int itemCount;
	public double score;
	/**
	 * Its getter is named getIsScore, not isScore.
	 */
	private boolean isScore;
	private String questionContent;
	private String questionContentFile;
	private String result;
	private String resultFile;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * The Double is unboxed into the primitive field, so passing null throws NullPointerException.
	 */
	public void setScore(Double score) {
		this.score = score;
	}

	public boolean getIsScore() {
		return isScore;
	}

	public void setIsScore(boolean isScore) {
		this.isScore = isScore;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getQuestionContentFile() {
		return questionContentFile;
	}

	public void setQuestionContentFile(String questionContentFile) {
		this.questionContentFile = questionContentFile;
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
