/*
 * On confirming the prize dialog, cancels it, shows the prize name and reports the shake. With
 * chances left the shake sensor is registered again; otherwise the start button switches to the
 * yaoyiyao_null image.
 */
package com.meldenix.ihelper2;

import android.app.AlertDialog;
import android.view.View;

class PrizeDialogOkListener implements View.OnClickListener {
	
	final DonghuYaoyiyaoActivity activity;
	private final AlertDialog dialog;
	
	PrizeDialogOkListener(DonghuYaoyiyaoActivity activity,
			AlertDialog prizeDialog) {
		this.activity = activity;
		this.dialog = prizeDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.prizeTv.setText(activity.prizeName);
		activity.reportShake();
		if (activity.chances > 0) 
			activity.shakeSensor.register();
		else 
			activity.startBtn.setImageResource(R.drawable.yaoyiyao_null);
	}

}
