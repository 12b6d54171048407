/*
 * Holds one user: an id, a name, grade and subject codes, a subject name and a task group id, plus
 * an answer field.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	private int id;
	/**
	 * The fields use snake_case and their accessors match, as in getUser_name, so bean-style
	 * property names come out as user_name, grade_code and so on.
	 */
	private String user_name;
	private String grade_code;
	private String subject_code;
	private String subject_name;
	/**
	 * Starts at 0 when not set, which cannot be told apart from a real id of 0.
	 */
	private int taskGroupId;
	/** 学生在抢答中发送的答案 */
	private String answer;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getGrade_code() {
		return grade_code;
	}

	public void setGrade_code(String grade_code) {
		this.grade_code = grade_code;
	}

	public String getSubject_code() {
		return subject_code;
	}

	public void setSubject_code(String subject_code) {
		this.subject_code = subject_code;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public int getTaskGroupId() {
		return taskGroupId;
	}

	public void setTaskGroupId(int taskGroupId) {
		this.taskGroupId = taskGroupId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
