/*
 * Plain data holder for one student's answer to one sub-question, keyed by the sub-question id and
 * the student id. It carries the answer text, five separate attachment path slots and a mark held
 * as text.
 */
package com.renletix.xixuetang.model;

/**
 * 学生对一个小题的作答
 */
public class Answer {
	/**
	 * An int, so an absent value reads as 0 rather than null.
	 */
	private int questionItemId;
	private String result;
	/**
	 * Five fixed slots rather than a list, each with its own getter and setter; slots never set
	 * stay null.
	 */
	private String resultFile;
	private String resultFile2;
	private String resultFile3;
	private String resultFile4;
	private String resultFile5;
	/** 作答的学生 */
	private int stuId;
	/** 批阅给的分，未批阅为空 */
	private String score;

	public int getQuestionItemId() {
		return questionItemId;
	}

	public void setQuestionItemId(int questionItemId) {
		this.questionItemId = questionItemId;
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

	public String getResultFile2() {
		return resultFile2;
	}

	public void setResultFile2(String resultFile2) {
		this.resultFile2 = resultFile2;
	}

	public String getResultFile3() {
		return resultFile3;
	}

	public void setResultFile3(String resultFile3) {
		this.resultFile3 = resultFile3;
	}

	public String getResultFile4() {
		return resultFile4;
	}

	public void setResultFile4(String resultFile4) {
		this.resultFile4 = resultFile4;
	}

	public String getResultFile5() {
		return resultFile5;
	}

	public void setResultFile5(String resultFile5) {
		this.resultFile5 = resultFile5;
	}

	public int getStuId() {
		return stuId;
	}

	public void setStuId(int stuId) {
		this.stuId = stuId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
