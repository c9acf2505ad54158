package com.meldenix.ihelper2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.common.ApiResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ApiClient encodes each request as action + Base64 JSON and decodes the Base64 data of the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

	private HttpServer server;
	private volatile URI lastUri;
	private volatile String reply;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			lastUri = exchange.getRequestURI();
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static String param(URI uri, String name) throws Exception {
		for (String pair : uri.getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals(name)) {
				return URLDecoder.decode(kv[1], "UTF-8");
			}
		}
		return null;
	}

	@Test
	public void requestIsEncodedAndReplyDecoded() throws Exception {
		String data = Base64.getEncoder().encodeToString("{\"com_name\":\"东湖\"}".getBytes("UTF-8"));
		reply = "{\"ret_code\":true,\"ret_msg\":\"ok\",\"data\":\"" + data + "\"}";
		ApiClient client = ApiClient.getInstance();
		client.setUserId(7);
		client.setComId(46);

		ApiResponse response = client.getCommunityDetail(7, 46);

		assertEquals("app2.service.example", lastUri.getHost());
		assertEquals("community-detail", param(lastUri, "action"));
		JSONObject sent = new JSONObject(new String(Base64.getDecoder().decode(param(lastUri, "data")), "UTF-8"));
		assertEquals(7, sent.getInt("user_id"));
		assertEquals(46, sent.getInt("com_id"));
		assertTrue(response.isSuccess());
		assertEquals("ok", response.getMessage());
		assertEquals("东湖", new JSONObject((String) response.getData()).getString("com_name"));
	}

	@Test
	public void failedOrUnreadableReplyIsNotSuccess() throws Exception {
		reply = "{\"ret_code\":false,\"ret_msg\":\"密码错误\",\"data\":\"\"}";
		ApiResponse failed = ApiClient.getInstance().getCommunityDetail(1, 46);
		assertFalse(failed.isSuccess());
		assertEquals("密码错误", failed.getMessage());

		reply = "<html>busy</html>";
		assertFalse(ApiClient.getInstance().getCommunityDetail(1, 46).isSuccess());
	}
}
