/*
 * Serializable pair of an int id and a course name, both at their defaults until set.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 任务中的微课
 */
public class CourseInfo implements Serializable {
	private int id;
	private String courseName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
}
