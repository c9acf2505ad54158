/*
 * A base activity that every screen extends. It keeps the session's user, community, merchant,
 * card and list data in static fields, so every subclass instance reads the same values. Most of
 * those fields are mirrored to the "MyUserInfo" SharedPreferences file, and getInfo reloads them
 * from there, usually through initTitle. It also pushes the user and community ids into the
 * ApiClient singleton, so subclasses should call initTitle or getInfo after setContentView and
 * before reading these fields. The helpers that launch dialog activities for a result all use
 * request code 1000. A single static loading toast is shared by showProgressDialog, dismissDialog
 * and the back key.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.dialog.AnnounceDialog;
import com.meldenix.ihelper2.dialog.BlurDialog;
import com.meldenix.ihelper2.dialog.BlurProDialog;
import com.meldenix.ihelper2.dialog.BusinessDialog;
import com.meldenix.ihelper2.dialog.ChangeDialog;
import com.meldenix.ihelper2.dialog.ChoiceDialog;
import com.meldenix.ihelper2.dialog.CommitDialog;
import com.meldenix.ihelper2.dialog.CommitTwoDialog;
import com.meldenix.ihelper2.dialog.DishesDialog;
import com.meldenix.ihelper2.dialog.ExitDialog;
import com.meldenix.ihelper2.dialog.FeedBackDialog;
import com.meldenix.ihelper2.dialog.LoadingToast;
import com.meldenix.ihelper2.dialog.LoginDialog;
import com.meldenix.ihelper2.dialog.RecommendDialog;
import com.meldenix.ihelper2.dialog.ReservationDialog;
import com.meldenix.ihelper2.dialog.SelectCommunityDialog;
import com.meldenix.ihelper2.dialog.SelectDialog;
import com.meldenix.ihelper2.dialog.YouhuiDialog;
import com.meldenix.ihelper2.dialog.ZhifuDialog;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.Announce;
import com.meldenix.ihelper2.model.ApiClient;
import com.meldenix.ihelper2.model.AppointmentType;
import com.meldenix.ihelper2.model.AreaFilter;
import com.meldenix.ihelper2.model.BusinessUnit;
import com.meldenix.ihelper2.model.Community;
import com.meldenix.ihelper2.model.Community2;
import com.meldenix.ihelper2.model.Coupon;
import com.meldenix.ihelper2.model.JunCardApi;
import com.meldenix.ihelper2.model.LoginInfo;
import com.meldenix.ihelper2.model.MemberClass;
import com.meldenix.ihelper2.model.PayMethod;
import com.meldenix.ihelper2.model.Region;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 *  所有子类需继承该类
 *  相关参数通用
 *  通用对话框
 *
 */
