/*
 * Mutable record shared by several kinds of list entry: an int id, names and a code, group-leader
 * and selection flags, an int score with the name of the teacher who gave it, and a position.
 */
package com.renletix.xixuetang.model;

/**
 * 班级、年级、课节或分组的通用信息
 */
public class ClassInfo {
	private int id;
	private String groupName;
	private String code;
	private String name;
	private boolean isGroupLeader;
	/**
	 * Changed in place through setSelected, so every holder of the same instance sees the new
	 * state.
	 */
	private boolean isSelected;
	/**
	 * An int defaulting to 0, so an unset score cannot be told apart from a score of zero.
	 */
	private int score;
	private String scoreTeaName;
	/**
	 * Plain int defaulting to 0, so an unset position looks the same as the first one.
	 */
	private int position;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isGroupLeader() {
		return isGroupLeader;
	}

	public void setGroupLeader(boolean isGroupLeader) {
		this.isGroupLeader = isGroupLeader;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getScoreTeaName() {
		return scoreTeaName;
	}

	public void setScoreTeaName(String scoreTeaName) {
		this.scoreTeaName = scoreTeaName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
