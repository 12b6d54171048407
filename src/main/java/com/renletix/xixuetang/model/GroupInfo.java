/*
 * Serializable class record: an int id and a separate int groupId, the group, teacher and subject
 * names, and a count of shared courses. PaperInfo holds a list of these.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 班级信息
 */
public class GroupInfo implements Serializable {
	private int id;
	/**
	 * Independent of id; the two ints are set separately and nothing here keeps them in step.
	 */
	private int groupId;
	private String groupName;
	private String teacherName;
	private String subjectName;
	/**
	 * An int, so it reads 0 when unset.
	 */
	private int shareCourseCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public int getShareCourseCount() {
		return shareCourseCount;
	}

	public void setShareCourseCount(int shareCourseCount) {
		this.shareCourseCount = shareCourseCount;
	}
}
