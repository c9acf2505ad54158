/*
 * Handles the button of the download-failed alert: it reaches the manager through the
 * UpdateHandler and sends message 100 to the result handler when one is set.
 */
package com.meldenix.ihelper2.util;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final UpdateHandler owner;

	RetryClickListener(UpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.owner.handler != null) {
			owner.owner.handler.sendEmptyMessage(100);
		}
	}
}
