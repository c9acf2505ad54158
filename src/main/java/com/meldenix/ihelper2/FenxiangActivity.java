/*
 * Shows a remote image and opens a one-key share dialog. onCreate reads the Phone_mob and Card_sn
 * extras. It then writes the bundled logo to external storage so that share can point setImagePath
 * at that file, and calls loadImage to fetch imageUrl through ImageLoader. Both nextIv and
 * hasgetButton call share, which initialises ShareSDK on every call and fills a fresh OnekeyShare
 * before showing it.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FenxiangActivity extends CommonActivity implements
		View.OnClickListener {

	private ImageView goBackImage;
	private ImageView nextImage;
	private ImageView androidCodeImage;
	private Button getButton;
	ImageView iosCodeImage;

	private ImageLoader imageLoader;
	private String imageUrl;

	private String phone;
	private String cardSn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fenxiang);
		ActivityHelper.addActivity(this);
		ActivityHelper.addCardActivity(this);

		Intent intent = getIntent();
		phone = intent.getStringExtra("Phone_mob");
		cardSn = intent.getStringExtra("Card_sn");

		imageLoader = new ImageLoader();

		imageUrl = "http://img.appshare.example/attach/2015-11-16/1447639554PRWR.png";

		initTitle(false, "分享");
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);

		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.fenx);
		nextImage.setVisibility(View.VISIBLE);

		iosCodeImage = (ImageView) findViewById(R.id.ios_code);
		androidCodeImage = (ImageView) findViewById(R.id.android_code);
		getButton = (Button) findViewById(R.id.hasgetButton);

		getButton.setOnClickListener(this);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);

		// the share dialog reads the logo from external storage
		try {
			// An IOException is only printed, so onCreate still goes on to loadImage even when the
			// logo file was not written.
			saveBitmap(bitmap, "logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		loadImage();
	}

	/**
	 * Writes the bitmap to the ihelper2 folder on external storage, creating that folder when it
	 * is absent. bitName is appended as the file name, and an existing file of that name is
	 * overwritten by FileOutputStream. Compression quality is fixed at 80.
	 */
	public void saveBitmap(Bitmap bitmap, String bitName) throws IOException {

		File root = new File(Environment.getExternalStorageDirectory()
				+ "/ihelper2/");
		if (!root.exists()) {
			root.mkdir();
		}

		File file = new File(Environment.getExternalStorageDirectory()
				+ "/ihelper2/" + bitName);

		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}

	protected void loadImage() {

		// The view is tagged with the URL before the load starts, so the tag is already in place
		// if FenxiangImageCallback runs.
		iosCodeImage.setTag(imageUrl);
		Drawable cachedImage = imageLoader.load(imageUrl,
				new FenxiangImageCallback(this));

		// load returns a Drawable when the loader already has the image, and it is shown at once.
		// On null nothing is set here, and the image is left to the callback. The cast assumes the
		// loader returns a BitmapDrawable.
		if (cachedImage != null) {
			Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
			iosCodeImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			share();
		} else if (v.getId() == R.id.hasgetButton) {
			share();
		}
	}

	private void share() {
		// Initialisation is repeated on every share, so the dialog works whichever button triggers
		// it first.
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setNotification(R.drawable.icon, getString(R.string.app_name));
		oks.setTitle("分享");
		oks.setTitleUrl("http://img.appshare.example/attach/2015-11-16/1447639554PRWR.png");
		oks.setText("i帮手  http://img.appshare.example/attach/2015-11-16/1447639554PRWR.png");
		// This path must match what saveBitmap wrote in onCreate: external storage plus
		// /ihelper2/logo.png.
		oks.setImagePath(Environment.getExternalStorageDirectory()
				+ "/ihelper2/logo.png");
		oks.setUrl("http://img.appshare.example/attach/2015-11-16/1447639554PRWR.png");
		oks.setComment("欢迎使用i帮手");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://img.appshare.example/attach/2015-11-16/1447639554PRWR.png");
		oks.show(this);
	}

	@Override
	protected void onStop() {
		// Only delegates to super; no share or loader state is released here.
		super.onStop();
	}

}
