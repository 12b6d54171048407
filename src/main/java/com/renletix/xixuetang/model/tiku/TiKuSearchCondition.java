/*
 * Gathers the filters for a question-bank search. These are the stage and subject objects, grade
 * and edition ids, chapter, unit and section order, knowledge id and levels, and question type,
 * difficulty, paper type and time as strings. Integer filters start at 0 and the four string
 * filters start at "0", so a fresh condition keeps these starting values until the caller sets
 * what it needs.
 */
package com.renletix.xixuetang.model.tiku;

import com.renletix.xixuetang.model.Subject;

import java.io.Serializable;

/**
 * 题库试题查询条件
 */
public class TiKuSearchCondition implements Serializable {
	/**
	 * Null until set. Pharse and Subject are both declared Serializable, as this class is.
	 */
	private Pharse pharse;
	private Subject subject;
	private int gradeId;
	private int editionId;
	/**
	 * The order and level fields are plain ints with no range check; a value never set reads as 0.
	 */
	private int chapterOrder;
	private int unitOrder;
	private int sectionOrder;
	private int knowledgeId;
	private int knowledgeLevel1;
	private int knowledgeLevel2;
	private int knowledgeLevel3;
	/**
	 * Each string filter starts as "0" rather than null. Calling a setter with null replaces that
	 * value, so readers should not assume these are non-null.
	 */
	private String questionType = "0";
	private String diff = "0";
	private String paperType = "0";
	private String time = "0";

	public Pharse getPharse() {
		return pharse;
	}

	public void setPharse(Pharse pharse) {
		this.pharse = pharse;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public int getEditionId() {
		return editionId;
	}

	public void setEditionId(int editionId) {
		this.editionId = editionId;
	}

	public int getChapterOrder() {
		return chapterOrder;
	}

	public void setChapterOrder(int chapterOrder) {
		this.chapterOrder = chapterOrder;
	}

	public int getUnitOrder() {
		return unitOrder;
	}

	public void setUnitOrder(int unitOrder) {
		this.unitOrder = unitOrder;
	}

	public int getSectionOrder() {
		return sectionOrder;
	}

	public void setSectionOrder(int sectionOrder) {
		this.sectionOrder = sectionOrder;
	}

	public int getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(int knowledgeId) {
		this.knowledgeId = knowledgeId;
	}

	public int getKnowledgeLevel1() {
		return knowledgeLevel1;
	}

	public void setKnowledgeLevel1(int knowledgeLevel1) {
		this.knowledgeLevel1 = knowledgeLevel1;
	}

	public int getKnowledgeLevel2() {
		return knowledgeLevel2;
	}

	public void setKnowledgeLevel2(int knowledgeLevel2) {
		this.knowledgeLevel2 = knowledgeLevel2;
	}

	public int getKnowledgeLevel3() {
		return knowledgeLevel3;
	}

	public void setKnowledgeLevel3(int knowledgeLevel3) {
		this.knowledgeLevel3 = knowledgeLevel3;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getDiff() {
		return diff;
	}

	public void setDiff(String diff) {
		this.diff = diff;
	}

	public String getPaperType() {
		return paperType;
	}

	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
