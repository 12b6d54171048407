/*
 * Serializable per-student paper row with two sets of identity fields: stuId, stuName and
 * stuPhoto, and userId, userName and groupId. Status, correct and incorrect counts, a total score
 * held as text and a group rank fill the rest. The two identity sets are independent, and nothing
 * copies stuId into userId or back.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 试卷的学生：作答情况，或发布对象
 */
public class PaperUser implements Serializable {
	private int stuId;
	private String stuName;
	private String stuPhoto;
	private int status;
	/**
	 * Stored separately; nothing here sums them or checks them against a total.
	 */
	private int correctCount;
	private int incorrectCount;
	/**
	 * Text, unlike the int counts, so a value such as 7.5 or an empty mark can be carried; no
	 * arithmetic happens here.
	 */
	private String totalScore;
	/**
	 * An int defaulting to 0, so an unset rank cannot be told apart from a rank of 0.
	 */
	private int groupRank;
	private int userId;
	private String userName;
	private int groupId;

	public int getStuId() {
		return stuId;
	}

	public void setStuId(int stuId) {
		this.stuId = stuId;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuPhoto() {
		return stuPhoto;
	}

	public void setStuPhoto(String stuPhoto) {
		this.stuPhoto = stuPhoto;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCorrectCount() {
		return correctCount;
	}

	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}

	public int getIncorrectCount() {
		return incorrectCount;
	}

	public void setIncorrectCount(int incorrectCount) {
		this.incorrectCount = incorrectCount;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public int getGroupRank() {
		return groupRank;
	}

	public void setGroupRank(int groupRank) {
		this.groupRank = groupRank;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
