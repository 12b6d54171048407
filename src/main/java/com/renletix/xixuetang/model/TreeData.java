/*
 * A tree node with an id, label text, a path and child nodes of the same type, so a whole tree
 * hangs from one root.
 */
package com.renletix.xixuetang.model;

import java.util.List;

/**
 * 树节点：名称、路径和子节点
 */
public class TreeData {
	private int id;
	private String text;
	private String path;
	/**
	 * Null for a node whose children were never set; code that walks the tree must treat null as
	 * no children.
	 */
	private List<TreeData> children;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public List<TreeData> getChildren() {
		return children;
	}

	public void setChildren(List<TreeData> children) {
		this.children = children;
	}
}
