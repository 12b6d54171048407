/*
 * Describes one subgroup by id and name, with an average score and its member names. The average
 * is stored as given; nothing here computes it from the members.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 小组信息
 */
public class SubGroupInfo implements Serializable {
	private int id;
	private String name;
	private double avgScore;
	/**
	 * One String for all members, not a list.
	 */
	private String memberName;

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

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
}
