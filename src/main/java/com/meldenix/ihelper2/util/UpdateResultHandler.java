/*
 * Result handler that UpdateChecker.checkUpdate installs on the manager. Messages 100 and 101
 * clear the manager's checked flag. Message 102 does the same and also shows the up-to-date toast
 * when manualCheck is false.
 */
package com.meldenix.ihelper2.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateResultHandler extends Handler {
	final UpdateChecker owner;

	UpdateResultHandler(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			owner.updateManager.setChecked(false);
			break;
		case 101:
			owner.updateManager.setChecked(false);
			break;
		case 102:
			if (owner.updateManager.isChecked()) {
				owner.updateManager.setChecked(false);
				if (owner.manualCheck == false) {
					Toast.makeText(owner.context, "当前版本已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
}
