/*
 * Records one student's activity on one task: identity and group for display, counts of views,
 * downloads and test answers, time spent and a review id. All fields are independent stored
 * values.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 学生在任务中的观看、反馈和测练情况
 */
public class StuReview implements Serializable {
	private int taskId;
	private int userId;
	private String userName;
	private String photo;
	private String bigGroupName;
	/**
	 * The count fields start at 0 when not set, so a row never filled in reads the same as a
	 * student with no views or downloads.
	 */
	private int warchCount;
	private int downloadCount;
	/**
	 * Kept as text rather than a number, so any sum or sort on time spent needs parsing first.
	 */
	private String costTime;
	private int reviewId;
	private int examAnswerCount;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getBigGroupName() {
		return bigGroupName;
	}

	public void setBigGroupName(String bigGroupName) {
		this.bigGroupName = bigGroupName;
	}

	public int getWarchCount() {
		return warchCount;
	}

	public void setWarchCount(int warchCount) {
		this.warchCount = warchCount;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getCostTime() {
		return costTime;
	}

	public void setCostTime(String costTime) {
		this.costTime = costTime;
	}

	public int getReviewId() {
		return reviewId;
	}

	public void setReviewId(int reviewId) {
		this.reviewId = reviewId;
	}

	public int getExamAnswerCount() {
		return examAnswerCount;
	}

	public void setExamAnswerCount(int examAnswerCount) {
		this.examAnswerCount = examAnswerCount;
	}
}
