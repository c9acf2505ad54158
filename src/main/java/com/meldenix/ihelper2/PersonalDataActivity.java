/*
 * Lets the user view and edit a personal profile and replace the avatar. onCreate starts a
 * background load of the profile, then binds the views and shows any avatar cached in shared
 * preferences. The commit button checks contact and address, then starts a save thread. The avatar
 * button goes through a chooser to the camera or gallery, then a crop, and ends in
 * onActivityResult, which encodes the bitmap and starts an upload thread. The three choice rows
 * share choiceType, which tells onActivityResult which TextView gets the chosen value. postRequest
 * is a blocking HTTP helper that returns an ApiResponse rather than throwing.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.Base64Util;
import com.base.common.JsonUtil;
import com.base.common.SignUtil;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料修改页面
 * 
 */
public class PersonalDataActivity extends CommonActivity implements
		OnClickListener {

	private ImageView goBackView;

	private LinearLayout sexLayout;
	private LinearLayout jobLayout;
	private LinearLayout hobbiesLayout;

	EditText nicknameEt;

	EditText contactEt;
	EditText addressEt;

	TextView sexTv;
	TextView jobTv;
	TextView hobbiesTv;

	/**
	 * Base64 of the unrounded avatar bitmap, compressed to JPEG at quality 100. It is set when a
	 * picked or cropped image returns under request 10086.
	 */
	String headImageBase64; // 头像原图
	/**
	 * Base64 of the rounded avatar's JPEG bytes, produced in the same step as headImageBase64.
	 */
	String roundedHeadImageBase64; // 头像圆角
	Bitmap headBitmap; // 头像圆角
	/**
	 * After an avatar pick this holds the rounded JPEG bytes, because the unrounded bytes are
	 * overwritten once they have been encoded into headImageBase64.
	 */
	private byte[] headImageBytes;
	private Button commitButton;
	private Button photoButton;

	ImageView headImageView;

	/**
	 * 属性：0：性别，1：工作，2：兴趣
	 */
	private int choiceType = 0;

	/**
	 * Snapshot of the form, refreshed from the views on every commit click, even when validation
	 * then rejects it.
	 */
	String nickname;
	String sex;
	String job;
	String hobbies;
	String contact;
	String address;

	/**
	 * Created with the activity instance, so it exists before onCreate starts any background
	 * thread.
	 */
	Handler uiHandler = new PersonalDataHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set throws
		// at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		// Registering in the personal-page group lets the nextIv button close this page along with
		// the rest of that group through finishPersonalPages.
		ActivityHelper.addPersonalPage(this);
		setContentView(R.layout.personal_data);
		System.out.println(user_id + "+++++++++++" + com_id);
		loadPersonalInfo(); // 加载个人信息
		showProgressDialog(this, "正在获取个人信息");
		initViews();
	}

	private void initViews() {
		initTitle(false, "个人资料");
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		findViewById(R.id.nextIv).setOnClickListener(this);

		sexLayout = (LinearLayout) findViewById(R.id.sex_ll);
		jobLayout = (LinearLayout) findViewById(R.id.job_ll);
		hobbiesLayout = (LinearLayout) findViewById(R.id.Hobbies_ll);

		nicknameEt = (EditText) findViewById(R.id.nichengET);
		contactEt = (EditText) findViewById(R.id.Contact_informationET);
		addressEt = (EditText) findViewById(R.id.addressET);

		sexTv = (TextView) findViewById(R.id.sexTV);
		jobTv = (TextView) findViewById(R.id.jobTV);
		hobbiesTv = (TextView) findViewById(R.id.HobbiesTV);

		sexLayout.setOnClickListener(this);
		jobLayout.setOnClickListener(this);
		hobbiesLayout.setOnClickListener(this);
		// 头像
		headImageView = (ImageView) findViewById(R.id.personal_image);
		// 获取头像数据
		SharedPreferences userInfo = getSharedPreferences("MyUserInfo",
				MODE_PRIVATE);
		// An empty default means no avatar was stored, and the default drawable is shown instead.
		String headImage = userInfo.getString("head_image", "");
		if (!headImage.equals("")) {
			byte[] head_image_bytes = Base64Util.decode(headImage);
			// byte[]转bitmap
			Bitmap mBitmap = BitmapFactory.decodeByteArray(head_image_bytes, 0,
					head_image_bytes.length);
			// Uses the same corner argument, 2, as the upload path, so cached and freshly picked
			// avatars are rounded alike.
			Bitmap mbitmap = getRoundedCornerBitmap(mBitmap, 2);
			headImageView.setImageBitmap(mbitmap);
		} else {
			// 头像默认图片
			headImageView.setBackgroundResource(R.drawable.touxiang);
		}

		commitButton = (Button) findViewById(R.id.commit_changeBtn);
		photoButton = (Button) findViewById(R.id.commit_photo);
		commitButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
	}

	/**
	 * 上传头像
	 */
	public void uploadHeadImage() {
		new UploadPortraitThread(this).start();
	}

	/**
	 * 获取个人信息
	 */
	public void loadPersonalInfo() {
		new LoadPersonalDataThread(this).start();
	}

	/**
	 * 上传个人信息
	 */
	public void commitPersonalInfo() {
		new SavePersonalDataThread(PersonalDataActivity.this).start();
	}

	/**
	 * 向服务器发送post请求
	 * 
	 * @param action
	 *            请求数据库的方法
	 * @param user_id
	 *            用户ID
	 * @param head_image
	 *            头像数据
	 * @return ApiReponse响应对象
	 */
	final ApiResponse postRequest(String action, int user_id, String head_image) {
		// Returned on every path; a network or I/O exception becomes success=false with a
		// connectivity message.
		ApiResponse apiResponse = new ApiResponse();
		try {
			Long request_time = System.currentTimeMillis();
			JSONObject jsonObject = new JSONObject();
			try {
				// The JSON carries only user_id and head_image, whatever the action.
				jsonObject.put("user_id", user_id);
				jsonObject.put("head_image", head_image);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("jsonObject" + jsonObject.toString());

			String data = Base64Util.encode(jsonObject.toString().getBytes());
			data = URLEncoder.encode(data);

			// The token signs the action and request time together with a fixed suffix; the same
			// request_time goes into the URL, so the server sees the value that was signed.
			String token = SignUtil.sign("action=" + action + "&request_time="
					+ request_time + "&data=||YOUR_PRIVATE_KEY");

			URL url = null;
			// LocalVersion, inherited, picks the host; both URLs carry action, request_time and
			// token as query parameters and end with an empty data parameter.
			if (LocalVersion) {
				url = new URL("http://app2.service.example/?action=" + action
						+ "&request_time=" + request_time + "&token=" + token
						+ "&data=");
				System.out.println("http://app2.service.example/?action=" + action
						+ "&request_time=" + request_time + "&token=" + token
						+ "&data=");
			} else {
				url = new URL("http://test-api1.service.example/?action=" + action + "&request_time="
						+ request_time + "&token=" + token + "&data=");
				System.out.println("http://test-api1.service.example/?action=" + action
						+ "&request_time=" + request_time + "&token=" + token
						+ "&data=");
			}

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 设置连接输出流为true,默认false (post 请求是以流的方式隐式的传递参数)
			conn.setDoOutput(true);
			// 设置连接输入流为true
			conn.setDoInput(true);
			// post请求缓存设为false
			conn.setUseCaches(false);
			// 设置请求的头
			conn.setRequestProperty("Content-Type",
					"application/soap+xml; charset=utf-8");
			// 设置请求的方式
			conn.setRequestMethod("POST");
			// 设置超时时间
			conn.setConnectTimeout(30000);// 30秒
			// Connecting may take up to 30 s and each read up to 18 s; a timeout throws into the
			// outer catch.
			conn.setReadTimeout(18000);// 与服务端的读取时间
			// 连接服务器
			conn.connect();

			// 构建请求参数
			OutputStream os = conn.getOutputStream();
			// The request body is the JSON text itself, encoded as UTF-8.
			os.write(jsonObject.toString().getBytes("UTF-8"));
			// 清空缓存
			os.flush();
			// 关闭输出流
			os.close();

			// 返回数据
			InputStream is = conn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));
			String line;
			StringBuffer sb = new StringBuffer();

			// Lines are joined without separators, which does no harm to a single JSON document
			// because newlines between tokens carry no meaning.
			while ((line = reader.readLine()) != null) {
				// 将返回为字节流变为字符串并拼接
				sb.append(new String(line.getBytes(), "utf-8"));
			}
			reader.close();

			try {
				System.out.println("sb++++" + sb.toString());
				JSONObject jsonObject1 = new JSONObject(sb.toString());
				// The reply is read as a JSON object with ret_code, ret_msg and a Base64 data
				// field; data is decoded to a string before it is stored.
				boolean ret_code = JsonUtil.getBoolean(jsonObject1, "ret_code");
				String ret_msg = JsonUtil.getString(jsonObject1, "ret_msg");
				String returnData = JsonUtil.getString(jsonObject1, "data");
				System.out.println("data1" + returnData);
				returnData = new String(Base64Util.decodeBytes(returnData.getBytes()));

				apiResponse.setSuccess(ret_code);
				apiResponse.setMessage(ret_msg);
				apiResponse.setData(returnData);
				System.out.println(sb);
				System.out.println("ret_code" + ret_code);
				System.out.println("ret_msg" + ret_msg);
				System.out.println("returnData" + returnData);
			} catch (JSONException e) {
				// A reply that is not valid JSON leaves apiResponse unfilled here; only the outer
				// catch sets success=false.
				e.printStackTrace();
			}
			conn.disconnect();
		} catch (Exception e) {
			apiResponse.setSuccess(false);
			apiResponse.setMessage("请检查网络连接");
		}

		return apiResponse;
	}

	@Override
	public void onClick(View v) {
		// 提交修改
		if (v.getId() == R.id.commit_changeBtn) {
			// All six values are read before validation; only contact and address must be
			// non-empty, while nickname and the choice fields are sent as shown.
			nickname = nicknameEt.getText().toString();
			sex = sexTv.getText().toString();
			job = jobTv.getText().toString();
			hobbies = hobbiesTv.getText().toString();
			contact = contactEt.getText().toString();
			address = addressEt.getText().toString();
			if (contact.equals("")) {
				Toast.makeText(this, "联系方式为空", Toast.LENGTH_SHORT).show();
			} else if (address.equals("")) {
				Toast.makeText(this, "地址为空", Toast.LENGTH_SHORT).show();
			} else {
				showProgressDialog(this, "正在提交个人信息");
				commitPersonalInfo(); // 上传个人信息
			}
		} else if (v.getId() == R.id.commit_photo) {
			// Request 3000 expects ChoosePhotoActivity to answer with result code 4000 and a
			// boolean photo extra that selects camera or gallery.
			startActivityForResult(new Intent(this, ChoosePhotoActivity.class),
					3000);
		} else if (v.getId() == R.id.sex_ll) {
			List<String> list = new ArrayList<String>();
			list.add("男");
			list.add("女");
			// choiceType is set before the dialog opens, so the name later delivered under request
			// 1000 and result 2000 lands in the matching TextView.
			choiceType = 0;
			showChangeDialog(list);
		} else if (v.getId() == R.id.job_ll) {
			List<String> list = new ArrayList<String>();
			list.add("医生");
			list.add("IT");
			list.add("市场");
			list.add("建筑");
			list.add("保险");
			list.add("金融");
			list.add("法律");
			list.add("电子");
			list.add("美术");
			list.add("其他");
			choiceType = 1;
			showChangeDialog(list);
		} else if (v.getId() == R.id.Hobbies_ll) {
			List<String> list = new ArrayList<String>();
			list.add("听歌");
			list.add("看书");
			list.add("篮球");
			list.add("羽毛球");
			list.add("旅游");
			list.add("跑步");
			list.add("游泳");
			list.add("摄影");
			list.add("散步");
			list.add("其他");
			choiceType = 2;
			showChangeDialog(list);
		} else if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			// Closes every page in the personal-page group, not only this one.
			ActivityHelper.finishPersonalPages();
		}
	}

	private String createPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, so names are IMG_ followed by date and time to the
		// second, plus .jpg; two captures in the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String photoFileName = dateFormat.format(date);
		photoFileName += ".jpg";
		return photoFileName;
	}

	private void startPickImage() {
		try {
			// Shares request code 10086 with cropImage, so gallery picks and camera crops end in
			// the same bitmap branch.
			startActivityForResult(createPickImageIntent(), 10086);
		} catch (Exception e) {
			Toast.makeText(this, "错误", Toast.LENGTH_LONG).show();
		}
	}

	public static Intent createPickImageIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		// Asks the picker to crop to a 1:1 square of 100 by 100 pixels and return the bitmap
		// inline in the data extra, which the 10086 branch reads.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		return intent;
	}

	private void startCamera() {
		// The camera writes to external storage, so the capture is skipped with a toast when
		// storage is not mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// mkdir creates only the last directory level and its result is ignored; a directory
			// that already exists is fine.
			cameraDir.mkdir();
			// Kept in a field because the camera result under request 24 carries no file
			// reference, and cropImage needs this path.
			photoFile = new File(cameraDir, createPhotoFileName());

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Log.i("gp", Uri.fromFile(photoFile).toString());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, 24);
		} else {
			Toast.makeText(this, "没有sd卡", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Computed once, when the class loads, from the external storage root plus DCIM/Camera.
	 */
	private static final File cameraDir = new File(Environment
			.getExternalStorageDirectory()
			+ "/DCIM/Camera");

	File photoFile;

	protected void cropImage(File image) {
		try {
			startActivityForResult(createCropIntent(Uri.fromFile(image)), 10086);
		} catch (Exception e) {
			// Reached when no activity handles the crop intent; no upload follows.
			Toast.makeText(this, "失败", Toast.LENGTH_LONG).show();
			return;
		}
	}

	public static Intent createCropIntent(Uri uri) {
		// Uses the same square, 100-pixel, inline-return extras as the pick intent, so both reach
		// the 10086 branch in the same form.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result skips every branch; any other result code, RESULT_OK included, is
		// dispatched by request code.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == 1000 && resultCode == 2000) {
				String name = data.getStringExtra("name");
				if (choiceType == 0) {
					sexTv.setText(name);
				} else if (choiceType == 1) {
					jobTv.setText(name);
				} else if (choiceType == 2) {
					hobbiesTv.setText(name);
				}
			} else if (requestCode == 3000 && resultCode == 4000) {
				// getExtras is read without a null check, so a 4000 result must always carry the
				// photo flag.
				boolean isCamera = data.getExtras().getBoolean("photo");
				if (isCamera) {
					startCamera();
				} else {
					startPickImage();
				}
			} else if (requestCode == 24) {
				try {
					// The camera wrote its full-size image to photoFile; it goes to the crop step,
					// which returns through request 10086.
					cropImage(photoFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 10086) {
				try {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The inline bitmap from the picker or the crop; when extras are null,
						// nothing is uploaded and no dialog appears.
						headBitmap = (Bitmap) extras.getParcelable("data");
						Bitmap headImageBitmap = headBitmap;
						ByteArrayOutputStream headImageBos = new ByteArrayOutputStream();
						headImageBitmap.compress(CompressFormat.JPEG, 100,
								headImageBos);
						headImageBytes = headImageBos.toByteArray();
						// The unrounded JPEG is encoded first because headImageBytes is reused for
						// the rounded version just below.
						headImageBase64 = Base64Util.encode(headImageBytes);

						// 把图片变成圆角
						headBitmap = getRoundedCornerBitmap(headBitmap, 2);
						ByteArrayOutputStream headImageBos2 = new ByteArrayOutputStream();
						headBitmap.compress(CompressFormat.JPEG, 100,
								headImageBos2);
						headImageBytes = headImageBos2.toByteArray();
						roundedHeadImageBase64 = Base64Util
								.encode(headImageBytes);
						// The upload thread starts before the progress dialog is shown; the
						// streams are closed only after both.
						uploadHeadImage(); // 上传头像
						showProgressDialog(this, "正在上传头像");
						headImageBos.flush();
						headImageBos.close();
						headImageBos2.flush();
						headImageBos2.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 1000 && resultCode == 6000) {
				// Result 6000 on request 1000 closes this page.
				finish();
			}
		}
	}

}
