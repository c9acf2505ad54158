/*
 * On dismissing the prize dialog, cancels it and reports the shake. It then ends the activity if
 * no chances remain, or re-registers the shake sensor so the next shake can start a draw.
 */
package com.meldenix.ihelper2;

import android.app.AlertDialog;
import android.view.View;

class PrizeDialogCancelListener implements View.OnClickListener {
	
	final DonghuYaoyiyaoActivity activity;
	private final AlertDialog dialog;
	
	PrizeDialogCancelListener(DonghuYaoyiyaoActivity activity,
			AlertDialog prizeDialog) {
		this.activity = activity;
		this.dialog = prizeDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.reportShake();
		if (activity.chances == 0) 
			activity.finish();
		else 
			activity.shakeSensor.register();
	}

}
