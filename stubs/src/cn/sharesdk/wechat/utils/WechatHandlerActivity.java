// Stand-in for ShareSDK's WeChat callback activity (an outside service that can't be had here):
// WeChat is not present, so the request comes from the starting intent: extra "wx_req" is "get"
// (WeChat asks the app for a message) or "show" (WeChat shows the app's message, whose
// WXAppExtendObject info is extra "ext_info"). The activity then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String req = intent == null ? null : intent.getStringExtra("wx_req");
		if ("get".equals(req)) {
			onGetMessageFromWXReq(new WXMediaMessage());
		} else if ("show".equals(req)) {
			onShowMessageFromWXReq(new WXMediaMessage(new WXAppExtendObject(intent.getStringExtra("ext_info"))));
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
