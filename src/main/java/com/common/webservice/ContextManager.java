/*
 * An eagerly created singleton that holds one Context for the web service code. init must run
 * before getContext, which returns null until then.
 */
package com.common.webservice;

import android.content.Context;

/**
 * 保存应用程序上下文，供一卡通服务使用
 */
public class ContextManager {

	private static final ContextManager instance = new ContextManager();

	private Context context;

	private ContextManager() {
	}

	public static ContextManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Prefers the application context so that an activity passed in is not kept alive by the
		// singleton. A null argument throws NullPointerException.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public Context getContext() {
		return context;
	}
}
