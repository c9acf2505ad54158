/*
 * Process-wide singleton holding the update state that the checker, the dialog listeners,
 * DownloadTask and the handlers read and write through package-private fields. The flow runs
 * checkUpdate, showUpdateDialog, DownloadClickListener, showDownloadDialog, then startDownload on
 * a new thread. UpdateHandler follows, and then installApk, which compares the file's signature
 * with the installed app before opening the installer. Outcomes reach the handler given to
 * setHandler as message 100 when the update is dropped or rejected, and as 101 when the installer
 * is opened.
 */
package com.meldenix.ihelper2.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.meldenix.ihelper2.R;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {
	static final String DOWNLOAD_DIR = Environment
			.getExternalStorageDirectory().toString() + "/download";
	static final String APK_PATH = DOWNLOAD_DIR + "/" + "iHelper.apk";
	private static UpdateManager instance = null;
	Context context;
	private Dialog updateDialog;
	Dialog progressDialog;
	ProgressBar progressBar;
	/**
	 * Receives the outcome messages; it may be null, so every send checks it first.
	 */
	Handler handler = null;
	int progress;
	private Thread downloadThread;
	/**
	 * -1 means no version has been fetched yet, and needsUpdate answers false until
	 * FetchVersionThread stores one.
	 */
	private int latestVersion = -1;
	private String updateMessage = "发现新版本，是否更新？";
	public boolean cancelled = false; // 是否取消下载标志
	public boolean forceUpdate = false; // 是否强制更新标志
	/**
	 * Created with the singleton, so its messages run on the thread that first called getInstance.
	 */
	Handler uiHandler = new UpdateHandler(this);
	/**
	 * Set by the later button; CheckHandler then skips automatic prompts until setManualCheck
	 * clears it.
	 */
	boolean skipped = false;
	private boolean checked = false;
	String downloadUrl = "http://downloads.example/d/ihelper1.02.apk";
	/**
	 * Keeps a second prompt from stacking on an open one; the prompt's buttons and setManualCheck
	 * clear it.
	 */
	boolean dialogShowing = false;
	private Runnable downloadRunnable = new DownloadTask(this);

	private UpdateManager() {
	}

	public void setCancelled(boolean b) {
		cancelled = b;
	}

	public void setForceUpdate(boolean b) {
		forceUpdate = b;
	}

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	public void setHandler(Handler msgHandler) {
		handler = msgHandler;
	}

	public void setLatestVersion(int version) {
		latestVersion = version;
	}

	/**
	 * For example, installed 5 with latest 7 gives true, installed 7 with latest 7 gives false,
	 * and latest -1 always gives false.
	 */
	public boolean needsUpdate(Context context) {
		int version = getVersionCode(context);
		if (latestVersion < 0) {
			return false;
		}

		return version < latestVersion;
	}

	public boolean isSkipped() {
		return skipped;
	}

	public void checkUpdate(Context context) {

		if (needsUpdate(context)) {
			showUpdateDialog(context);
		}
	}

	public void setSkipped(boolean b) {
		skipped = b;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Assigns progressBar and context before startDownload, so the first progress message and the
	 * later install find them set.
	 */
	public void showDownloadDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件下载");

		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.progress_bar1);

		builder.setView(v);
		builder.setNegativeButton("取消", new CancelClickListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		startDownload();
	}

	public void setChecked(boolean b) {
		checked = b;
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showUpdateDialog(Context context) {
		if (!dialogShowing) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			this.context = context;
			builder.setTitle("软件版本更新");
			builder.setMessage(updateMessage);
			builder.setPositiveButton("下载", new DownloadClickListener(this));
			builder.setNegativeButton("以后再说", new LaterClickListener(this));

			builder.setCancelable(false); // 设置该对话框点击back键或对话框之外不消失
			updateDialog = builder.create();
			updateDialog.show();

			dialogShowing = true;
		}
	}

	public void setDialogShowing(boolean b) {
		dialogShowing = b;
	}

	public void setDownloadUrl(String url) {
		downloadUrl = url;
	}

	private void startDownload() {
		// Every call starts a new thread on the same Runnable; if cancelled is still true from an
		// earlier cancel, the new download stops after its first chunk until setManualCheck resets
		// it.
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}

	final void installApk() {
		File apkFile = new File(APK_PATH);

		// A missing file, or an archive that is not this package or is signed differently, is
		// never passed to the installer; the handler gets 100 instead.
		if (!apkFile.exists() || !hasInstalledAppSignature(apkFile)) {
			if (handler != null) {
				handler.sendEmptyMessage(100);
			}
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(new File(DOWNLOAD_DIR, "iHelper.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(i);
		if (handler != null) {
			// 101 reports that the installer was opened, not that the installation finished.
			handler.sendEmptyMessage(101);
		}
	}

	/**
	 * Requires the archive to declare this app's package and at least one signature, then compares
	 * its signatures with the installed package's by count, order and content.
	 */
	private boolean hasInstalledAppSignature(File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(),
				PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null
				|| archiveInfo.signatures.length == 0
				|| !"com.meldenix.ihelper2".equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo("com.meldenix.ihelper2",
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("UpdateManager", e.getMessage());
			return false;
		}
	}

	/**
	 * Returns -1 when the lookup fails, which makes needsUpdate true as soon as any version of 0
	 * or more is known.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = -1;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					"com.meldenix.ihelper2", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("UpdateManager", e.getMessage());
		}
		return versionCode;
	}
}
