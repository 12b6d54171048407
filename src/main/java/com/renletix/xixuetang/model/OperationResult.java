/*
 * Untyped result record of an int result type, a message and a payload typed as Object, so callers
 * must cast the data to the type they expect.
 */
package com.renletix.xixuetang.model;

/**
 * 操作结果：结果类型、提示信息和数据
 */
public class OperationResult {
	private int resultType;
	private String message;
	private Object data;

	public int getResultType() {
		return resultType;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
