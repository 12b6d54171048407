/*
 * Serializable option record holding either an int id or a string code, with a display name and
 * optional class and teacher ids. Each two-argument constructor fills one key and leaves the other
 * at its default.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 通用选项：id、名称、编码，以及所属班级和教师
 */
public class BaseData implements Serializable {
	private int id;
	private String name;
	private String code;
	private int groupId;
	private int teaId;

	public BaseData() {
	}

	/**
	 * Leaves code null; groupId and teaId stay 0.
	 */
	public BaseData(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Leaves id at 0; a null literal as the first argument picks this overload, since an int
	 * cannot take null.
	 */
	public BaseData(String code, String name) {
		this.code = code;
		this.name = name;
	}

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getTeaId() {
		return teaId;
	}

	public void setTeaId(int teaId) {
		this.teaId = teaId;
	}
}
