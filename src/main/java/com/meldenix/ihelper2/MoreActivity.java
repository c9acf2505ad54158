/*
 * Settings screen that shows the signed-in mobile and the app version and routes each row to its
 * page or action. A switch icon toggles a boolean stored as hasOpen in the Open preferences; it is
 * read once in onCreate and written on every tap. An inherited user_id of 1 marks no signed-in
 * account, so password change and logout refuse with a toast in that case. Logout itself sets
 * user_id back to 1, clears the stored login and starts MainActivity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.UpdateChecker;

public class MoreActivity extends CommonActivity implements View.OnClickListener {
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private ImageView goBackImage,switchImage;
	private TextView mobileText, versionText;
	private RelativeLayout rowProfile, rowOption, rowChangePassword,
			rowClearCache, rowFeedback, rowHelp, rowCallService, rowShare;
	private Bitmap openBitmap, closeBitmap;
	private Button logoutButton;
	/**
	 * Mirrors hasOpen, which defaults to true when the preference has never been written.
	 */
	private boolean isOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addSubPageActivity(this);
		ActivityHelper.addHomeReturnActivity(this);
		ActivityHelper.addSettingsActivity(this);
		setContentView(R.layout.more);
		prefs = getSharedPreferences("Open", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		isOpen = prefs.getBoolean("hasOpen", true);
		// Both bitmaps are decoded once, so toggling only swaps them without rereading resources.
		openBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.open);
		closeBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.close);
		initViews();
	}

	private void initViews() {
		initTitle(false, "设置");
		// 返回
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		rowProfile = (RelativeLayout) findViewById(R.id.next_RL0);
		rowOption = (RelativeLayout) findViewById(R.id.next_RL1);
		rowChangePassword = (RelativeLayout) findViewById(R.id.next_RL2);
		rowClearCache = (RelativeLayout) findViewById(R.id.next_RL3);
		rowFeedback = (RelativeLayout) findViewById(R.id.next_RL4);
		rowHelp = (RelativeLayout) findViewById(R.id.next_RL5);
		rowCallService = (RelativeLayout) findViewById(R.id.next_RL6);
		rowShare = (RelativeLayout) findViewById(R.id.next_RL7);
		
		switchImage = (ImageView)findViewById(R.id.next_Iv1);
		mobileText = (TextView) findViewById(R.id.next_Tv0);
		versionText = (TextView) findViewById(R.id.versonName);
		// Concatenating an empty string turns the inherited mobile value into text for setText.
		mobileText.setText(mobile + "");
		String version = "";
		// If the package is not found, the error is logged and the label reads 当前版本v with nothing
		// after it.
		try {
			version = getPackageManager().getPackageInfo(
					"com.meldenix.ihelper2", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("UpdateManager", e.getMessage());
		}
		versionText.setText("当前版本v" + version);
		logoutButton = (Button) findViewById(R.id.logoutButton);
		if(isOpen == false){
			switchImage.setImageBitmap(closeBitmap);
		}else if(isOpen == true){
			switchImage.setImageBitmap(openBitmap);
		}
		rowOption.setOnClickListener(this);
		// 修改登录密码
		rowChangePassword.setOnClickListener(this);
		rowClearCache.setOnClickListener(this);
		// 意见反馈
		rowFeedback.setOnClickListener(this);
		// 功能帮助
		rowHelp.setOnClickListener(this);
		// 呼叫客服
		rowCallService.setOnClickListener(this);
		// 分享
		rowShare.setOnClickListener(this);
		
		switchImage.setOnClickListener(this);
		// 注销登录
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.next_RL0) {
			return;
		}else if (id == R.id.next_Iv1){
			// Each tap flips isOpen, swaps the icon and commits at once, so the stored value
			// matches the icon after every tap. commit writes synchronously on the UI thread.
			if(isOpen == false){
				switchImage.setImageBitmap(openBitmap);
				isOpen = true;
				prefsEditor.putBoolean("hasOpen", isOpen);
				prefsEditor.commit();
			}else if(isOpen == true){
				switchImage.setImageBitmap(closeBitmap);
				isOpen = false;
				prefsEditor.putBoolean("hasOpen", isOpen);
				prefsEditor.commit();
			}
		} else if (id == R.id.next_RL2) {
			// 修改登录密码
			if(user_id == 1){
				Toast.makeText(this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(this, ResetLoginPasswordActivity.class));
			}
		} else if (id == R.id.next_RL3) {
			// This row runs UpdateChecker with check mode 1 and manual check off, passing the
			// current user_id.
			UpdateChecker updateChecker = new UpdateChecker(this);
			updateChecker.setCheckMode(1);
			updateChecker.setManualCheck(false);
			updateChecker.fetchVersion(user_id);
		} else if (id == R.id.next_RL4) {
			// 意见反馈
			startActivity(new Intent(this, FeedBackActivity.class));
		} else if (id == R.id.next_RL5) {

			Intent intent = new Intent(this, BanshiActivity.class);
			intent.putExtra("service_name", "使用帮助");
			startActivity(intent);
		} else if (id == R.id.next_RL6) {

			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Uri uri = Uri.parse("tel:4000000000");
			Intent call = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(call);
		} else if (id == R.id.next_RL7) {
			startActivity(new Intent(this, FenxiangActivity.class));
		} else if (id == R.id.logoutButton) {
			// Logout runs in this order: reset the inherited session fields, blank phone_num and
			// password in MyUserInfo, close all activities tracked by ActivityHelper, then start
			// MainActivity.
			if (user_id == 1) {
				Toast.makeText(this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
			} else{
				setUser_id(1);
				setMobile("");
				setHead_image("");
				setNickname("");
				SharedPreferences pre = getSharedPreferences("MyUserInfo",
						this.MODE_PRIVATE);
				SharedPreferences.Editor editor = pre.edit();
				editor.putString("phone_num", "");
				editor.putString("password", "");
				editor.commit();// 提交
			    ActivityHelper.finishAllActivities();
			    startActivity(new Intent(this, MainActivity.class));
			}
			
		} else if (id == R.id.goBackIv) {
			finish();
		}
	}
}
