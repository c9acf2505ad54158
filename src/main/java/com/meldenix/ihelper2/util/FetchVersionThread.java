/*
 * Background fetch of the latest version record. It picks the request's second argument from the
 * stored com_id, calls ApiClient.getVersion, and copies version_sn, flag and url into the checker
 * and the shared UpdateManager. Whatever happens, it ends by sending message 1 to checker.handler.
 * CheckHandler then decides on the UI thread whether to prompt, using the fields written here.
 */
package com.meldenix.ihelper2.util;

import android.content.SharedPreferences;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ApiClient;

import org.json.JSONObject;

class FetchVersionThread extends Thread {
	final UpdateChecker checker;
	private final int requestType;

	FetchVersionThread(UpdateChecker checker, int type) {
		this.checker = checker;
		requestType = type;
	}

	@Override
	public void run() {
		ApiClient apiClient = ApiClient.getInstance();

		try {
			SharedPreferences settings = checker.context
					.getSharedPreferences("MyUserInfo", 0);
			// A missing com_id reads as 0 and takes the empty-string branch.
			int comId = settings.getInt("com_id", 0);
			ApiResponse response;
			// Only two stored ids choose a non-empty argument; every other id sends an empty
			// string.
			if (comId == 67) {
				response = apiClient.getVersion(requestType, "donghu");
			} else if (comId == 46) {
				response = apiClient.getVersion(requestType, "dongsheng");
			} else {
				response = apiClient.getVersion(requestType, "");
			}

			Boolean isSuccess = Boolean.valueOf(response.isSuccess());

			if (isSuccess.booleanValue()) {
				String returnData = (String) response.getData();
				System.out.println("returnData:" + returnData);
				try {
					JSONObject versionData = new JSONObject(returnData);
					checker.latestVersion = JsonUtil.getInt(versionData, "version_sn", 0);
					String downloadUrl = JsonUtil.getString(versionData, "url");
					int flag = JsonUtil.getInt(versionData, "flag", 0);

					// A flag of 1 turns on forced update, and any other value, including the
					// default 0 for a missing flag, turns it off; with forced update on, the later
					// button exits the app.
					if (flag == 1) {
						checker.updateManager.setForceUpdate(true);
					} else {
						checker.updateManager.setForceUpdate(false);
					}

					// A missing version_sn stores 0, and needsUpdate then stays false for any
					// installed version code of 0 or more.
					checker.updateManager.setLatestVersion(checker.latestVersion);
					// When no url is returned, the manager keeps the download URL it already had.
					if (downloadUrl != null) {
						checker.updateManager.setDownloadUrl(downloadUrl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		// Sent even when the request or parsing fails; the manager then keeps its earlier values,
		// and if latestVersion is still -1, needsUpdate stays false.
		checker.handler.sendEmptyMessage(1);// 转回UI线程
	}
}
