// Stand-in for the ShareSDK social-sharing SDK (an outside service that can't be had here):
// it only remembers that it was initialised and with which key.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static String appKey;

	public static void initSDK(Context context, String key) {
		appKey = key;
	}

	public static String getAppKey() {
		return appKey;
	}
}
