/*
 * Generic envelope for a server reply: a success flag, a message and a payload whose type is fixed
 * by T, so callers read the payload without casts.
 */
package com.renletix.xixuetang.http;

/**
 * 接口返回结果：succed 是否成功，m 提示信息，d 数据
 */
public class BaseResult<T> {
	private boolean succed;
	private String m;
	private T d;

	public boolean isSucced() {
		return succed;
	}

	public void setSucced(boolean succed) {
		this.succed = succed;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public T getD() {
		return d;
	}

	public void setD(T d) {
		this.d = d;
	}
}
