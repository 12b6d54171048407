/*
 * Describes one task: its name, subject, content and test text, a time window, and lists of the
 * groups, users, courses, resources and test items it involves. The text fields and the lists are
 * set separately, so groupAndUser and resourceFiel hold strings beside the typed lists, and
 * nothing here keeps the two in step. TaskInfoAll carries a TaskInfo alongside list fields of its
 * own.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 任务信息
 */
public class TaskInfo implements Serializable {
	private int id;
	private String taskName;
	/**
	 * The subject's code and name are two independent fields; setting one never updates the other.
	 */
	private String subjectCode;
	private String subjectName;
	private String taskContent;
	private String examContent;
	/**
	 * A single string form of the assigned groups and users, kept separate from groupList and
	 * userList.
	 */
	private String groupAndUser;
	private String resourceFiel;
	/**
	 * Start and end are stored as given, with no check that start comes before end. The getters
	 * return the held Date objects themselves.
	 */
	private Date startTime;
	private Date endTime;
	private List<GroupInfo> groupList;
	private List<UserInfo> userList;
	private List<CourseInfo> courseList;
	/**
	 * This list holds ResourceInfo, a type distinct from the ResourseInfo that TaskDetaile uses.
	 */
	private List<ResourceInfo> resourseList;
	private List<ExamItem> examItemList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getTaskContent() {
		return taskContent;
	}

	public void setTaskContent(String taskContent) {
		this.taskContent = taskContent;
	}

	public String getExamContent() {
		return examContent;
	}

	public void setExamContent(String examContent) {
		this.examContent = examContent;
	}

	public String getGroupAndUser() {
		return groupAndUser;
	}

	public void setGroupAndUser(String groupAndUser) {
		this.groupAndUser = groupAndUser;
	}

	public String getResourceFiel() {
		return resourceFiel;
	}

	public void setResourceFiel(String resourceFiel) {
		this.resourceFiel = resourceFiel;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public List<GroupInfo> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<GroupInfo> groupList) {
		this.groupList = groupList;
	}

	public List<UserInfo> getUserList() {
		return userList;
	}

	public void setUserList(List<UserInfo> userList) {
		this.userList = userList;
	}

	public List<CourseInfo> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<CourseInfo> courseList) {
		this.courseList = courseList;
	}

	public List<ResourceInfo> getResourseList() {
		return resourseList;
	}

	public void setResourseList(List<ResourceInfo> resourseList) {
		this.resourseList = resourseList;
	}

	public List<ExamItem> getExamItemList() {
		return examItemList;
	}

	public void setExamItemList(List<ExamItem> examItemList) {
		this.examItemList = examItemList;
	}
}
