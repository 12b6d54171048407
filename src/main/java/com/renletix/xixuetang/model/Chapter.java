/*
 * Serializable tree node with a string id, name, number and owning book id. Its children are nodes
 * of the same type, so a tree of any depth can be built.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

/**
 * 菁优网章节或知识点节点
 */
public class Chapter implements Serializable {
	private String id;
	private String name;
	private String no;
	private String bookId;
	/**
	 * May be null, so code walking the tree must check it before iterating.
	 */
	private List<Chapter> children;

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

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public List<Chapter> getChildren() {
		return children;
	}

	public void setChildren(List<Chapter> children) {
		this.children = children;
	}
}
