/*
 * Holds four distinct int constants, 1 to 4, one per question kind, and has no other members.
 */
package com.renletix.xixuetang.model;

public class QuestionType {

	/**
	 * 选择题
	 */
	public static final int CHOICE = 1;

	/**
	 * 填空题
	 */
	public static final int FILLBLANK = 2;

	/**
	 * 主观题
	 */
	public static final int OTHER = 3;

	/**
	 * 判断题
	 */
	public static final int TRUEFALSE = 4;
}
