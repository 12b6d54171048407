/*
 * Serializable paper record. It holds the int id, name and description, the subject code and name,
 * the target students as one string, an int type and folder id, the file path, a time limit, start
 * and end dates as strings, four boolean marking and sharing flags, and a list of GroupInfo. Every
 * field is set through its own setter, with no cross-field checks.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷信息
 */
public class PaperInfo implements Serializable {
	private int id;
	private String name;
	private String description;
	private String subjectCode;
	private String subName;
	/**
	 * One string, not a list; any splitting into students is left to the caller.
	 */
	private String groupStu;
	private int type;
	private int folderId;
	private String paperFilePath;
	/**
	 * An int defaulting to 0, so an unset limit reads as zero.
	 */
	private int timeLimit;
	/**
	 * Dates are strings here, unlike PaperShare which uses java.util.Date, so this class does no
	 * parsing or validation of them.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Each boolean field named isX pairs with a getter isX and a setter setX, such as isShare and
	 * setShare.
	 */
	private boolean isShare;
	private boolean isGroupMark;
	private boolean isStuMark;
	private boolean isSelfMark;
	/**
	 * The getter returns the stored list itself, so changes made through it alter this record.
	 */
	private List<GroupInfo> groupList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public String getGroupStu() {
		return groupStu;
	}

	public void setGroupStu(String groupStu) {
		this.groupStu = groupStu;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFolderId() {
		return folderId;
	}

	public void setFolderId(int folderId) {
		this.folderId = folderId;
	}

	public String getPaperFilePath() {
		return paperFilePath;
	}

	public void setPaperFilePath(String paperFilePath) {
		this.paperFilePath = paperFilePath;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean isShare() {
		return isShare;
	}

	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}

	public boolean isGroupMark() {
		return isGroupMark;
	}

	public void setGroupMark(boolean isGroupMark) {
		this.isGroupMark = isGroupMark;
	}

	public boolean isStuMark() {
		return isStuMark;
	}

	public void setStuMark(boolean isStuMark) {
		this.isStuMark = isStuMark;
	}

	public boolean isSelfMark() {
		return isSelfMark;
	}

	public void setSelfMark(boolean isSelfMark) {
		this.isSelfMark = isSelfMark;
	}

	public List<GroupInfo> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<GroupInfo> groupList) {
		this.groupList = groupList;
	}
}
