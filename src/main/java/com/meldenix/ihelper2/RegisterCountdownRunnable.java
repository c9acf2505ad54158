package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Each pass checks activity.codeState, so the handler must lower it on every countdownTick or the
 * loop never stops. Starting at 60, about 60 ticks arrive one second apart, then countdownFinish.
 */
class RegisterCountdownRunnable implements Runnable {
	
	final RegisterActivity activity;

	RegisterCountdownRunnable(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void run() {
		// 每秒发送一次倒计时消息，结束后通知重新发送
		
		while(this.activity.codeState>0){

        	// A fresh Message each pass, since a message already sent cannot be reused.
        	Message message = new Message();
            message.what = RequestCodes.countdownTick;
            this.activity.handler.sendMessage(message);
            
            try {
    			Thread.sleep(1000);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
        }
        
        Message message = new Message();
        message.what = RequestCodes.countdownFinish;
        this.activity.handler.sendMessage(message);
		
	}
}
