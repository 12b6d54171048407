/*
 * Record of a shared paper: paper id and name, teacher name, a question message, and start and end
 * dates as java.util.Date. Unlike PaperInfo, it is not Serializable.
 */
package com.renletix.xixuetang.model;

import java.util.Date;

/**
 * 校内共享试卷
 */
public class PaperShare {
	private int paperId;
	private String paperName;
	private String teaName;
	private String questionMsg;
	/**
	 * Date objects are mutable and stored as passed, so changing one after setStartDate also
	 * changes this record.
	 */
	private Date startDate;
	private Date endDate;

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public String getTeaName() {
		return teaName;
	}

	public void setTeaName(String teaName) {
		this.teaName = teaName;
	}

	public String getQuestionMsg() {
		return questionMsg;
	}

	public void setQuestionMsg(String questionMsg) {
		this.questionMsg = questionMsg;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
