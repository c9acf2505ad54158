/*
 * Runs on the thread that created the UpdateChecker and receives message 1 from FetchVersionThread
 * once the fetch ends, successful or not. It continues to checkUpdate only under the conditions
 * below.
 */
package com.meldenix.ihelper2.util;

import android.os.Handler;
import android.os.Message;

class CheckHandler extends Handler {
	final UpdateChecker owner;

	CheckHandler(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Proceeds only in check mode 1, and then only if setManualCheck set the checked flag
			// or the later button has not marked the prompt skipped.
			if (owner.checkMode == 1
					&& (owner.updateManager.isChecked() || !owner.updateManager
							.isSkipped())) {
				owner.checkUpdate();
			}
			break;
		}
	}
}
