/*
 * Shake-to-win screen. onCreate reads the activity id, wires the title bar, views and a
 * ShakeDetector, then starts a background thread through fetchDetail and shows a progress dialog.
 * refreshView paints the title, either a web page or plain detail text, and the remaining-chance
 * label from fields such as pageUrl, detailText and chances. showPrizeDialog builds a
 * non-cancelable dialog from prizeResult, prizeName, prizeImageUrl and chances. fetchActivity,
 * fetchDetail, drawPrize and reportShake each start a separate thread with this activity as
 * argument. The detector is registered in onResume and unregistered in onStop and onDestroy.
 */
package com.meldenix.ihelper2;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;
import com.meldenix.ihelper2.util.ShakeDetector;

public class DonghuYaoyiyaoActivity extends CommonActivity {
	
	//后台调取接口需要用到的属性	
	int activityId;	
	
	//Activity所使用的全局变量
	int chances;
	String detailText;
	String activityTitle;
	String pageUrl;
	int lastChances;
	/**
	 * Only 1 counts as a win in showPrizeDialog; every other value shows a no-prize dialog.
	 */
	int prizeResult;
	String prizeName;
	String prizeImageUrl;
	
	//查询结果的声音播放类
	MediaPlayer shakeSound;
	
	//摇一摇检测类与回调函数
	ShakeDetector shakeSensor = null;
	
	//设置标题栏
	private ImageView goBackView;
	private ImageView nextView;
	
	//标题文字区域
	TextView prizeTv;
	//详情主体区域
	private TextView detailTv;
	//摇一摇图标
	ImageView startBtn;
	//剩余机会文字区域
	TextView countTv;	
	
	WebView webView;
	
	Handler uiHandler = new YaoyiyaoHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donghu_yaoyiyao);
		ActivityHelper.addActivity(this);
		
		initTitle(false, "摇一摇");
		
		// A missing "id" extra gives 0.
		activityId = getIntent().getIntExtra("id", 0);
		
		//设置标题栏
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.INVISIBLE);
		
		//初始化各控件		
		startBtn = (ImageView) findViewById(R.id.id_start_btn);
		prizeTv = (TextView) findViewById(R.id.jiang);
		detailTv = (TextView) findViewById(R.id.detail);
		countTv = (TextView) findViewById(R.id.number);
		
		//摇一摇检测回调方法
		shakeSensor = new ShakeDetector(this);
		shakeSensor.setOnShakeListener(new ShakeCallback(this));

		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new YaoyiyaoWebViewClient(this));
		
		//获取详情
		fetchDetail();
		showProgressDialog(this, "正在获取活动详情");
	}	
	
	/**
	 * Expects activityTitle and pageUrl to be set; pageUrl must be non-null because equals is
	 * called on it, and an empty string falls back to showing detailText instead of the web page.
	 */
	protected void refreshView() {
		prizeTv.setText(activityTitle);
		if(!pageUrl.equals("")){
			webView.setVisibility(View.VISIBLE);
			detailTv.setVisibility(View.GONE);
			webView.loadUrl(pageUrl);
		}
		else {
			webView.setVisibility(View.GONE);
			detailTv.setVisibility(View.VISIBLE);
			detailTv.setText(detailText);
		}
		
		// -1 shows the not-yet-started label with the active icon, 0 shows "0次机会" with the empty
		// icon, and any other value, e.g. 3, shows "3次机会" with the active icon.
		if(chances == -1) {
			countTv.setText("即将开始");
			startBtn.setImageResource(R.drawable.yaoyiyao);
		}
		else if(chances == 0) {
			countTv.setText(chances + "次机会");
			startBtn.setImageResource(R.drawable.yaoyiyao_null);
		}
		else {
			countTv.setText(chances + "次机会");
			startBtn.setImageResource(R.drawable.yaoyiyao);
		}
	}
	
	protected void showPrizeDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// show() comes before window.setContentView because the dialog sets up its own content
		// when first shown, which would replace a layout set earlier. With setCancelable(false),
		// back does not close it, so the close area's listener is the way out.
		alertDialog.show();
		alertDialog.setCancelable(false);

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.donghu_yaoyiyao_dialog);
		
		//提示标题Tv
		TextView dialog_title = (TextView) window.findViewById(R.id.dialog_titleTV);
		//礼品图片Iv
		ImageView dialog_image = (ImageView) window.findViewById(R.id.dialog_image_Iv);
		//奖品名称Tv
		TextView dialog_name_tv = (TextView) window.findViewById(R.id.dialog_name_Tv);
		//关闭按钮Tv
		TextView dialog_cancel_tv = (TextView) window.findViewById(R.id.dialog_closeTV);
		//关闭按钮区域
		RelativeLayout dialog_close_rl = (RelativeLayout) window.findViewById(R.id.dialog_close);
		
		// Winner branch: title turns orange, the button reads "领取", and the close area gets the OK
		// listener instead of the cancel one.
		if(prizeResult == 1) {
			dialog_title.setText("  恭喜！您中奖了！");
			dialog_title.setTextColor(getResources().getColor(R.color.orange));
			dialog_name_tv.setText(prizeName);
			dialog_cancel_tv.setText("领取");
			dialog_close_rl.setOnClickListener(new PrizeDialogOkListener(this, alertDialog));
			ImageLoader loader = new ImageLoader();
			// The URL goes on the view's tag and the same view is handed to ImageLoadCallback; a
			// drawable returned at once is shown here as a bitmap, while a null return leaves the
			// image unset at this point.
			dialog_image.setTag(prizeImageUrl);
			Drawable drawable = loader.load(prizeImageUrl,	new ImageLoadCallback(this, dialog_image));
			if (drawable != null) {
				dialog_image.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
			}
		}
		else {
			dialog_name_tv.setVisibility(View.GONE);
			// chances is read as it stands when the dialog opens: 0 offers other benefits, any
			// other value invites another shake.
			if(chances == 0) {
				dialog_title.setText("次数已用完");
				dialog_cancel_tv.setText("看看其他福利");
			}
			else {
				dialog_title.setText("很遗憾没有中奖");
				dialog_cancel_tv.setText("再摇一次");
			}
			dialog_image.setBackgroundResource(R.drawable.no_prize);
			dialog_close_rl.setOnClickListener(new PrizeDialogCancelListener(this, alertDialog));
		}
	}
	
	/**
	 * chances is an int field that starts at 0, so the detector is registered here only once
	 * something has set it to -1 or a positive count.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//注册摇一摇检测器
		if(chances != 0)
			shakeSensor.register();		
	}
	
	public void fetchActivity() {
		(new ShakeSoundThread(this)).start();
	}

	//后台获取活动详情
	public void fetchDetail() {
		(new ShakeDrawThread(this)).start();
	}
	
	public void drawPrize() {
		(new ShakeResultThread(this)).start();
	}
	
	public void reportShake() {
		(new PrizeInfoThread(this)).start();
	}
	
	/**
	 * Pairs with the register in onResume so shakes are not detected while the screen is not
	 * visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		//注销摇一摇检测器
		shakeSensor.unregister();
	}
	
	/**
	 * Unregisters again, repeating the call already made in onStop.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销摇一摇检测器
		shakeSensor.unregister();		
	}
	
	
	/**
	 * nextIv is made invisible in onCreate and its branch does nothing.
	 */
	@Override
	public void onClick(View v) {	 
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {				
		
		}
	}
}
