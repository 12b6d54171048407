/*
 * Adds only a user name to ExamAnswer; every answer field and accessor is inherited unchanged.
 */
package com.renletix.xixuetang.model;

/**
 * 测练单题的答题详情：一名学生的作答、对错和答案文件，以及学生姓名
 */
public class ExamItemDetaileInfo extends ExamAnswer {
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
