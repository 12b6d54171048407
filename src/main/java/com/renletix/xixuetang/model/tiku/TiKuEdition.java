/*
 * A textbook edition in the question bank, identified by id and name; TiKuGrade lists these.
 */
package com.renletix.xixuetang.model.tiku;

import java.io.Serializable;

/**
 * 题库教材版本
 */
public class TiKuEdition implements Serializable {
	private int id;
	private String name;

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
}
