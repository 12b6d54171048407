/*
 * A grade in the question bank with an id, a name and the editions offered for it as TiKuEdition
 * entries. The edition list is null until set and is held by reference.
 */
package com.renletix.xixuetang.model.tiku;

import java.io.Serializable;
import java.util.List;

/**
 * 题库年级及其教材版本
 */
public class TiKuGrade implements Serializable {
	private int id;
	private String name;
	private List<TiKuEdition> editionList;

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

	public List<TiKuEdition> getEditionList() {
		return editionList;
	}

	public void setEditionList(List<TiKuEdition> editionList) {
		this.editionList = editionList;
	}
}
