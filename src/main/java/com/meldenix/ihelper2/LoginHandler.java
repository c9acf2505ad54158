/*
 * Turns login request results into actions on a LoginActivity. A FAILURE message carries a String
 * that is shown as a toast. A SUCCESS message carries an ApiResponse whose data is a JSON string.
 * That JSON fills the activity's user fields, clears saved delivery details when the user id
 * changes and saves user info. The next screen is then chosen from the activity's status and the
 * returned company id.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.BbsActivity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject object;
		// Resetting canSubmit after dismissing the dialog lets the user submit the login again.
		if (msg.what == RequestCodes.FAILURE) {
			activity.dismissDialog();
			activity.canSubmit = true;
			String msgStr = (String) msg.obj;
			Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.SUCCESS) {

			ApiResponse response = (ApiResponse) msg.obj;
			String msgStr = (String) response.getData();

			try {
				object = new JSONObject(msgStr);
				// A missing or non-boolean if_allow throws JSONException, which is caught below,
				// so none of the later steps run.
				boolean ifallowed = object.getBoolean("if_allow");
				activity.setIf_allow(ifallowed);

				//user_id有变动时清空保存的收货信息
				int user_id = JsonUtil
						.getInt(object, "user_id", 0);

				// The static id is compared before setUser_id overwrites it; for example, a stored
				// 0 and a response id of 15 clear consignee, phone and address.
				if (LoginActivity.user_id != user_id) {
					SharedPreferences prefs_a = activity.getSharedPreferences(
							"MyUserInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs_a.edit();
					editor.putString("consignee", "");
					editor.putString("phone_mob", "");
					editor.putString("address", "");
					editor.commit();
				}

				activity.setUser_id(user_id);

				int com_id = JsonUtil
						.getInt(object, "com_id", 0);

				String com_name = JsonUtil
						.getString(object, "com_name");

				String head_image = JsonUtil
						.getString(object, "head_image");

				String nick_name = JsonUtil
						.getString(object, "nick_name");

				System.out.println("user_id:" + user_id);
				System.out.println("com_id:" + com_id);
				System.out.println("com_name:" + com_name);

				activity.setMobile(activity.phoneNumber);

				// The literal text "null" counts as no image, so the activity's head image is left
				// as it was.
				if (head_image.equals("null"))
					;
				else {
					System.out.println("head_image" + head_image);
					activity.setHead_image(head_image);
				}

				if (!nick_name.equals("null")) {
					activity.setNickname(nick_name);
				}

				activity.prefs.edit().putString(activity.phoneNumber, "").commit();
				activity.saveUserInfo();

				// Status 1 fixes the company to id 67 and closes the login screen without opening
				// a new one.
				if (activity.status == 1) {
					
					activity.dismissDialog();
					activity.setCom_id(67);
					activity.setCom_name("东湖i帮手");
					activity.finish();
					
				} else if (activity.status == 2) {
					
					// Status 2 passes return_url and plate on to BbsActivity, finishes this
					// activity, then calls ActivityHelper.finishAll.
					activity.dismissDialog();
					activity.setCom_id(com_id);
					activity.setCom_name(com_name);
					Intent bbsIntent = new Intent(activity,
							BbsActivity.class);
					bbsIntent.putExtra("return_url", activity.returnUrl);
					bbsIntent.putExtra("plate", activity.plate);
					activity.startActivity(bbsIntent);
					activity.finish();
					ActivityHelper.finishAll();
				} else {

					// com_id defaults to 0 when absent; in that case SelectActivity is started
					// after MainActivity.
					if (com_id != 0) {
											
						activity.dismissDialog();
						activity.setCom_id(com_id);
						activity.setCom_name(com_name);
						Intent mainIntent = new Intent(activity,
								MainActivity.class);
						activity.startActivity(mainIntent);
						
						// The activation screen is started after MainActivity only for a
						// disallowed account whose static type is 0.
						if (ifallowed == false && LoginActivity.type == 0) {
							Intent authcodeIntent = new Intent(activity,
									ActivationAccountActivity.class);
							authcodeIntent.putExtra("status", 0);
							activity.startActivity(authcodeIntent);
						}
						
						activity.finish();
						
					} else {
						
						Intent mainIntent = new Intent(activity,
								MainActivity.class);
						activity.startActivity(mainIntent);
						activity.dismissDialog();
						Intent selectIntent = new Intent(activity,
								SelectActivity.class);
						activity.startActivity(selectIntent);						
						activity.finish();
					}
					// This is reached only when status is neither 1 nor 2; those branches finish
					// without resetting canSubmit.
					activity.canSubmit = true;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
