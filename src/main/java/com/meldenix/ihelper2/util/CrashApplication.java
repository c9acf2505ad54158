/*
 * At process start, sets up CrashHandler with the application context and sends reports left from
 * earlier runs, starts JPush with debug mode on, then creates an ihelper2 folder on external
 * storage when it is missing.
 */
package com.meldenix.ihelper2.util;

import android.app.Application;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import java.io.File;

public class CrashApplication extends Application {
	@Override
    public void onCreate() {
        super.onCreate();
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(getApplicationContext());
        handler.sendPreviousReports();
        JPushInterface.setDebugMode(true); 
        JPushInterface.init(this);
        File file = new File(Environment.getExternalStorageDirectory() + "/ihelper2/");
		if (!file.exists())
		{
			file.mkdir();
		}
    }
}
