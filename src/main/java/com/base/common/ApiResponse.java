/*
 * A mutable result holder passed from API calls to their handlers. success starts false, so a
 * producer must set it explicitly for a good outcome. The message and data fields are each read
 * back through several alias getters.
 */
package com.base.common;

/**
 * 接口返回结果：是否成功、提示信息和数据
 */
public class ApiResponse {

	private boolean success = false;
	private String message;
	private Object data;
	private int code;
	private Exception exception;
	/**
	 * errorDetail starts as an empty string rather than null, so getErrorDetail returns "" until
	 * something is set.
	 */
	private String errorDetail = "";

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * This is the inverse view of success: setError(true) stores false and setError(false) stores
	 * true.
	 */
	public void setError(boolean error) {
		this.success = !error;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * getErrorMessage, getError and getMessage all return the same message field.
	 */
	public String getErrorMessage() {
		return message;
	}

	public String getError() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public Object getContent() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}
}
