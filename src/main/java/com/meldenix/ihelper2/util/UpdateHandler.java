/*
 * Runs on the thread that first called UpdateManager.getInstance and turns DownloadTask messages
 * into UI work. Message 1 moves the progress bar, 2 closes the progress dialog and runs
 * installApk, and 3 closes it and shows a failure alert whose button is a RetryClickListener.
 */
package com.meldenix.ihelper2.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.meldenix.ihelper2.R;

class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressBar.setProgress(owner.progress);

			break;
		case 2:
			owner.progressDialog.dismiss();
			// 安装文件
			owner.installApk();
			break;
		case 3:
			owner.progressDialog.dismiss();
			new AlertDialog.Builder(owner.context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("下载失败！")
					.setPositiveButton(
							owner.context.getResources()
									.getString(R.string.btnSure),
							new RetryClickListener(this)).show();

			break;
		default:
			break;
		}
	}
}
