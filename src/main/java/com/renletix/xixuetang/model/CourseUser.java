/*
 * Serializable pair of an int user id and a user name; both stay at their defaults until set.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 班级或小组成员
 */
public class CourseUser implements Serializable {
	private int id;
	private String userName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
