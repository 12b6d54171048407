/*
 * Plain data holder for one shared micro-course: name, score, up-vote and watch counts, and a file
 * path. The three counts are ints and read as 0 when unset.
 */
package com.renletix.xixuetang.model;

/**
 * 学生分享的微课
 */
public class Course {
	private String courseName;
	private int score;
	private int upCount;
	private int watchCount;
	/**
	 * Stored as given; nothing here checks that the path is non-empty.
	 */
	private String filepath;

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getUpCount() {
		return upCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	public int getWatchCount() {
		return watchCount;
	}

	public void setWatchCount(int watchCount) {
		this.watchCount = watchCount;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
}
