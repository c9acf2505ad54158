/*
 * Background download of the update package: streams the response from owner.downloadUrl into
 * APK_PATH in 1 KB chunks and reports to owner.uiHandler. Message 1 means progress changed, 2
 * means the stream ended, and 3 means the URL or an I/O step failed; UpdateHandler acts on each of
 * them on the UI thread. The loop also stops once CancelClickListener sets owner.cancelled.
 */
package com.meldenix.ihelper2.util;

import android.util.Log;

import com.base.common.ExceptionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	final UpdateManager owner;

	DownloadTask(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(owner.downloadUrl);
			// 创建连接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// 获取文件大小
			int length = conn.getContentLength();
			// 创建输入流
			InputStream is = conn.getInputStream();

			FileOutputStream fos = null;

			File file = new File(UpdateManager.DOWNLOAD_DIR);
			// 判断文件目录是否存在
			if (!file.exists()) {
				// mkdir creates only the last directory level, so the external storage root must
				// already exist.
				file.mkdir();
			}
			File apkFile = new File(UpdateManager.APK_PATH);
			fos = new FileOutputStream(apkFile);
			int count = 0;
			// 缓存
			byte buf[] = new byte[1024];

			// 写入到文件中
			do {
				int numread = is.read(buf);
				count += numread;
				// 计算进度条位置
				owner.progress = (int) (((float) count / length) * 100);

				// 更新进度
				owner.uiHandler.sendEmptyMessage(1);
				// A read returning no bytes ends the loop after the progress message; message 2
				// then hands over to installApk.
				if (numread <= 0) {
					// 下载完成
					owner.uiHandler.sendEmptyMessage(2);
					break;
				}
				// 写入文件
				fos.write(buf, 0, numread);
			} while (!owner.cancelled);// 点击取消就停止下载.

			// Reached after the end of the stream and also after a cancel; a cancelled download
			// leaves a partial file at APK_PATH and sends no message 2.
			fos.close();
			is.close();

		} catch (MalformedURLException e) {
			Log.e("MalformedURLException", ExceptionUtil.getStackTraceString(e));
			// Message 3 makes UpdateHandler close the progress dialog and show the download-failed
			// alert.
			owner.uiHandler.sendEmptyMessage(3);
		} catch (IOException e) {

			Log.e("IOException", ExceptionUtil.getStackTraceString(e));
			owner.uiHandler.sendEmptyMessage(3);
		}
	}
}
