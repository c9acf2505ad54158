/*
 * Points the JVM's HTTP proxy at a local HttpServer on a free port. Plain-HTTP requests that
 * honour these properties get the body held in reply, whatever the URL. The test sets reply before
 * each call, checking that a ret_code of false and a non-JSON body both give a non-success
 * ApiResponse.
 */
package com.meldenix.ihelper2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.base.common.ApiResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A reply that ApiClient can't read, or that the server marks failed, is not a success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

	private HttpServer server;
	/**
	 * Volatile because the server's handler thread reads what the test thread writes.
	 */
	private volatile String reply;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// An empty list sends even local addresses through the proxy.
		System.setProperty("http.nonProxyHosts", "");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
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
