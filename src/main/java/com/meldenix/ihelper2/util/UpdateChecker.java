/*
 * Entry point of the update check. fetchVersion starts a FetchVersionThread, whose message 1
 * reaches CheckHandler on the creating thread, and CheckHandler calls checkUpdate. checkUpdate
 * either installs an UpdateResultHandler on the shared UpdateManager and lets the manager show the
 * prompt, or handles the no-update case. setManualCheck resets the manager's skipped, showing,
 * cancelled and checked flags before a fetch.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class UpdateChecker {
	/**
	 * Only mode 1 lets CheckHandler go on to checkUpdate; the default 0 fetches without prompting.
	 */
	int checkMode = 0;
	Context context;
	private Thread fetchThread = null;
	protected Handler handler = new CheckHandler(this);
	int latestVersion;
	Boolean manualCheck;
	UpdateManager updateManager;

	public UpdateChecker(Context context) {
		this.context = context;

		updateManager = UpdateManager.getInstance();
	}

	public void setCheckMode(int mode) {
		checkMode = mode;
	}

	public void setManualCheck(Boolean manual) {
		updateManager.setSkipped(false);
		updateManager.setDialogShowing(false);
		updateManager.setChecked(true);
		updateManager.setCancelled(false);
		manualCheck = manual;
	}

	public void fetchVersion(int type) {
		fetchThread = new FetchVersionThread(this, type);
		fetchThread.start();
	}

	public void checkUpdate() {
		if (updateManager.needsUpdate(context)) {
			UpdateResultHandler resultHandler = new UpdateResultHandler(this);
			updateManager.setHandler(resultHandler);
			updateManager.checkUpdate(context);
		} else {

			if (updateManager.isChecked()) {
				updateManager.setChecked(false);
				// The checked flag is cleared first, so this toast shows at most once per
				// setManualCheck call, and only while manualCheck is false.
				if (manualCheck == false) {
					Toast.makeText(context, "当前版本已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
