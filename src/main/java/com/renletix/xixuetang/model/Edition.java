/*
 * Groups Book records under one edition name; the list is held as given and may be null. Unlike
 * Book, this class is not Serializable.
 */
package com.renletix.xixuetang.model;

import java.util.List;

/**
 * 菁优网教材版本及其下的教材
 */
public class Edition {
	private String name;
	private List<Book> bookList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Book> getBookList() {
		return bookList;
	}

	public void setBookList(List<Book> bookList) {
		this.bookList = bookList;
	}
}
