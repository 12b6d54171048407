/*
 * Bundles a TaskInfo with the course, resource, group, user and test-item lists of that task.
 * These lists are fields of their own, separate from the list fields inside TaskInfo, so a caller
 * must choose which set to read; nothing keeps them matched. The class does not implement
 * Serializable.
 */
package com.renletix.xixuetang.model;

import java.util.List;

/**
 * 任务及其微课、资源、班级、学生和测练题
 */
public class TaskInfoAll {
	/**
	 * Null until setTask is called.
	 */
	private TaskInfo task;
	private List<CourseInfo> courseList;
	private List<ResourceInfo> resourseList;
	private List<GroupInfo> groupList;
	private List<UserInfo> userList;
	private List<ExamItem> examItemList;

	public TaskInfo getTask() {
		return task;
	}

	public void setTask(TaskInfo task) {
		this.task = task;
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

	public List<ExamItem> getExamItemList() {
		return examItemList;
	}

	public void setExamItemList(List<ExamItem> examItemList) {
		this.examItemList = examItemList;
	}
}
