/*
 * A school stage with an id, a name and the Subject entries offered in it; TiKuSearchCondition
 * keeps one of these as the selected stage. The subject list is null until set.
 */
package com.renletix.xixuetang.model.tiku;

import com.renletix.xixuetang.model.Subject;

import java.io.Serializable;
import java.util.List;

/**
 * 学段及其科目
 */
public class Pharse implements Serializable {
	private int id;
	private String name;
	private List<Subject> subjectList;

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

	public List<Subject> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<Subject> subjectList) {
		this.subjectList = subjectList;
	}
}
