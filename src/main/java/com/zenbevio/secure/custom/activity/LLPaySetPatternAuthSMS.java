/*
 * Sends an SMS code to the card's bound phone and verifies it before LLPayPatternLock is opened.
 * requestSmsCode and submit post JSON built from the session by newRequest. Their replies go to
 * PatternSmsSendCallback, which can stop the countdown, and PatternSmsVerifyCallback, which opens
 * the pattern page. A content observer on the SMS store hands codes to onSmsCode, which offers
 * them in a dialog. beforeClose stops both the timer and the observer and must run before the page
 * goes away.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.custom.api.UrlUtil;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.data.CardInfo;
import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.widget.LLCustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置/找回手势密码的短信验证：向卡的预留手机发验证码，验证通过后进入 LLPayPatternLock。
 * 收到含验证码的短信时弹框询问是否直接使用。
 */
public class LLPaySetPatternAuthSMS extends BaseActivity implements SmsCodeObserver.Listener {

	LLCustomEditText smsCodeEdit;
	BankCard payCard;
	/**
	 * Shared with PatternSmsSendCallback, which cancels it on failure. It must be set before
	 * startCountDown runs.
	 */
	SmsCountDownTimer countDownTimer;
	/**
	 * Set while the code dialog is up so new SMS notifications don't stack dialogs;
	 * SetPatternSmsCancelListener clears it.
	 */
	boolean dialogShowing;
	Button sendButton;
	private SmsCodeObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_set_pattern_sms"));
		payCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");

		((TextView) findViewById(getResId("ll_sms_tip"))).setText("验证码将发送至"
				+ payCard.getBank_name() + "预留手机 " + payCard.getBind_phone());
		smsCodeEdit = (LLCustomEditText) findViewById(getResId("ll_sms_code"));
		smsCodeEdit.addTextChangedListener(new SmsCodeTextWatcher(this));
		sendButton = (Button) findViewById(getResId("ll_sms_send"));
		sendButton.setOnClickListener(new SmsSendClickListener(this));
		findViewById(getResId("ll_sms_confirm")).setOnClickListener(
				new SmsRequestClickListener(this));
		findViewById(getResId("ll_title_back")).setOnClickListener(
				new SetPatternSmsConfirmListener(this));

		// The observer reports to this activity on the main-thread Handler; it watches descendants
		// of the SMS URI and must be unregistered in beforeClose.
		smsObserver = new SmsCodeObserver(this, new Handler(), this);
		getContentResolver().registerContentObserver(SmsCodeObserver.SMS_URI, true, smsObserver);
	}

	@Override
	protected void onDestroy() {
		// beforeClose can be called again here after PatternSmsVerifyCallback already called it;
		// the nulled observer and the timer cancel make repeats harmless.
		beforeClose();
		super.onDestroy();
	}

	/**
	 * The phone and encrypted card number come from the caller; the agreement number comes from
	 * the card passed in with the intent.
	 */
	void requestSmsCode(String phone, String encCardNo) {
		JSONObject request = newRequest(UrlUtil.TRANS_SEND_SMS);
		try {
			request.put("no_agree", payCard.getAgreementno());
			request.put("bind_mob", phone);
			request.put("card_no", encCardNo);
		} catch (JSONException e) {
		}
		sendRequest(this, request, "", new PatternSmsSendCallback(this));
	}

	/**
	 * The send button stays disabled until SmsCountDownTimer.onFinish enables it again.
	 */
	void startCountDown() {
		sendButton.setEnabled(false);
		countDownTimer.start();
	}

	void submit() {
		String code = smsCodeEdit.getText().toString().trim();
		// The trimmed code must be exactly six characters; for example, " 12345 " trims to five
		// and only shows a toast.
		if (code.length() != 6) {
			showToast("请输入6位短信验证码");
			return;
		}
		JSONObject request = newRequest(UrlUtil.TRANS_VERIFY_SMS);
		try {
			request.put("no_agree", payCard.getAgreementno());
			request.put("bind_mob", payCard.getBind_phone());
			request.put("verify_code", code);
		} catch (JSONException e) {
		}
		sendRequest(this, request, "正在验证", new PatternSmsVerifyCallback(this));
	}

	/** 停止倒计时与短信监听 */
	void beforeClose() {
		// Cancel on CountDownTimer does not run onFinish, so the button text is left as it was.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			// Nulling the field makes a second call skip unregistering.
			smsObserver = null;
		}
	}

	@Override
	public void onSmsCode(String code) {
		// Codes that arrive while a dialog is open or after finishing are dropped.
		if (dialogShowing || isFinishing()) {
			return;
		}
		dialogShowing = true;
		Dialog dialog = new Dialog(this, getStyleId("ll_accredit_popupwindow_Dialog"));
		View content = getLayoutInflater().inflate(getLayoutId("ll_sms_code_dialog"), null);
		((TextView) content.findViewById(getResId("ll_dialog_msg"))).setText("收到短信验证码 "
				+ code + "，是否使用？");
		content.findViewById(getResId("ll_dialog_ok")).setOnClickListener(
				new BankCardSelectListener(this, dialog, new CardInfo(code)));
		content.findViewById(getResId("ll_dialog_cancel")).setOnClickListener(
				new SmsDialogCancelListener(this, dialog));
		// SmsDialogCancelListener calls dialog.cancel, which reaches this listener and resets
		// dialogShowing.
		dialog.setOnCancelListener(new SetPatternSmsCancelListener(this));
		dialog.setContentView(content);
		dialog.show();
	}
}
