/*
 * Serializable pair of an int id and a resource name; the name's accessors keep the field's
 * underscore, as getResource_name.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

/**
 * 任务中的资源
 */
public class ResourceInfo implements Serializable {
	private int id;
	private String resource_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getResource_name() {
		return resource_name;
	}

	public void setResource_name(String resource_name) {
		this.resource_name = resource_name;
	}
}
