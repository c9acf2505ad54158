/*
 * Signed-card list for paying the current order: onCreate fills a BankCardAdapter from
 * getBankCards, attaches click, long-click and key listeners, and may prompt the user to set a
 * gesture pattern. startPasswordCheck opens either the pattern check or the SMS step for a card.
 * buildUnbindDialog reads longClickIndex to name the card, and unbindCard sends TRANS_UNBIND.
 * Persistent flags live in the preferences file returned by getPrefs.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.secure.custom.adapter.BankCardAdapter;
import com.zenbevio.secure.custom.api.UrlUtil;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已签约银行卡列表：点选一张卡支付（开启手势密码时先验证手势，否则短信验证），
 * 长按解绑，右上角菜单设置/找回手势密码。
 */
public class LLPayBankList extends BaseActivity {

	BankCardAdapter cardAdapter;
	Dialog dialog;
	BankCard selectedCard;
	int modPasswd;
	/**
	 * -1 means no card is marked; buildUnbindDialog treats any out-of-range index as no card.
	 */
	int longClickIndex = -1;
	/** 解绑确认框的布局 */
	int unbindDialogLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_pay_bank_list"));

		((TextView) findViewById(getResId("ll_pay_money"))).setText("￥"
				+ JsonUtil.getField(getSessionData(), "money_order"));
		List<BankCard> cards = getBankCards();
		// A null result is replaced so the adapter and the size check below always have a list.
		if (cards == null) {
			cards = new ArrayList<BankCard>();
		}
		ListView listView = (ListView) findViewById(getResId("ll_bank_listview"));
		cardAdapter = new BankCardAdapter(this, cards, getResources().getDisplayMetrics().density);
		listView.setAdapter(cardAdapter);
		listView.setOnItemClickListener(new BankCardItemClickListener(this));
		listView.setOnItemLongClickListener(new BankCardItemLongClickListener(this));
		listView.setOnKeyListener(new BackKeyListener(this));
		unbindDialogLayout = getLayoutId("ll_unbind_dialog");

		findViewById(getResId("ll_title_back")).setOnClickListener(new BankListBackListener(this));
		findViewById(getResId("ll_title_more")).setOnClickListener(
				new PatternMenuClickListener(this));
		findViewById(getResId("ll_other_card")).setOnClickListener(
				new OtherCardClickListener(this));

		// 未开启手势密码且没有选过"不再提示"时，提示设置手势密码
		if (!"1".equals(JsonUtil.getField(getSessionData(), "mod_passwd"))
				&& !getPrefs(this).getBoolean("gesture_pwd", false) && cards.size() > 0) {
			// Shown only when all three hold: the session's mod_passwd is not "1", gesture_pwd is
			// false or absent, and at least one card exists.
			showGestureDialog();
		}
	}

	@Override
	public void onBackPressed() {
		// Back abandons the payment rather than just closing the list.
		cancelPayment();
	}

	/** 列表随会话里的卡刷新 */
	void updateSelection() {
		// Redraws from the adapter's current list; it does not reload cards.
		cardAdapter.notifyDataSetChanged();
	}

	void showPatternMenu() {
		// Stored in the dialog field; each call replaces the previous reference.
		dialog = new Dialog(this, getStyleId("ll_accredit_popupwindow_Dialog"));
		View content = getLayoutInflater().inflate(getLayoutId("ll_pattern_menu"), null);
		content.findViewById(getResId("ll_menu_set_pattern")).setOnClickListener(
				new SetPatternIntentListener(this));
		content.findViewById(getResId("ll_menu_find_pattern")).setOnClickListener(
				new FindPatternIntentListener(this));
		dialog.setContentView(content);
		dialog.show();
	}

	private void showGestureDialog() {
		Dialog gestureDialog = new Dialog(this, getStyleId("ll_accredit_popupwindow_Dialog"));
		View content = getLayoutInflater().inflate(getLayoutId("ll_gesture_dialog"), null);
		CheckBox checkBox = (CheckBox) content.findViewById(getResId("ll_gesture_nomore"));
		content.findViewById(getResId("ll_gesture_set")).setOnClickListener(
				new SetPatternClickListener(this, checkBox, this, gestureDialog));
		content.findViewById(getResId("ll_gesture_cancel")).setOnClickListener(
				new GesturePwdConfirmListener(this, checkBox, gestureDialog));
		gestureDialog.setContentView(content);
		gestureDialog.show();
	}

	Dialog buildUnbindDialog(Context context, int layout, String agreementNo) {
		Dialog unbindDialog = new Dialog(context, getStyleId("ll_accredit_popupwindow_Dialog"));
		View content = getLayoutInflater().inflate(layout, null);
		// Bounds check: for example, index 3 with only 2 cards yields no card, and the message
		// keeps its layout text.
		BankCard card = longClickIndex >= 0 && longClickIndex < cardAdapter.getCount()
				? cardAdapter.getItemAt(longClickIndex) : null;
		if (card != null) {
			((TextView) content.findViewById(getResId("ll_unbind_msg"))).setText("确定解绑"
					+ card.getBank_name() + "尾号" + card.getCard_no() + "的银行卡？");
		}
		Button confirm = (Button) content.findViewById(getResId("ll_unbind_confirm"));
		confirm.setOnClickListener(new UnbindConfirmListener(this, unbindDialog, agreementNo));
		content.findViewById(getResId("ll_unbind_cancel")).setOnClickListener(
				new DialogDismissListener(this, unbindDialog));
		unbindDialog.setContentView(content);
		// Returned without being shown; the caller decides when to show it.
		return unbindDialog;
	}

	/**
	 * 开启手势密码（mod_passwd 为 1）且已设置过手势时先验证手势，否则走短信验证。
	 */
	static void startPasswordCheck(Activity activity, int modPasswd, BankCard card) {
		Intent intent;
		// Both conditions are needed: modPasswd 1 with no saved pattern, or a saved pattern with
		// modPasswd 0, both fall back to SMS.
		if (modPasswd == 1 && getPrefs(activity).contains(LLPayPatternLock.PREF_PATTERN)) {
			intent = new Intent(activity, LLPayCheckPatternLock.class);
		} else {
			intent = new Intent(activity, LLPayAuthSMS.class);
		}
		// LLPayAuthSMS reads the card from this extra and uses it without a null check.
		intent.putExtra("PAY_CARD_REQ", card);
		activity.startActivity(intent);
	}

	static SharedPreferences getPrefs(Context context) {
		// Private to this app; the same file holds the gesture_pwd flag and the
		// LLPayPatternLock.PREF_PATTERN key.
		return context.getSharedPreferences("ll_secure_pay", Context.MODE_PRIVATE);
	}

	static void unbindCard(Activity activity, String agreementNo) {
		JSONObject request = newRequest(UrlUtil.TRANS_UNBIND);
		try {
			request.put("no_agree", agreementNo);
		} catch (JSONException e) {
		}
		sendRequest(activity, request, "正在解绑", new UnbindCallback(activity, agreementNo));
	}
}
