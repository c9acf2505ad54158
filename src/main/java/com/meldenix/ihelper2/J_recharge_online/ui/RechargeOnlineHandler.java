/*
 * Fills header details of RechargeOnlineActivity when it gets message 1. It decodes the Base64
 * head_image into a rounded-corner bitmap for person_head_img, then shows accountChargeDesc in
 * recharge_detail. Any other message code is ignored. It runs on the looper of the thread that
 * created it, which is the activity's main thread.
 */
package com.meldenix.ihelper2.J_recharge_online.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.Base64Util;
import com.meldenix.ihelper2.R;

/**
 * handler
 * 
 * 
 * 
 */
class RechargeOnlineHandler extends Handler{
	final RechargeOnlineActivity activity;
	
	RechargeOnlineHandler(RechargeOnlineActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Skips the image when head_image is null or empty and leaves the layout's default in
			// place.
			if(RechargeOnlineActivity.head_image!=null&&!RechargeOnlineActivity.head_image.equals("")){
				//设置人像头像
				ImageView mImage = (ImageView)activity.findViewById(R.id.person_head_img);
				byte[] bitmapArray = Base64Util.decode(RechargeOnlineActivity.head_image);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
				bitmap=RechargeOnlineActivity.getRoundedCornerBitmap(bitmap, 2.0f);
				mImage.setImageBitmap(bitmap);
			}
			
			//设置默认充值金额的描述
			if(!"".equals(activity.accountChargeDesc)){
				TextView recharge_detail=(TextView)activity.findViewById(R.id.recharge_detail);
				recharge_detail.setText(activity.accountChargeDesc);
			}
			
			break;

		default:
			break;
		}
		
	}

}
