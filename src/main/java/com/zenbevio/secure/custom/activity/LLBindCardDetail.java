/*
 * Collects the cardholder details for binding a new card and sends a sign-apply request. onCreate
 * reads the card number, card type and bank name from the intent, shows the bank and the card's
 * tail, and hides the credit-only section unless card_type is "1". The watcher and listener
 * objects are each constructed with this activity and reach its package-private methods.
 * refreshSubmitState keeps the submit button enabled only while the required fields are complete.
 * submit passes the card number, ID number and CVV2 through CryptoUtil.encodeCardNo, disables the
 * button and sends the request with SignApplyCallback.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.custom.api.UrlUtil;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.util.CardNumberValidator;
import com.zenbevio.secure.custom.util.CryptoUtil;
import com.zenbevio.secure.custom.widget.LLDatePickerDialog;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定新卡第二步：持卡人姓名、身份证号、预留手机号；信用卡另填有效期与 CVV2。
 * 提交签约申请后用新卡进入短信验证支付。
 */
public class LLBindCardDetail extends BaseActivity {

	/** 预留手机号 */
	EditText cardNumberInput;
	EditText idNumberInput;
	/** 信用卡的 CVV2 */
	EditText nextInput;
	/** 手机号填好后是否自动跳到下一项（只有信用卡还有下一项） */
	boolean autoAdvance;
	/**
	 * Created once in onCreate with a set-listener that holds this activity. onCardNumberComplete
	 * shows it.
	 */
	LLDatePickerDialog datePickerDialog;
	private EditText nameInput;
	private EditText validDateInput;
	private Button submitButton;
	private boolean credit;
	private String cardNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_bind_card_detail"));
		Intent intent = getIntent();
		cardNo = intent.getStringExtra("card_no");
		// Only the exact string "1" marks a credit card; a missing or different extra gives a
		// debit card.
		credit = "1".equals(intent.getStringExtra("card_type"));
		// Only credit cards still have the expiry and CVV2 to fill after the phone, so only they
		// advance automatically.
		autoAdvance = credit;

		// A number longer than four characters shows its last four, so a 16-digit number ending
		// 5678 shows 5678. A shorter number is shown whole, and a null one appears as "null" in
		// the concatenation.
		String tail = cardNo != null && cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4)
				: cardNo;
		((TextView) findViewById(getResId("ll_bank_info"))).setText(intent
				.getStringExtra("bank_name") + (credit ? " 信用卡" : " 储蓄卡") + " 尾号" + tail);
		nameInput = (EditText) findViewById(getResId("ll_user_name"));
		idNumberInput = (EditText) findViewById(getResId("ll_id_number"));
		cardNumberInput = (EditText) findViewById(getResId("ll_bind_phone"));
		nextInput = (EditText) findViewById(getResId("ll_cvv2"));
		validDateInput = (EditText) findViewById(getResId("ll_valid_date"));
		submitButton = (Button) findViewById(getResId("ll_card_detail_submit"));
		// The expiry and CVV2 block is shown only for credit cards, and refreshSubmitState checks
		// those fields under the same condition.
		findViewById(getResId("ll_credit_layout")).setVisibility(credit ? View.VISIBLE : View.GONE);

		idNumberInput.addTextChangedListener(new IdNumberWatcher(this));
		cardNumberInput.addTextChangedListener(new BankCardNumberWatcher(this));
		// One shared watcher serves both name and CVV2, because their changes only need the submit
		// button refreshed.
		TextWatcher refresh = new CardDetailInputWatcher(this);
		nameInput.addTextChangedListener(refresh);
		nextInput.addTextChangedListener(refresh);
		datePickerDialog = new LLDatePickerDialog(this, new ValidDateSetListener(this));
		validDateInput.setOnClickListener(new ValidDateClickListener(this));
		submitButton.setOnClickListener(new CardDetailSubmitListener(this));
		findViewById(getResId("ll_title_back")).setOnClickListener(
				new CardDetailBackListener(this));
		// Sets the button's first state, so it starts disabled while the fields are empty.
		refreshSubmitState();
	}

	String phone() {
		// Spaces are dropped, so input shown as 138 0000 0001 is checked and sent as 13800000001.
		return cardNumberInput.getText().toString().replace(" ", "");
	}

	/** 号码输入变化后：手机号填满但无效时标红，再刷新提交按钮 */
	void refreshCardState() {
		String phone = phone();
		// The number turns red only once exactly 11 digits are in and the validator rejects them;
		// shorter, incomplete input stays gray.
		cardNumberInput.setTextColor(getResources().getColor(getColorId(
				phone.length() == 11 && !CardNumberValidator.isValid(phone) ? "yt_stand_light_red"
						: "ll_darkgray")));
		refreshSubmitState();
	}

	/** 手机号填好后，信用卡还没选有效期就弹出选择框 */
	void onCardNumberComplete() {
		if (credit && validDateInput.getText().length() == 0) {
			datePickerDialog.show();
		}
		refreshSubmitState();
	}

	void refreshSubmitState() {
		// The name needs non-blank text, the ID number exactly 18 characters, and the phone must
		// pass CardNumberValidator.
		boolean ready = nameInput.getText().toString().trim().length() > 0
				&& idNumberInput.getText().length() == 18 && CardNumberValidator.isValid(phone());
		if (credit) {
			// Credit cards also need a chosen expiry and a CVV2 of exactly three characters after
			// trimming.
			ready = ready && validDateInput.getText().length() > 0
					&& nextInput.getText().toString().trim().length() == 3;
		}
		submitButton.setEnabled(ready);
	}

	/** 两位月份，如 3 → "03" */
	static String formatMonth(Context context, int month) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Formats with the configuration's locale, so the digits follow that locale; %02d pads 9
		// to 09 and leaves 12 as it is.
		return String.format(locale, "%02d", month);
	}

	void submit() {
		JSONObject request = newRequest(UrlUtil.TRANS_SIGN_APPLY);
		try {
			request.put("card_no", CryptoUtil.encodeCardNo(cardNo));
			request.put("acct_name", nameInput.getText().toString().trim());
			request.put("id_no", CryptoUtil.encodeCardNo(idNumberInput.getText().toString()));
			request.put("bind_mob", phone());
			if (credit) {
				request.put("vali_date", ((TextView) findViewById(getResId("ll_vali_date"))).getText().toString());
				request.put("cvv2", CryptoUtil.encodeCardNo(nextInput.getText().toString()));
			}
		} catch (JSONException e) {
		}
		// The button is disabled before sending, so another tap while the request is running does
		// not send it again.
		submitButton.setEnabled(false);
		sendRequest(this, request, "正在提交", new SignApplyCallback(this));
	}
}
