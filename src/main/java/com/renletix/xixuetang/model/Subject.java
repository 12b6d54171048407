/*
 * A subject with an id, a code and a name; Pharse and TiKuSearchCondition hold these.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 科目
 */
public class Subject implements Serializable {
	private int id;
	private String code;
	private String name;

	public Subject() {
	}

	/**
	 * Sets only code and name; id keeps its default 0 until setId is called.
	 */
	public Subject(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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
}
