/*
 * Base for the bank card payment pages, holding one payment session in static fields shared by all
 * pages. A page started with the session extra replaces the order JSON, the signed cards and the
 * callback binder. Later pages read them through synchronized getters, and newRequest copies the
 * order fields into every request. returnPayResult reports to the callback and finishes;
 * cancelPayment reports a user cancel and then clears the session. Resource IDs are looked up by
 * name in the app package.
 */
package com.zenbevio.secure.custom.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.Toast;

import com.zenbevio.secure.aidl.IPaymentCallback;
import com.zenbevio.secure.aidl.PaymentCallbackStub;
import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.domain.ErrorCode;
import com.zenbevio.secure.custom.domain.PayResult;
import com.zenbevio.secure.custom.net.HttpPostTask;
import com.zenbevio.secure.custom.net.TaskCallback;
import com.zenbevio.secure.custom.util.JsonUtil;
import com.zenbevio.secure.custom.widget.LLToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡支付页面的基类。支付服务经回调打开第一个页面时带来本次支付的会话（订单、已签约的卡、
 * mod_passwd）和回调本身；各页面共用这份会话，支付结束时把结果交给回调的 payEnd。
 * 资源一律按名称查找。
 */
public class BaseActivity extends Activity {

	/** 会话 JSON：订单字段、mod_passwd、bankcards（已签约的卡） */
	public static final String EXTRA_SESSION = "session_data";
	/** 支付服务的回调（IBinder） */
	public static final String EXTRA_CALLBACK = "pay_callback";

	/**
	 * Static so every page in the flow sees the same session; all access goes through the class
	 * lock.
	 */
	private static JSONObject sessionData;
	private static List<BankCard> bankCards;
	private static IPaymentCallback payCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Only pages started with the session extra reset the session; the others keep the one
		// already loaded.
		if (intent != null && intent.hasExtra(EXTRA_SESSION)) {
			startSession(intent.getExtras());
		}
	}

	/**
	 * Replaces the whole session: a missing or unparsable JSON leaves the card list empty rather
	 * than null.
	 */
	private static synchronized void startSession(Bundle extras) {
		sessionData = JsonUtil.parse(extras.getString(EXTRA_SESSION));
		bankCards = new ArrayList<BankCard>();
		JSONArray cards = sessionData == null ? null : sessionData.optJSONArray("bankcards");
		for (int i = 0; cards != null && i < cards.length(); i++) {
			JSONObject card = cards.optJSONObject(i);
			if (card != null) {
				bankCards.add(new BankCard(card));
			}
		}
		// The binder is turned into the callback interface with PaymentCallbackStub.asInterface.
		payCallback = PaymentCallbackStub.asInterface(extras.getBinder(EXTRA_CALLBACK));
	}

	public static synchronized JSONObject getSessionData() {
		return sessionData;
	}

	/**
	 * Returns the shared list itself, so removals by removeBankCard are seen by anyone holding it.
	 */
	public static synchronized List<BankCard> getBankCards() {
		return bankCards;
	}

	/** 解绑成功后从会话里去掉这张卡 */
	public static synchronized void removeBankCard(String agreementNo) {
		if (bankCards == null) {
			return;
		}
		// Iterates backwards so removing an entry doesn't shift the next one past the index; every
		// card with that agreement number goes.
		for (int i = bankCards.size() - 1; i >= 0; i--) {
			if (agreementNo.equals(bankCards.get(i).getAgreementno())) {
				bankCards.remove(i);
			}
		}
	}

	/**
	 * After this, the getters return null until another page starts a session.
	 */
	public static synchronized void clearSession() {
		sessionData = null;
		bankCards = null;
		payCallback = null;
	}

	/** 支付请求的公共字段：交易码与会话里的订单 */
	public static JSONObject newRequest(String transcode) {
		JSONObject json = new JSONObject();
		JSONObject session = getSessionData();
		try {
			json.put("transcode", transcode);
			// Order fields are copied from the session, so a request built before a session exists
			// carries whatever JsonUtil.getString yields for a missing one.
			String[] keys = { "oid_partner", "user_id", "no_order", "dt_order", "money_order" };
			for (String key : keys) {
				json.put(key, JsonUtil.getString(session, key));
			}
		} catch (JSONException e) {
		}
		return json;
	}

	public static void sendRequest(Context context, JSONObject request, String loadingMsg,
			TaskCallback callback) {
		// Posts asynchronously; the callback runs when the task completes.
		new HttpPostTask(context, callback, loadingMsg).execute(new JSONObject[] { request });
	}

	/** 把支付结果交给支付服务的回调并关闭本页 */
	protected void returnPayResult(PayResult result) {
		IPaymentCallback callback;
		// The callback is read under the lock, but the remote call is made outside it, so the lock
		// is not held across IPC.
		synchronized (BaseActivity.class) {
			callback = payCallback;
		}
		if (callback != null) {
			try {
				// The success flag and the JSON form of the result are passed to payEnd.
				callback.payEnd(result.isSuccess(), result.toJSONString());
			} catch (RemoteException e) {
			}
		}
		// The page finishes even when there is no callback or the remote call fails.
		finish();
	}

	/** 用户放弃支付：把"用户取消"交给支付服务的回调，再清除本次会话 */
	public void cancelPayment() {
		// The result is sent before the session is cleared, because returnPayResult reads the
		// callback from it.
		returnPayResult(new PayResult(ErrorCode.USER_CANCEL));
		clearSession();
	}

	/** 应答里的 ret_msg，没有时用 fallback */
	public static String retMsg(JSONObject reply, String fallback) {
		String msg = JsonUtil.getString(reply, "ret_msg");
		// An empty or missing ret_msg falls back: a reply without it gives the fallback text.
		return msg.length() > 0 ? msg : fallback;
	}

	public void showToast(String text) {
		LLToast.makeText(this, text, Toast.LENGTH_LONG, Gravity.CENTER).show();
	}

	/** 带关闭动画地退出 */
	public void closeWithAnim() {
		finish();
		// Called right after finish so the closing transition uses these animations.
		overridePendingTransition(getAnimId("ll_slide_close_enter"),
				getAnimId("ll_slide_close_exit"));
	}

	private int identifier(String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type.
		return getResources().getIdentifier(name, type, getPackageName());
	}

	public int getResId(String name) {
		return identifier(name, "id");
	}

	public int getLayoutId(String name) {
		return identifier(name, "layout");
	}

	public int getStringId(String name) {
		return identifier(name, "string");
	}

	public int getColorId(String name) {
		return identifier(name, "color");
	}

	public int getDrawableId(String name) {
		return identifier(name, "drawable");
	}

	public int getAnimId(String name) {
		return identifier(name, "anim");
	}

	public int getStyleId(String name) {
		return identifier(name, "style");
	}
}