public abstract class CommonActivity extends FragmentActivity implements
		View.OnClickListener {
	
	/**
	 * These static fields are shared by all subclasses and survive switching between screens.
	 * After getInfo, a missing preference leaves an int at 0 and a string empty, so a fresh
	 * install gives com_id 0.
	 */
	public static int com_id;		// 小区、物业id
	protected static int store_id;		// 商户id
	public static int user_id;		// 用户id
	protected static String mobile;	// 登录电话号码
	protected static String com_name; 	// 小区名称
	/**
	 * This starts false and getInfo also falls back to false, so an unstored value reads as not
	 * verified.
	 */
	protected static boolean if_allow=false; //小区是否验证
	public static int type; 	    //用户类型
	protected static String price_name; //今日积分
	public static String head_image;
	protected static String nickname;
	protected static String card_mobile;
	protected static String sale_state;
	protected static String longitude;
	protected static String latitude;
	protected static int if_question;//测试题是否回答
	protected static List<Announce> announceList;// 最新通告列表
	public static List<AdImage> adImageList;// 轮播图片列表
	public static List<AdImage> dh_adImageList;// 放大钟轮播图片列表
	public static List<MemberClass> accountList; // 待下单列表
	protected static List<AreaFilter> classifyList;// 商家分类列表
	protected static int select_status;// 选择对话框返回值
	/**
	 * This is set through setCont. makeText inflates its layout from this context, so setCont must
	 * have run before the first custom toast.
	 */
	protected static Context context; // 获取上下文参数
	protected static Context business_context;// 获取事业单位上下文参数
	/**
	 * This is changed only by setMemberCardStatus and is never written to preferences, so it
	 * resets to 0 when the process restarts.
	 */
	protected static int MemberCardStatus = 0; // 会员卡状态
	protected static String mobile_no; // 物管费手机号码
	protected static String real_name; // 会员名
	protected static String card_no; // 会员卡号
	/**
	 * The four amounts below are filled only from a LoginInfo and are not persisted. They stay
	 * null until getMerchantInfo, setMerchantInfo or SetInfo receives a non-null LoginInfo.
	 */
	protected static BigDecimal total_amt; // 订单总额
	protected static BigDecimal r_amt; // 剩余金额
	protected static BigDecimal r_bonus; // 剩余积分
	protected static BigDecimal bank_amt; // 已充值
	protected static String t_2; // 获取第二商户标识
	/**
	 * This holds the value stored by setId. It is a static field separate from the instance-level
	 * naming of other ids.
	 */
	protected static int id; // 物管费选择对话框返回值
	protected static int CardTypeID;//卡类型ID
	protected static String CardTypeName;//卡类型名称
	/**
	 * Unlike the fields above, these version fields are per instance and are not shared between
	 * screens.
	 */
	protected int appVer; //当前版本号
	protected String verName; //版本名称
	protected String downloadUrl; //下载链接
	protected boolean LocalVersion=true; //是否获取本地版本号
	/**
	 * These are singletons, so every screen talks to the same client objects. getInfo copies the
	 * current user_id and com_id into ihelperApi.
	 */
	public ApiClient ihelperApi = ApiClient.getInstance();
	protected JunCardApi nfcKaApi = JunCardApi.getInstance();
	/**
	 * The loading toast is static, so one instance is shared across activities. It is built with
	 * whatever Context showProgressDialog first receives.
	 */
	protected static LoadingToast mDialog = null;

	
	/**
	 * 
	 * @param isNeedBack
	 *            是否需要返回
	 * @param titleName
	 *            标题内容
	 */
	public void initTitle(final boolean isNeedBack, String titleName) {
		// The preferences are reloaded before the title is set, so subclasses see current static
		// values right after this call. R.id.titleTV must exist in the layout already set by
		// setContentView.
		getInfo();	//获取参数
		((TextView) findViewById(R.id.titleTV)).setText(titleName);
	}

	/**
	 * This stores the context statically for use by makeText. A later call replaces the stored
	 * context for every screen.
	 */
	public static void setCont(Context context) {
		CommonActivity.context = context;
	}

	public static void setBusinessCont(Context business_context) {
		CommonActivity.business_context = business_context;
	}

	/**
	 * 获取其它参数
	 */
	public void getInfo() {
		// Each key is read with a default. Ints default to 0, strings to "", and if_allow to
		// false, so a value written by a setter survives restarts and anything never written falls
		// back.
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		user_id = prefs.getInt("user_id", 0);
		com_id = prefs.getInt("com_id", 0);
		mobile = prefs.getString("mobile", "");
		com_name = prefs.getString("com_name", "");
		store_id = prefs.getInt("store_id", 0);
		if_allow = prefs.getBoolean("if_allow",false);
		if_question = prefs.getInt("if_question", 0);
		type = prefs.getInt("type",0);
		price_name=prefs.getString("price_name","");
		card_no=prefs.getString("card_no", "");
		head_image=prefs.getString("head_image","");
		nickname=prefs.getString("nickname", "");
		card_mobile=prefs.getString("card_mobile", "");
		sale_state=prefs.getString("sale_state", "");
		longitude=prefs.getString("longitude", "");
		latitude=prefs.getString("latitude", "");
		// The freshly loaded ids are pushed into the shared API client, which runs only after they
		// are read. With no stored login, 0 is passed for both.
		ihelperApi.setUserId(user_id);
		ihelperApi.setComId(com_id);
	}

	/**
	 * 显示退出确认框
	 */
	public void showExitDialog() {
		Log.d("退出程序", "\n");
		// This starts without a result, so no onActivityResult callback follows.
		Intent i = new Intent(this, ExitDialog.class);
		startActivity(i);
	}

	/**
	 * 显示小区选择对话框
	 * 
	 * @param csList
	 */
	public void showSelectDialog(List<Community> csList) {
		Log.i("选择小区", "\n");
		Intent i = new Intent(this, SelectDialog.class);
		// The cast requires the runtime list to implement Serializable, for example an ArrayList.
		// Otherwise it throws ClassCastException before the dialog starts.
		i.putExtra("list", (Serializable) csList);
		// Every dialog started for a result here uses code 1000, so onActivityResult cannot tell
		// them apart by request code alone.
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示小区选择对话框
	 * 
	 * @param conList
	 */
	public void showSelectCommunityDialog(List<Community2> conList,int flag) {
		Log.d("选择小区", "\n");
		Intent i = new Intent(this, SelectCommunityDialog.class);
		i.putExtra("list", (Serializable) conList);
		// The flag is passed through unchanged for the dialog to read.
		i.putExtra("flag", flag);
		startActivityForResult(i, 1000);
	}

	/**
	 * 显示最新通告对话框
	 */
	public void showAnnounceDialog() {
		Log.d("最新通告", "\n");
		startActivity(new Intent(this, AnnounceDialog.class));
	}

	/**
	 * 显示提交信息对话框
	 */
	public void showCommitDialog(String title, String tip, String closetip) {
		Log.d("提交信息", "\n");
		Intent i = new Intent(this, CommitDialog.class);
		i.putExtra("title", title);
		i.putExtra("tip", tip);
		// The close-button text travels under the key "close", not "closetip".
		i.putExtra("close", closetip);
		startActivityForResult(i, 1000);
	}
	
	public void showCommitTwoDialog(String title, String tip, String suretip,String cancltip) {
		Log.d("提交选择信息", "\n");
		Intent i = new Intent(this, CommitTwoDialog.class);
		i.putExtra("title", title);
		i.putExtra("tip", tip);
		// The button labels use the keys "sure" and "cancel".
		i.putExtra("sure", suretip);
		i.putExtra("cancel", cancltip);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示支付对话框
	 */
	public void showZhifuDialog(String title, List<PayMethod> list) {
		Log.d("提交选择信息", "\n");
		Intent i = new Intent(this, ZhifuDialog.class);
		i.putExtra("title", title);
		i.putExtra("list", (Serializable) list);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示优惠劵对话框
	 */
	public void showYouhuiDialog(String title, List<Coupon> list) {
		Log.d("提交选择信息", "\n");
		Intent i = new Intent(this, YouhuiDialog.class);
		i.putExtra("title", title);
		i.putExtra("list", (Serializable) list);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示预约查询对话框
	 */
	public void showReservationDialog(String reservation_style,String time,int status,String accept_reason,String reservation_num,float reservation_money,String staff) {
		Log.d("预约查询", "\n");
		Intent i = new Intent(this, ReservationDialog.class);
		i.putExtra("reservation_style", reservation_style);
		// This is stored as a float extra, so the receiver must read it with a float getter.
		i.putExtra("reservation_money", reservation_money);
		i.putExtra("staff", staff);
		i.putExtra("reservation_num", reservation_num);
		i.putExtra("time", time);
		i.putExtra("accept_reason", accept_reason);
		// The status is an int extra.
		i.putExtra("status", status);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示物业预约类型
	 */
	public void showChoiceDialog(List<AppointmentType> conList,int flag) {
		Log.d("选择物业预约类型", "\n");
		Intent i = new Intent(this, ChoiceDialog.class);
		i.putExtra("list", (Serializable) conList);
		i.putExtra("flag", flag);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示省市
	 */
	public void showBlurDialog(List<Region> conList,int flag) {
		Log.d("选择省市", "\n");
		Intent i = new Intent(this, BlurDialog.class);
		i.putExtra("list", (Serializable) conList);
		i.putExtra("flag", flag);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示事业单位
	 */
	public void showBlurProDialog(List<BusinessUnit> conList) {
		Log.d("选择事业单位", "\n");
		Intent i = new Intent(this, BlurProDialog.class);
		i.putExtra("list", (Serializable) conList);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示选择商家类型
	 */
	public void showBusinessDialog(String  name) {
		Log.d("选择商家类型", "\n");
		Intent i = new Intent(this, BusinessDialog.class);
		// The argument is sent under the key "title".
		i.putExtra("title", name);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示推荐菜单
	 */
	public void showRecommendDialog(int  recommend_id,String  image,String recommend_name,float price,String features) {
		Log.d("推荐菜品", "\n");
		Intent i = new Intent(this, RecommendDialog.class);
		// The recommendation id is sent under the key "id" and the image under "imageUrl".
		i.putExtra("id", recommend_id);
		i.putExtra("imageUrl", image);
		i.putExtra("title", recommend_name);
		i.putExtra("price", price);
		i.putExtra("features", features);
		// This starts without a result.
		startActivity(i);
	}
	
	/**
	 * 显示选择菜品对话框
	 * 
	 * @param csList
	 */
	public void showDishesDialog(String name,List<AccountInfo> csList) {
		Log.d("选择菜品", "\n");
		Intent i = new Intent(this, DishesDialog.class);
		i.putExtra("name", name);
		i.putExtra("list", (Serializable) csList);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示选择更换程度对话框
	 * 
	 * @param csList
	 */
	public void showChangeDialog(List<String> csList) {
		Log.d("选择菜品", "");
		Intent i = new Intent(this, ChangeDialog.class);
		i.putExtra("list", (Serializable) csList);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示登录对话框
	 */
	public void showLogineDialog(int status) {
		Log.d("登录", "\n");
		Intent i = new Intent(this, LoginDialog.class);
		i.putExtra("status", status);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示反馈对话框
	 */
	public void showFeedBackDialog() {
		Log.d("反馈信息", "\n");
		Intent i = new Intent(this, FeedBackDialog.class);
		startActivityForResult(i, 1000);
	}
	
	/**
	 * 显示进度对话框
	 */
	protected void showProgressDialog(Context act, String tips) {
		// A toast is built only when none exists and a context is supplied. An existing one is
		// reused even if it was created for another activity.
		if (mDialog == null && act != null) {
			mDialog = LoadingToast.create(act, R.layout.progressbar_dialog);
		}
		// showLoop is called only if the toast is not already visible, so repeated calls do not
		// stack toasts.
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.showLoop();
		}
	}

	/**
	 * 关闭对话框
	 */
	public void dismissDialog() {
		// Both branches clear the reference, so the next showProgressDialog builds a fresh toast.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		} else {
			mDialog = null;
		}
	}
	
	/**显示自定义Toast提示**/
	public  void makeText(CharSequence text, int duration){
		 // The layout is inflated from the static context set by setCont, while the Toast itself
		 // is created from this activity.
		 LayoutInflater _inflater = LayoutInflater.from(context);
		 View _view =_inflater.inflate(R.layout.toast_item, null);
		TextView _message = (TextView) _view.findViewById(R.id.toast_text);
		 _message.setText(text);
		 Toast toast=new Toast(this);
		 toast.setView(_view);
		 // The toast is centered with no offset.
		 toast.setGravity(Gravity.CENTER, 0, 0);
		 toast.setDuration(duration);
		 toast.show();
	}

	/**
	 * 设置选择对话框返回值
	 */
	protected static void setSelect_status(int select_status) {
		CommonActivity.select_status = select_status;
	}

	/**
	 * 设置最新通告信息
	 */
	protected void setAnnounceList(List<Announce> announceList) {
		// Like the list setters below, this keeps the caller's list reference in a static field,
		// so later changes to that list are seen by every screen.
		CommonActivity.announceList = announceList;
	}

	/**
	 * 设置轮播图片信息
	 */
	protected void setAdImageList(List<AdImage> adImageList) {
		CommonActivity.adImageList = adImageList;
	}
	
	/**
	 * 设置放大钟轮播图片信息
	 */
	protected void setDhAdImageList(List<AdImage> dh_adImageList) {
		CommonActivity.dh_adImageList = dh_adImageList;
	}

	/**
	 * 设置账单信息
	 */
	protected void setAccountList(List<MemberClass> accountList) {
		CommonActivity.accountList = accountList;
	}

	/**
	 * 设置商家分类信息
	 */
	protected void setClassifyList(List<AreaFilter> classifyList) {
		CommonActivity.classifyList = classifyList;
	}

	/**
	 * 设置用户信息
	 */
	public void setUser_id(int user_id) {
		// This is the pattern shared by the persisting setters. The value is written with commit,
		// which writes synchronously on the calling thread, and then the static field is updated
		// so getInfo and direct reads agree.
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt("user_id", user_id);
		editor.commit();
		CommonActivity.user_id = user_id;
	}
	
	/*设置小区ID*/
	public void setCom_id(int com_id) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt("com_id", com_id);
		editor.commit();
		CommonActivity.com_id = com_id;
	}

	/**
	 * 设置登录手机号
	 */
	public void setMobile(String mobile) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("mobile", mobile);
		editor.commit();
		CommonActivity.mobile = mobile;
	}

	/**
	 * 设置小区名称
	 */
	public void setCom_name(String com_name) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("com_name", com_name);
		editor.commit();
		CommonActivity.com_name = com_name;
	}
	
	/**
	 * 设置回答测试题
	 */
	protected void setIf_question(int if_question) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt("if_question", if_question);
		editor.commit();
		CommonActivity.if_question = if_question;
	}
	
	/**
	 * 设置小区验证
	 */
	public void setIf_allow(boolean if_allow) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("if_allow", if_allow);
		editor.commit();
		CommonActivity.if_allow = if_allow;
	}
	
	/**
	 * 设置用户类型
	 */
	protected void setType(int type) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt("type", type);
		editor.commit();
		CommonActivity.type = type;
	}

	/**
	 * 设置商户ID
	 */
	public void setStore_id(int store_id) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt("store_id", store_id);
		editor.commit();
		CommonActivity.store_id = store_id;
	}
	
	/**
	 * 设置所申请智能卡的状态
	 */
	protected void setMemberCardStatus(int status) {
		// This only sets the static field and is not persisted.
		MemberCardStatus = status;
	}

	/**
	 * 获取用户信息
	 */
	protected void getMerchantInfo(){
		// The login info comes from the JunCardApi singleton. A null result leaves every card
		// field unchanged.
		LoginInfo lInfo = nfcKaApi.getLoginInfo();
		if(lInfo!=null){
			card_no = lInfo.getCardNo();
			// The code fills real_name from getMobile.
			real_name = lInfo.getMobile();
			total_amt = lInfo.getTotalAmt();
			r_amt = lInfo.getAvailableAmt();
			r_bonus = lInfo.getBonusAmt();
			bank_amt = lInfo.getBankAmt();
			// The card type id is taken from getStatus and the card type name from getBillNo.
			CardTypeID=lInfo.getStatus();
			CardTypeName=lInfo.getBillNo();
			// This also writes the card number to preferences, so a later getInfo restores it.
			setCard_no(lInfo.getCardNo());
		}
	}
	
	/**
	 * 设置用户信息
	 */
	protected void setMerchantInfo(LoginInfo lInfo){
		// This does the same as getMerchantInfo but from a supplied LoginInfo, and it leaves
		// CardTypeID and CardTypeName untouched.
		if(lInfo!=null){
			card_no = lInfo.getCardNo();
			real_name = lInfo.getMobile();
			total_amt = lInfo.getTotalAmt();
			r_amt = lInfo.getAvailableAmt();
			r_bonus = lInfo.getBonusAmt();
			bank_amt = lInfo.getBankAmt();
			setCard_no(lInfo.getCardNo());
		}
	}
	
	/**
	 * 设置更新信息
	 */
	protected void SetInfo(LoginInfo lInfo){
		// This refreshes only the four amounts. card_no and real_name keep their previous values.
		if(lInfo!=null){
			total_amt = lInfo.getTotalAmt();
			r_amt = lInfo.getAvailableAmt();
			r_bonus = lInfo.getBonusAmt();
			bank_amt = lInfo.getBankAmt();
		}
	}

	/**
	 * 设置物管费手机号码
	 */
	protected void setMobile_no(String mobile_no) {
		// The next three setters only change static fields and nothing is persisted.
		CommonActivity.mobile_no = mobile_no;
	}

	/**
	 * 设置物管费ID
	 */
	protected void setId(int id) {
		CommonActivity.id = id;
	}
	
	/**
	 * 设置第二标识
	 */
	protected void setT(String t) {
		CommonActivity.t_2 = t;
	}
	
	/**
	 * 设置会员卡号
	 */
	protected void setCard_no(String card_no) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("card_no", card_no);
		editor.commit();
		CommonActivity.card_no = card_no;
	}
	
	/**
	 * 设置会员手机号码
	 */
	protected void setCard_mobile(String card_mobile) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("card_mobile", card_mobile);
		editor.commit();
		CommonActivity.card_mobile = card_mobile;
	}
	
	/**
	 * 设置是否开通充值和消费
	 */
	protected void setSale_state(String sale_state) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("sale_state", sale_state);
		editor.commit();
		CommonActivity.sale_state = sale_state;
	}
	
	/**
	 * 设置头像
	 */
	public void setHead_image(String head_image) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("head_image", head_image);
		editor.commit();
		CommonActivity.head_image =  head_image;
	}
	
	/**
	 * 设置昵称
	 */
	protected void setNickname(String nickname) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("nickname", nickname);
		editor.commit();
		CommonActivity.nickname = nickname;
	}
	
	/**
	 * 设置经度
	 */
	protected void setLongitude(String longitude) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Concatenating "" turns a null argument into the stored string "null", while the static
		// field stays null. getInfo would then load "null".
		editor.putString("longitude", longitude+"");
		editor.commit();
		CommonActivity.longitude = longitude;
	}
	
	/**
	 * 设置纬度
	 */
	protected void setLatitude(String latitude) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The same null-to-"null" conversion applies to latitude.
		editor.putString("latitude", latitude+"");
		editor.commit();
		CommonActivity.latitude = latitude;
	}
	
	/**
	 * 设置今日积分
	 */
	protected void setPrice_name(String price_name) {
		SharedPreferences prefs = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("price_name", price_name);
		editor.commit();
		CommonActivity.price_name = price_name;
	}
	
	/**
	 * 获取圆角位图的方法
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		// roundPx divides the size rather than giving a radius. For example, a 200x100 bitmap with
		// roundPx 10 gets corner radii of 20 and 10. The output is a new ARGB_8888 bitmap of the
		// same size.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// The canvas starts fully transparent so that the corners outside the rounded rectangle
		// stay clear.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, bitmap.getWidth() / roundPx,
				bitmap.getHeight() / roundPx, paint);
		// SRC_IN keeps the source pixels only where the rounded rectangle was already drawn, which
		// cuts the image to that shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
	
	/**
	 * 返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the loading toast if it is showing, otherwise it finishes the activity.
		// Either way it returns true and consumes the event, while other keys go to the default
		// handling.
		boolean returnValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mDialog != null && mDialog.isShowing()) {
				dismissDialog();
			} else {
				finish();
			}
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

}
