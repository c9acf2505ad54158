// Stand-in for the JPush push-notification SDK (a device service that can't be had here):
// it keeps what the app hands it in memory, and delivers no pushes.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

	private static boolean initialized;
	private static String alias;
	private static Set<String> tags = new LinkedHashSet<String>();

	/**
	 * Does nothing in this stub, unlike JPush, where it turns the SDK's debug logging on or off.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		initialized = true;
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void setAlias(Context context, String newAlias) {
		alias = newAlias;
	}

	public static void setTags(Context context, Set<String> newTags) {
		tags = new LinkedHashSet<String>(newTags);
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static String getAlias() {
		return alias;
	}

	public static Set<String> getTags() {
		return tags;
	}
}
