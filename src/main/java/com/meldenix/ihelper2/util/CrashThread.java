/*
 * Shows the crash toast from a fresh thread that prepares its own Looper, since Toast needs one on
 * the calling thread. Looper.loop then blocks this thread while the toast is displayed.
 */
package com.meldenix.ihelper2.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * 在独立线程中提示用户程序异常（崩溃的线程可能就是主线程）
 */
class CrashThread extends Thread {
	final CrashHandler crashHandler;

	CrashThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
