package com.renletix.xixuetang.model;

/**
 * 测练单题的答题详情：一名学生的作答、对错和答案文件
 */
public class ExamItemDetaileInfo {
	private String userName;
	private String result;
	private String isRight;
	private String resultFile;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getIsRight() {
		return isRight;
	}

	public void setIsRight(String isRight) {
		this.isRight = isRight;
	}

	public String getResultFile() {
		return resultFile;
	}

	public void setResultFile(String resultFile) {
		this.resultFile = resultFile;
	}
}
