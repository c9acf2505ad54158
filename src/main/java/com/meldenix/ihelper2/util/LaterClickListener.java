/*
 * Handles the later button of the update prompt. An optional update is dismissed and marked
 * skipped, so automatic checks stop prompting, and message 100 clears the checked flag. A forced
 * update exits the app through ActivityHelper instead.
 */
package com.meldenix.ihelper2.util;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	LaterClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.forceUpdate == false) {
			dialog.dismiss();
			owner.dialogShowing = false;
			owner.skipped = true;
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(100);
			}
		} else {
			// 强制更新
			ActivityHelper.exitApp();
		}
	}
}
