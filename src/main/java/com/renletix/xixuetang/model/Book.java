/*
 * Serializable textbook record: string id, name, edition name and a list of chapters, each of
 * which can hold child chapters in turn.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

/**
 * 菁优网教材：版本名、书名及章节
 */
public class Book implements Serializable {
	private String id;
	private String name;
	private String editionName;
	/**
	 * Top of the chapter tree; null until set, and the getter returns the stored list itself
	 * rather than a copy.
	 */
	private List<Chapter> chapterList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEditionName() {
		return editionName;
	}

	public void setEditionName(String editionName) {
		this.editionName = editionName;
	}

	public List<Chapter> getChapterList() {
		return chapterList;
	}

	public void setChapterList(List<Chapter> chapterList) {
		this.chapterList = chapterList;
	}
}
