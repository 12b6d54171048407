/*
 * Carries one student's question or feedback: who sent it, for which task and when, its text and
 * its attached ReviewFile items, plus whether and when it was answered. Every field is a plain
 * stored value, and nothing here checks one field against another.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 学生的提问或反馈
 */
public class StuInfo implements Serializable {
	private int questionId;
	private String taskName;
	private String photo;
	private String studentName;
	/**
	 * The getter hands back this same Date object, so changing it from outside changes this record
	 * too; the same holds for reviewTime.
	 */
	private Date createTime;
	private String bigGroupName;
	/**
	 * Stored as an int that starts at 0; the code here gives its values no meaning and does not
	 * tie it to reviewTime.
	 */
	private int isReply;
	private String userName;
	private Date reviewTime;
	private String content;
	/**
	 * Null until setFileList is called, so callers must check before iterating; an empty list and
	 * no list are different states.
	 */
	private List<ReviewFile> fileList;

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getBigGroupName() {
		return bigGroupName;
	}

	public void setBigGroupName(String bigGroupName) {
		this.bigGroupName = bigGroupName;
	}

	public int getIsReply() {
		return isReply;
	}

	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getReviewTime() {
		return reviewTime;
	}

	public void setReviewTime(Date reviewTime) {
		this.reviewTime = reviewTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<ReviewFile> getFileList() {
		return fileList;
	}

	public void setFileList(List<ReviewFile> fileList) {
		this.fileList = fileList;
	}
}
