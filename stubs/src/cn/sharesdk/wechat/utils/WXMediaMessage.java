// Stand-in for ShareSDK's WeChat message (an outside service that can't be had here): the
// message WeChat hands to the app, carrying one media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
