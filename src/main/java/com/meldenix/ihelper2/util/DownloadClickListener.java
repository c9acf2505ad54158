/*
 * Handles the download button of the update prompt: closes the prompt, clears dialogShowing so a
 * later prompt can open again, and opens the progress dialog, which starts the download.
 */
package com.meldenix.ihelper2.util;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	DownloadClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.dialogShowing = false;
		// 显示下载对话框
		owner.showDownloadDialog(owner.context);
	}
}
