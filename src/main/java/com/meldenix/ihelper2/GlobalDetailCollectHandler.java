/*
 * Applies the result of a collect toggle. A failure toasts the server message. A success flips
 * activity.isCollect between 1 and 0, toasts the new state and swaps the collectImage drawable to
 * match.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class GlobalDetailCollectHandler extends Handler {

	
	final GlobalDetailActivity activity;
	
	GlobalDetailCollectHandler(GlobalDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==RequestCodes.REQUEST_FAILURE){
			String msg1 = (String)msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
			
		}else if(msg.what==RequestCodes.REQUEST_SUCCESS){
			// The flip starts from the state held before the request: 1 becomes 0 and 0 becomes 1,
			// and any other value leaves the state and the image unchanged.
			if(activity.isCollect==1){
				Toast.makeText(activity, "取消收藏", Toast.LENGTH_SHORT).show();
				activity.isCollect = 0;
				activity.collectImage.setImageResource(R.drawable.qxshoucang);
			}else if(activity.isCollect==0){
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
				activity.isCollect = 1;
				activity.collectImage.setImageResource(R.drawable.shoucang);
			}
		}
	}
}
