/*
 * Dismisses the download progress dialog and sets the manager's cancelled flag, which ends the
 * DownloadTask loop after its current chunk, then sends message 100 if a result handler is set.
 */
package com.meldenix.ihelper2.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	CancelClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 设置取消状态
		owner.cancelled = true;
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(100);
		}
	}
}
