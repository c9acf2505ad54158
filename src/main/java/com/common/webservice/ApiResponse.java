/*
 * The same holder as the base class, except that success starts true, so callers only need to flag
 * failures.
 */
package com.common.webservice;

/**
 * 一卡通接口的返回结果：出错时才标记失败，默认为成功
 */
public class ApiResponse extends com.base.common.ApiResponse {

	public ApiResponse() {
		setSuccess(true);
	}
}
