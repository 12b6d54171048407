/*
 * Serializable bundle of search filters: a Subject, book, chapter and point strings, an int flag
 * and four string filters. The four string filters start at "0" rather than null, so a new
 * condition already has a value for each, while subject, bookId, chapterId and pointNo stay null
 * until set.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 菁优网试题查询条件
 */
public class JywSearchCondition implements Serializable {
	private Subject subject;
	/**
	 * Book and chapter keys are strings, matching the string ids of Book and Chapter.
	 */
	private String bookId;
	private String chapterId;
	private String pointNo;
	private int flag;
	private String cate = "0";
	private String degree = "0";
	private String fg = "0";
	private String source = "0";

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getPointNo() {
		return pointNo;
	}

	public void setPointNo(String pointNo) {
		this.pointNo = pointNo;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getFg() {
		return fg;
	}

	public void setFg(String fg) {
		this.fg = fg;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
