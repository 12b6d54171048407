/*
 * Pairs a task's micro-course list with its resource-file list of ResourseInfo. Both lists are
 * null until set and are kept by reference, so later changes to a passed list show here.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情：微课和资源文件
 */
public class TaskDetaile implements Serializable {
	private List<CourseInfo> courseList;
	private List<ResourseInfo> resourseFileList;

	public List<CourseInfo> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<CourseInfo> courseList) {
		this.courseList = courseList;
	}

	public List<ResourseInfo> getResourseFileList() {
		return resourseFileList;
	}

	public void setResourseFileList(List<ResourseInfo> resourseFileList) {
		this.resourseFileList = resourseFileList;
	}
}
