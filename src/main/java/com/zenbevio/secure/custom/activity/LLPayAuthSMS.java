/*
 * SMS payment step: onCreate takes the card from PAY_CARD_REQ, shows the amount, the card and the
 * masked phone, then calls resetSmsState to send the first code and start the countdown.
 * submitPayment checks the code and the agreement box, then sends the TRANS_PAY request built by
 * payRequest, and SmsPayCallback gets the reply. payRequest and showPayResult are static and need
 * no instance of this screen.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.custom.api.UrlUtil;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.data.CardInfo;
import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.util.CryptoUtil;
import com.zenbevio.secure.custom.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证支付：进入即向卡的预留手机发验证码并倒计时，输满 6 位（或点确认）即提交支付。
 * 成功进入 LLPaySuccess，被拒进入 LLPayFailure；网络失败时可重新获取验证码。
 */
public class LLPayAuthSMS extends BaseActivity implements View.OnClickListener {

	EditText smsCodeInput;
	Button confirmButton;
	TextView countDownText;
	TextView hintText;
	View progressView;
	View timerIcon;
	TextView resendText;
	View resendButton;
	/**
	 * True while a payment request is in flight; submitPayment ignores calls while it is set.
	 */
	boolean waiting;

	private BankCard payCard;
	private CheckBox agreementCheck;
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_pay_auth_sms"));
		// The screen needs this card: payCard is used below with no null check.
		payCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");

		smsCodeInput = (EditText) findViewById(getResId("ll_sms_code"));
		confirmButton = (Button) findViewById(getResId("ll_pay_confirm"));
		countDownText = (TextView) findViewById(getResId("ll_sms_countdown"));
		hintText = (TextView) findViewById(getResId("ll_sms_hint"));
		progressView = findViewById(getResId("ll_sms_progress"));
		timerIcon = findViewById(getResId("ll_sms_timer_icon"));
		resendText = (TextView) findViewById(getResId("ll_sms_resend_text"));
		resendButton = findViewById(getResId("ll_sms_resend"));
		agreementCheck = (CheckBox) findViewById(getResId("ll_agreement_check"));

		((TextView) findViewById(getResId("ll_pay_money"))).setText("￥"
				+ JsonUtil.getField(getSessionData(), "money_order"));
		((TextView) findViewById(getResId("ll_card_info"))).setText(payCard.getBank_name()
				+ " 尾号" + payCard.getCard_no());
		hintText.setText("验证码已发送至 " + maskPhone(payCard.getBind_phone()));

		smsCodeInput.addTextChangedListener(new SmsCodeWatcher(this));
		agreementCheck.setOnCheckedChangeListener(new SmsAgreementCheckListener(this));
		confirmButton.setOnClickListener(this);
		findViewById(getResId("ll_title_back")).setOnClickListener(this);

		// Called last, after every view it touches has been looked up.
		resetSmsState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer fires into a destroyed page.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			submitPayment();
		} else if (v == resendButton) {
			// resetSmsState removes the resend button's click listener, so this branch runs only
			// after that listener is set back to this activity.
			resetSmsState();
		} else if (v.getId() == getResId("ll_title_back")) {
			closeWithAnim();
		}
	}

	/** 重新发送验证码并从 60 秒开始倒计时，倒计时结束后才能再次发送 */
	void resetSmsState() {
		// The new code is requested before the countdown views are reset.
		requestSms();
		hintText.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.VISIBLE);
		timerIcon.setVisibility(View.VISIBLE);
		countDownText.setVisibility(View.VISIBLE);
		resendText.setText("");
		resendButton.setBackgroundColor(getResources().getColor(getColorId("ll_color_3")));
		// Removing the listener and disabling the button together block resending during the
		// countdown.
		resendButton.setOnClickListener(null);
		resendButton.setEnabled(false);
		if (countDownTimer != null) {
			// Cancelling the old timer first keeps two countdowns from updating the same views.
			countDownTimer.cancel();
		}
		countDownTimer = new PaySmsCountDownTimer(new SmsCountDownListener(this), 61000L, 1000L);
		countDownTimer.start();
	}

	private void requestSms() {
		JSONObject request = newRequest(UrlUtil.TRANS_SEND_SMS);
		try {
			request.put("no_agree", payCard.getAgreementno());
			request.put("bind_mob", payCard.getBind_phone());
		} catch (JSONException e) {
		}
		sendRequest(this, request, "", new PaySmsSendCallback(this));
	}

	void submitPayment() {
		if (waiting) {
			return;
		}
		String code = smsCodeInput.getText().toString().trim();
		// The trimmed length must be exactly six, e.g. " 12345 " fails and "123456" passes.
		if (code.length() != 6) {
			showToast("请输入6位短信验证码");
			return;
		}
		// Checked after the code, so a wrong-length code is reported first.
		if (!agreementCheck.isChecked()) {
			showToast("请先阅读并同意支付协议");
			return;
		}
		// Set before sending so a tap during the request is ignored.
		waiting = true;
		sendRequest(this, payRequest(payCard, code, "sms"), "正在支付", new SmsPayCallback(this));
	}

	void showRetryDialog(String message) {
		Dialog dialog = new Dialog(this, getStyleId("ll_accredit_popupwindow_Dialog"));
		View content = getLayoutInflater().inflate(getLayoutId("ll_sms_retry_dialog"), null);
		((TextView) content.findViewById(getResId("ll_dialog_msg"))).setText(message);
		content.findViewById(getResId("ll_dialog_retry")).setOnClickListener(
				new SmsRetryClickListener(this, dialog, new CardInfo("")));
		dialog.setOnCancelListener(new SmsCancelListener(this, new CardInfo("")));
		dialog.setContentView(content);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		closeWithAnim();
	}

	private static String maskPhone(String phone) {
		// Null becomes an empty string, and anything shorter than 11 characters is shown unmasked.
		if (phone == null || phone.length() < 11) {
			return phone == null ? "" : phone;
		}
		// Keeps the first three characters and everything from index 7, e.g. "12345678901" becomes
		// "123****8901".
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 用已签约的卡支付当前订单；verifyType 为 sms（带验证码）或 pattern（已验证手势） */
	static JSONObject payRequest(BankCard card, String verifyCode, String verifyType) {
		JSONObject request = newRequest(UrlUtil.TRANS_PAY);
		try {
			request.put("no_agree", card.getAgreementno());
			request.put("verify_type", verifyType);
			// When CryptoUtil.isEmpty reports the code empty, an empty string is sent, so the
			// field is always present.
			request.put("verify_code", CryptoUtil.isEmpty(verifyCode) ? "" : verifyCode);
		} catch (JSONException e) {
		}
		return request;
	}

	/** 支付成功打开 LLPaySuccess，否则打开 LLPayFailure，并关闭当前页 */
	static void showPayResult(Activity activity, JSONObject reply, boolean success) {
		Intent intent;
		if (success) {
			intent = new Intent(activity, LLPaySuccess.class);
			// The whole reply goes to the success page as a JSON string.
			intent.putExtra("pay_data", reply.toString());
		} else {
			intent = new Intent(activity, LLPayFailure.class);
			intent.putExtra("ret_code", JsonUtil.getString(reply, "ret_code"));
			intent.putExtra("ret_msg", retMsg(reply, "支付失败"));
		}
		activity.startActivity(intent);
		// Finishing the caller means back from the result page does not return to the payment
		// step.
		activity.finish();
	}
}
