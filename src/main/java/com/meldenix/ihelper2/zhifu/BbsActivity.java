/*
 * Shows a web forum in a WebView whose start addresses come from the server. onCreate configures
 * the WebView and calls get_bbs, which fetches on a background thread and posts the result to
 * mHandler. The handler stores go_url and home_url, then load() opens go_url. Page callbacks keep
 * now_url, status and last_title in step with whether the home page is showing, and the back
 * button and back key use them to choose between history, the home page and finishing. File inputs
 * in the page go through a chooser whose result returns in onActivityResult.
 */
package com.meldenix.ihelper2.zhifu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.LoginActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.dialog.BbsMenuDialog;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.MessageCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class BbsActivity extends CommonActivity implements View.OnClickListener {
	
	/** 拍照临时文件 */
	private String mCameraFilePath;
	/** 照片文件夹 */
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	/** 上传文件 */
	protected ValueCallback<Uri> mUploadMessage;
	
	
	/**
	 * 1 while the current page is home_url and 0 otherwise. It is set in onPageStarted and read
	 * when a title arrives, so only the home page's title is kept in last_title.
	 */
	int status=1;
	public WebView webView;
	String plate;
	/**
	 * URL of the last load that started. The empty start value means nothing has loaded yet, and
	 * back handling treats that like the home page.
	 */
	String now_url="";
	String last_title;
	String return_url="";
	/**
	 * Request code passed when starting the chooser and matched again in onActivityResult.
	 */
	protected int FILECHOOSER_RESULTCODE = 1;
	private ImageView nextIv;
	private ImageView goBackIv;
	/**
	 * go_url and home_url stay null until mHandler parses the server response.
	 */
	String go_url;
	String home_url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.bbs);
		ActivityHelper.addActivity(this);
		ActivityHelper.addBbs(this);
		Intent intent = getIntent();
		plate = intent.getStringExtra("plate");
		return_url=intent.getStringExtra("return_url");
		// The dialog is dismissed either when a page finishes loading or when the fetch fails.
		showProgressDialog(BbsActivity.this, "加载中...");
		
		webView=(WebView)findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach this activity's @JavascriptInterface methods, such as gologin, under
		// the name android.
		webView.addJavascriptInterface(this, "android");
		
		// Images stay blocked until onPageFinished turns them on, so the text shows first.
		webView.getSettings().setBlockNetworkImage(true);//网页图片加载延时
		//设置可以访问文件
		webView.getSettings().setAllowFileAccess(true);
		//允许JavaScript自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		  new WebChromeClient(){
			  public void onReceivedTitle(WebView view, String title) {
					  super.onReceivedTitle(view, title);
					   Log.d("ANDROID_LAB", "TITLE=" + title);
					   if(title!=null&&title.equals("")){
						   title="邻里互动";
					   }
					   if(status==1){
						   last_title=title;
					   }
					   initTitle(false,title);
					  }
					 };
		
		//显示网站标题名称
		webView.setWebChromeClient(new WebChromeClient(){
			public void onReceivedTitle(WebView view, String title) {
				  super.onReceivedTitle(view, title);
				   Log.d("ANDROID_LAB", "TITLE=" + title);
				   // An empty title is replaced with the default name, while a null title passes
				   // through unchanged.
				   if(title!=null&&title.equals("")){
					   title="邻里互动";
				   }
				   // Example: opening home_url sets status to 1 in onPageStarted, so its title
				   // becomes last_title. A later subpage leaves last_title alone, and returning
				   // home restores it at once, before the new title arrives.
				   if(status==1){
					   last_title=title;
				   }
				   initTitle(false,title);
				  }
			//文件上传相关
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				// Only one chooser runs at a time. While an earlier callback is pending, a new
				// request is dropped.
				if (mUploadMessage == null) {
	                mUploadMessage = uploadMsg;
	                startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
	            }
				
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				if (mUploadMessage == null) {
	                mUploadMessage = uploadMsg;
	                startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
	            }
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				if (mUploadMessage == null) {
	                mUploadMessage = uploadMsg;
	                startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
	            }
			}
			});
		 
		WebViewClient webViewClient = new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links whose host matches home_url or go_url stay in this WebView. Any other link
				// is handed to another app, and if no app can take it the link is dropped. Before
				// the server response arrives both URLs are null, so every link is handed out.
				if(isTrustedUrl(url)){
					webView.loadUrl(url);
				}else{
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Always true, so the WebView never loads the URL itself; each branch above has
				// already dealt with it.
				return true;
			}

			@Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	//页面开始加载
            	now_url=url;
				// Compared ignoring case. While home_url is null no page counts as home, so status
				// stays 0.
				if(url.equalsIgnoreCase(home_url)){
					status=1;
					initTitle(false,last_title);
				}else{
					status=0;
				}
            }
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Nothing in this class sets blocking back on, so only the first finished page
				// changes anything here.
				webView.getSettings().setBlockNetworkImage(false);
				dismissDialog();
			}
		};
		webView.setWebViewClient(webViewClient);
		
		goBackIv = (ImageView)findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView)findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.dian);
		nextIv.setVisibility(View.GONE);
		
		get_bbs();
	}
	
	
	public void load(){
		// Called from mHandler once go_url has been taken from the server response.
		webView.loadUrl(go_url);
	}
	private boolean isTrustedUrl(String url) {
		if (url == null) {
			return false;
		}
		// Only hosts are compared, so scheme, port and path are ignored. A URL with no host, such
		// as a mailto: or javascript: link, never matches.
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		// Example: the hosts BBS.X and bbs.x count as equal.
		return (home_url != null && host.equalsIgnoreCase(Uri.parse(home_url).getHost()))
				|| (go_url != null && host.equalsIgnoreCase(Uri.parse(go_url).getHost()));
	}
	@JavascriptInterface
	public void gologin(String return_url) {
		System.out.println("url"+return_url);
		this.return_url=return_url;
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("return_url", this.return_url);
		intent.putExtra("plate", plate);
		intent.putExtra("status",2);
		startActivity(intent);
	}
	public void Huifu(){
		if(user_id==1){
			Toast.makeText(this,"请登录/注册账户", Toast.LENGTH_SHORT).show();
			return;
		}
	}
	private void get_bbs() {
		// The API call runs off the main thread, and its outcome reaches the UI only through
		// mHandler.
		new Thread(){
			@Override
			public void run() {
				super.run();
					ApiResponse result = ihelperApi.getBbs(user_id, com_id, plate,return_url,"bbs");
					// On success msg.obj carries the whole ApiResponse; on failure it carries only
					// the message text. handleMessage casts it according to what.
					if(result.isSuccess()){
						Message message = new Message();
						message.what=MessageCode.SUCCESS;
						message.obj=result;
						mHandler.sendMessage(message);
					}else{
						Message message = new Message();
						message.what=MessageCode.FAILURE;
						message.obj=result.getMessage();
						mHandler.sendMessage(message);
					}
			}
		}.start();
	}
	/**
	 * Created as a field, so it binds to the thread that constructs the activity, the main thread,
	 * and handleMessage may touch views.
	 */
	Handler mHandler = new Handler(){

		public void handleMessage(Message msg) {

			if(msg.what==MessageCode.FAILURE){
				dismissDialog();
				String m=(String)msg.obj;
				Toast.makeText(BbsActivity.this,m,Toast.LENGTH_SHORT).show();
			}else if(msg.what==MessageCode.SUCCESS){
				ApiResponse result = (ApiResponse)msg.obj;
				JSONObject localJSONObject = null;
				// The data is read as a JSON object string holding go_url and home_url.
				String returnData=(String)result.getData();
            	System.out.println("returnData:"+returnData);
				try {
					localJSONObject = new JSONObject(returnData);
					go_url = JsonUtil.getString(localJSONObject, "go_url");
					home_url = JsonUtil.getString(localJSONObject, "home_url");		
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissDialog();
				load();
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.nextIv:
			break;
		case R.id.goBackIv:
			// At home, or before anything has loaded, the screen closes. Otherwise it goes back in
			// WebView history, and with no history it loads home_url.
			if(now_url.equalsIgnoreCase(home_url)||now_url.equals("")){
				finish();
			}else{
				if(webView.canGoBack()){
					webView.goBack();
				}else{
		    		if(!now_url.equalsIgnoreCase(home_url)){
		    			webView.loadUrl(home_url);
		    		}else{
		    			finish();
		    		}
				}
			}
			break;
		}
	}

	private void setDialog() {
		BbsMenuDialog mMyDialog = new  BbsMenuDialog(this, R.style.dialog);
		int rightx=getWindowManager().getDefaultDisplay().getWidth();
		Display display = getWindowManager().getDefaultDisplay(); 
		DisplayMetrics dm = new DisplayMetrics(); 
		display.getMetrics(dm);
		float factor = dm.density;
		Window w = mMyDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.x = (int)((rightx-140)*factor);
		lp.y = (int) (49.0F*factor);
		lp.gravity = Gravity.TOP;
		w.setAttributes(lp);
		mMyDialog.setCanceledOnTouchOutside(true);
		mMyDialog.show();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("webView.getUrl()数据"+webView.getUrl());
			System.out.println("home_url数据"+home_url);
			if(now_url.equalsIgnoreCase(home_url)||now_url.equals("")){
				finish();
			}else{
				if(webView.canGoBack()){
					webView.goBack();
				}else{
		    		if(!now_url.equalsIgnoreCase(home_url)){
		    			webView.loadUrl(home_url);
		    		}else{
		    			finish();
		    		}
				}
			}
		}
		
		return false;
	}
	
	File mCurrentPhotoFile;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
		Log.d("返回：", String.valueOf(mCameraFilePath));
		Log.d("返回：", "mUploadMessage: " + mUploadMessage);
		 // Results for any other request code are ignored.
		 if (requestCode == FILECHOOSER_RESULTCODE) {
			 // With no pending page callback there is nothing to answer.
			 if (null == mUploadMessage){
                 return;
			 }
	            Uri result = null;    
	                // An image picked from the gallery comes back as the intent's data URI.
	                if (intent != null && resultCode == RESULT_OK) {
	                    result = intent.getData();
	                }
	                // A camera capture written to EXTRA_OUTPUT returns RESULT_OK with no intent.
	                // In that case the file at mCameraFilePath, fixed when the chooser was built,
	                // is used if it exists.
	                if (result == null && intent == null && resultCode == RESULT_OK) {   
	                    File cameraFile = new File(mCameraFilePath);
	                    if (cameraFile.exists()) {
	                        result = Uri.fromFile(cameraFile);
	                        // 更新相册
	                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,result));
	                    }
	                } 
	            // The callback is always answered, with null when cancelled or when no file is
	            // found. It is then cleared so the next openFileChooser call can start a chooser.
	            mUploadMessage.onReceiveValue(result);
	            mUploadMessage = null;
	        }
	}
	
	
	/**
     * 创建默认的图片选择意图
     */
    final Intent createDefaultOpenableIntent() {
        // 图片选择器，附带拍照选项
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Building the camera intent also sets mCameraFilePath, which onActivityResult reads
        // later.
        Intent chooser = createChooserIntent(createCameraIntent());
        // The gallery picker is the chooser's main target, and the camera is added as an extra
        // initial choice.
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        return chooser;
    }

    /**
     * 创建选择意图
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
        return chooser;
    }

    /**
     * 创建一个图片捕获意图
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File mediaStorageDir = new File(cameraDataDir.getPath() + "/Images/");
        // The mkdirs result is not checked. If the folder is missing, the exists check in
        // onActivityResult finds no file and the result stays null.
        mediaStorageDir.mkdirs();
        // A millisecond timestamp keeps file names distinct between chooser openings.
        mCameraFilePath = mediaStorageDir.getPath() + "/" + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }
}
