/*
 * Handles, on the handler's thread, the messages for saving user details and submitting the order
 * on the information screen. Each branch first dismisses the current dialog. Failures show the
 * posted string as a toast. A successful save starts the update and shows a progress dialog, and a
 * successful submit shows a two-button confirmation dialog.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class ReservationInfoHandler extends Handler {
	final ServicesReservationInformationActivity activity;

	ReservationInfoHandler(ServicesReservationInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.USER_FAILURE) {
			this.activity.dismissDialog();
			String result = (String) msg.obj;
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.USER_SUCCESS) {
			this.activity.dismissDialog();
			// Here USER_SUCCESS carries a String, not an ApiResponse, because ReservationUserInfoSaveThread
			// posts getMessage() on success too.
			String returnData = (String) msg.obj;
			Toast.makeText(this.activity, returnData, Toast.LENGTH_SHORT).show();
			// startUpdate is called before the new progress dialog is shown, and the earlier
			// dialog is already dismissed above.
			this.activity.startUpdate();
			this.activity.showProgressDialog(this.activity, "正在提交预约信息");
		}
 else if (msg.what == RequestCodes.SUBMIT_FAILURE) {
			this.activity.dismissDialog();
			String result = (String) msg.obj;
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.SUBMIT_SUCCESS) {
			this.activity.dismissDialog();
			// The SUBMIT_SUCCESS payload is never read here; only the message code matters.
			this.activity.showCommitTwoDialog("预约成功", "您的预约已成功提交，请进入预约查询关注您本次的预约状态",
					"预约查询", "关闭");
		}
	}

}
