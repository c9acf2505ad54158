/*
 * Subclasses set endPoint and implement buildSoapMessage. callService then drives one blocking
 * round trip: it builds the envelope, POSTs it as UTF-8, reads the whole body, and lets parseReply
 * fill a WebResponse. Nothing is thrown to the caller: network errors and malformed replies both
 * come back with error set to true and a Chinese message. The call blocks on the network, so
 * Android requires it to run off the UI thread.
 */
package com.common.webservice;

import android.content.Context;
import android.util.Log;

import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.BitmapUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * SOAP 1.2 web service client: POSTs the envelope built by the subclass to endPoint and reads the
 * reply. The reply body holds a &lt;{method}Result&gt; element whose text is a JSON object
 * {error, code, message, data}; it is copied one to one into a WebResponse (data as JSON text).
 */
public abstract class AbstractWebService {

	/**
	 * Sixty seconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 60 * 1000;

	protected String endPoint;		// 服务地址
	protected String errorMessage;	// 最近一次的出错信息

	/**
	 * 组装请求报文
	 */
	protected abstract String buildSoapMessage(String serviceMethod, String jsonContent, String time);

	/**
	 * 保存上下文
	 */
	protected void initContext(Context context) {
		// Stores the context in the shared ContextManager singleton, which keeps the application
		// context when one exists.
		ContextManager.getInstance().init(context);
	}

	/**
	 * 请求时间（毫秒数）
	 */
	protected String getRequestTime() {
		// Current epoch time in milliseconds, as decimal text.
		return String.valueOf(System.currentTimeMillis());
	}

	protected String escapeXml(String text) {
		if (text == null) {
			return "";
		}
		// & must be replaced first; otherwise the & inside the later &lt;, &gt; and similar
		// entities would be escaped again, for example into &amp;lt;.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	protected int getInt(JSONObject json, String key, int defValue) {
		return JsonUtil.getInt(json, key, defValue);
	}

	protected String getString(JSONObject json, String key) {
		return JsonUtil.getString(json, key);
	}

	/**
	 * 调用服务：发送报文并解析应答；网络或格式错误时返回 error 为 true 的应答
	 */
	protected WebResponse callService(String serviceMethod, String time, String json) {
		WebResponse response = new WebResponse();
		HttpURLConnection conn = null;
		try {
			// The envelope is encoded once up front so that its exact byte length can be given to
			// setFixedLengthStreamingMode.
			byte[] body = buildSoapMessage(serviceMethod, json, time).getBytes("UTF-8");
			// endPoint must be set before the call. trim tolerates stray whitespace around the
			// configured address.
			conn = (HttpURLConnection) new URL(endPoint.trim()).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
			// Fixed-length mode sends a Content-Length header and streams the body without
			// buffering it.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// An HTTP error status makes getInputStream throw IOException, so it is reported the
			// same way as a network failure.
			parseReply(serviceMethod, new String(BitmapUtil.readStream(conn.getInputStream()), "UTF-8"), response);
		} catch (IOException e) {
			Log.e("AbstractWebService", serviceMethod + ": " + e);
			response.error = true;
			// Only IOException is caught here; errors while parsing the reply are caught inside
			// parseReply.
			response.message = "请检查网络连接";
		} finally {
			if (conn != null) {
				// disconnect runs on every path, including after an exception.
				conn.disconnect();
			}
		}
		return response;
	}

	private static void parseReply(String serviceMethod, String reply, WebResponse response) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// getElementsByTagNameNS with the "*" wildcard matches only in a namespace-aware
			// document, so the Result element is found whatever SOAP namespace it is in.
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(reply)));
			// Only the first matching element is used; for example, method Query looks for
			// QueryResult.
			Node result = doc.getElementsByTagNameNS("*", serviceMethod + "Result").item(0);
			if (result == null) {
				response.error = true;
				response.message = "返回数据格式错误";
				return;
			}
			// The element's text must itself be a JSON object. Anything else throws JSONException,
			// which is handled below as a format error.
			JSONObject json = new JSONObject(result.getTextContent().trim());
			// Missing fields default to error=false, code 0 and an empty message, so a reply of {}
			// reads as a success.
			response.error = json.optBoolean("error", false);
			response.code = json.optInt("code", 0);
			response.message = json.optString("message", "");
			Object data = json.opt("data");
			// data is stored as JSON text: an object or array is serialized back, a number becomes
			// its decimal string, and JSON null or a missing key becomes Java null.
			response.setData(data == null || data == JSONObject.NULL ? null : data.toString());
		} catch (Exception e) {
			Log.e("AbstractWebService", serviceMethod + " reply: " + e);
			response.error = true;
			response.message = "返回数据格式错误";
		}
	}
}
