/*
 * A plain result carrier filled by AbstractWebService.parseReply. error, code and message are
 * public fields set directly, while data is JSON text reached through accessors. toString prints
 * all four fields for logging.
 */
package com.common.webservice;

/**
 * 一卡通服务的一次应答：是否出错、返回码、提示信息和数据（JSON文本）
 */
public class WebResponse {

	public boolean error;
	public int code;
	public String message;
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "error=" + error + ", code=" + code + ", message=" + message + ", data=" + data;
	}
}
