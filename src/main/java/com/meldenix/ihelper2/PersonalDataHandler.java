/*
 * Applies the results of PersonalDataActivity's worker threads on the handler's thread. The
 * profile load, profile save and portrait upload each report under their own what codes, and the
 * failure codes toast the message string. A load fills six profile fields from JSON. A successful
 * save shows a confirmation dialog and passes the sent nickname to setNickname. A successful
 * upload hands over the rounded image and refreshes the head view.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalDataHandler extends Handler {
	final PersonalDataActivity	activity	;
	PersonalDataHandler(PersonalDataActivity	activity	)
	{
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.RESULT_ERROR) { // 异常
			activity.dismissDialog();
			String msgs = (String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.RESULT_DATA) {// 正常返回
			ApiResponse resp = (ApiResponse) msg.obj;
			String returnData = (String) resp.getData();
			try {
				JSONObject json = new JSONObject(returnData);
				// Each of the six fields below is written only when its value is not the literal
				// text "null", so that value leaves the view's current text unchanged.
				String nickname = JsonUtil.getString(json, "nick_name");
				String sex = JsonUtil.getString(json, "sex");
				String job = JsonUtil.getString(json, "job");
				String hobby = JsonUtil.getString(json, "interest");
				String contact = JsonUtil.getString(json, "contact");
				String address = JsonUtil.getString(json, "address");
				//获得数据填充数据
				if (!nickname.equals("null")) {
					activity.nicknameEt.setText(new StringBuilder(String.valueOf(nickname)).toString());
				}
				if (!sex.equals("null")) {
					activity.sexTv.setText(new StringBuilder(String.valueOf(sex)).toString());
				}
				if (!job.equals("null")) {
					activity.jobTv.setText(new StringBuilder(String.valueOf(job)).toString());
				}
				if (!hobby.equals("null")) {
					activity.hobbiesTv.setText(new StringBuilder(String.valueOf(hobby)).toString());
				}
				if (!contact.equals("null")) {
					activity.contactEt.setText(new StringBuilder(String.valueOf(contact)).toString());
				}
				if (!address.equals("null")) {
					activity.addressEt.setText(new StringBuilder(String.valueOf(address)).toString());
				}
				// The dialog is dismissed here only after all six fields have been considered.
				activity.dismissDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == RequestCodes.COMMIT_FAILURE) {// 失败
			activity.dismissDialog();
			String msgs = (String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.COMMIT_SUCCESS) {// 成功
			activity.dismissDialog();
			activity.showCommitDialog("完善个人信息", "您的账号信息已成功修改", "关闭");

			// activity.nickname is the value SavePersonalDataThread sent, so setNickname receives
			// it only once the server has accepted the save.
			activity.setNickname(activity.nickname);
		} else if (msg.what == RequestCodes.PORTRAIT_FAILURE) {// 修改头像失败
			activity.dismissDialog();
			String msgs = (String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.PORTRAIT_SUCCESS) {// 修改头像成功
			activity.dismissDialog();
			// setHead_image receives roundedHeadImageBase64, while the upload sent
			// headImageBase64.
			activity.setHead_image(activity.roundedHeadImageBase64);
			// With no bitmap, the view falls back to the bundled touxiang drawable.
			if (activity.headBitmap == null){
				activity.headImageView.setImageResource(R.drawable.touxiang);
			} else {
				activity.headImageView.setImageBitmap(activity.headBitmap);
			}
			String msgs = (String) msg.obj;
		}
	}
}
