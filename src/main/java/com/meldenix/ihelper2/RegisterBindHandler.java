/*
 * Handles the result of binding a community during registration, on the UI thread, and decides
 * which screen comes next. A success and the failure "该社区已绑定" are both treated as a bound
 * community and routed by registerStatus and community id. Any other failure only shows a toast.
 * RegisterActivity's static com_id, com_name and context must be set before these messages arrive.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.BbsActivity;

class RegisterBindHandler extends Handler {
	
	final RegisterActivity activity;
	
	RegisterBindHandler(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void handleMessage(Message message) {
		if(message.what==RequestCodes.secondaryFailure){
			
			this.activity.dismissDialog();
			
			// Failure messages carry a String, as BindCommunityThread posts them.
			String msg = (String)message.obj;
			
			if(msg.equals("该社区已绑定")){
				this.activity.setCom_id(RegisterActivity.com_id);
				this.activity.setCom_name(RegisterActivity.com_name);

				// Routing order: registerStatus 2 goes to BbsActivity with the return URL and
				// plate, community 67 goes to PerfectInformationActivity, and anything else
				// finishes and reloads communities on MainActivity.
				if(this.activity.registerStatus==2){
					
					Intent intent = new Intent(this.activity, BbsActivity.class);

					intent.putExtra("return_url", activity.returnUrl);
					intent.putExtra("plate", activity.plateNumber);
					
					this.activity.startActivity(intent);
					this.activity.finish();
					ActivityHelper.closeAfterBbsLogin();
				
				}else if(RegisterActivity.com_id==67){
				
					Intent intent = new Intent(this.activity, PerfectInformationActivity.class);
					this.activity.startActivity(intent);
					this.activity.finish();
				
				}else{
					// The static context is cast to MainActivity, so this branch needs the screen
					// that opened registration to be a MainActivity, or it throws
					// ClassCastException.
					this.activity.finish();
					
					((MainActivity) RegisterActivity.context).reloadCommunity();
					ActivityHelper.closeAfterBind();
				}
				
			}else{
				// The 0 duration is Toast.LENGTH_SHORT, and the user stays on this screen.
				Toast.makeText(this.activity, msg, 0).show();
			}
			
		}else if(message.what==RequestCodes.secondarySuccess){
			ApiResponse response = (ApiResponse)message.obj;
			
			String desc = response.getMessage();
			
			this.activity.dismissDialog();
			
			this.activity.setCom_id(RegisterActivity.com_id);
			
			// Success routing differs from the already-bound path: status 3 only finishes,
			// com_name is not set, and the last branch does not finish this activity.
			if(this.activity.registerStatus==2){
				
				Intent intent = new Intent(this.activity, BbsActivity.class);
				intent.putExtra("return_url", activity.returnUrl);
				intent.putExtra("plate", activity.plateNumber);
				this.activity.startActivity(intent);
				this.activity.finish();
				ActivityHelper.closeAfterBbsLogin();

			}else if(this.activity.registerStatus==3){
				this.activity.finish();
				
			}else if(RegisterActivity.com_id==67){
				
				Intent intent = new Intent(this.activity, PerfectInformationActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
				
			}else{
				
				((MainActivity) RegisterActivity.context).reloadCommunity();
				ActivityHelper.closeAfterBind();
			}

		}

	}

}
