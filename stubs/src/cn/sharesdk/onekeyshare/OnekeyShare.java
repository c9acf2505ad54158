// Stand-in for ShareSDK's one-key share dialog (an outside service that can't be had here):
// it records what the app hands it, and show() keeps the last shown share instead of opening
// the social apps.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {

	private static OnekeyShare lastShown;

	private final Map<String, Object> params = new HashMap<String, Object>();

	/**
	 * Only records the flag here, whereas in ShareSDK it makes authorization use the web page
	 * instead of the platform client's SSO.
	 */
	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", Boolean.TRUE);
	}

	public void setNotification(int icon, String title) {
		params.put("notificationIcon", icon);
		params.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void show(Context context) {
		lastShown = this;
	}

	/** A value the app set, by the setter's name without "set" (e.g. "title", "imagePath"). */
	public Object get(String key) {
		return params.get(key);
	}

	public static OnekeyShare getLastShown() {
		return lastShown;
	}
}
