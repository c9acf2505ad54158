/*
 * Identity check screen: onCreate reads the mode and card from the intent, labels the title and
 * card line, and wires the input and buttons to listener classes. checkIdCode builds the
 * TRANS_CHECK_ID request from the card's agreement number and the entered digits, and
 * IdCodeCheckCallback opens the SMS step on success. submitIdCode is the no-network branch and
 * only shows a toast.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.custom.api.UrlUtil;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.widget.LLCustomEditText;
import com.zenbevio.secure.custom.widget.LLToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置或找回手势密码前验证身份：输入持卡人证件号后四位，通过后进入短信验证。
 * turn_prepage 为 SET_PATTERN 或 FIND_PATTERN，PAY_CARD_REQ 为验证所用的卡。
 */
public class LLAuthCardID extends BaseActivity {

	LLCustomEditText idCodeInput;
	Button submitButton;
	BankCard payCard;
	String turnPrepage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_auth_card_id"));
		turnPrepage = getIntent().getStringExtra("turn_prepage");
		payCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");

		TextView title = (TextView) findViewById(getResId("ll_title_text"));
		// Any value other than FIND_PATTERN, including null, gets the set-pattern title.
		title.setText("FIND_PATTERN".equals(turnPrepage) ? "找回手势密码" : "设置手势密码");
		TextView cardInfo = (TextView) findViewById(getResId("ll_auth_card_info"));
		// With no card, the info line keeps its layout text.
		if (payCard != null) {
			cardInfo.setText(payCard.getBank_name() + " 尾号" + payCard.getCard_no());
		}
		idCodeInput = (LLCustomEditText) findViewById(getResId("ll_idcode_input"));
		idCodeInput.addTextChangedListener(new IdCodeMaskWatcher(this));
		submitButton = (Button) findViewById(getResId("ll_auth_submit"));
		submitButton.setOnClickListener(new AuthCardIdSubmitListener(this));
		findViewById(getResId("ll_title_back")).setOnClickListener(new AuthCardBackListener(this));
		findViewById(getResId("ll_auth_exit")).setOnClickListener(new AuthCardExitListener(this));
	}

	/** 没有网络时不发验证请求，只提示检查网络 */
	void submitIdCode(Activity activity) {
		LLToast.makeText(activity, "网络连接不可用，请检查网络设置", Toast.LENGTH_LONG,
				Gravity.CENTER).show();
	}

	/** 向服务端验证证件号后四位，通过后进入短信验证页 */
	static void checkIdCode(Activity activity, String idCode) {
		// The activity must be an LLAuthCardID, or this cast throws ClassCastException.
		LLAuthCardID auth = (LLAuthCardID) activity;
		JSONObject request = newRequest(UrlUtil.TRANS_CHECK_ID);
		try {
			// An empty agreement number is sent when no card came with the intent.
			request.put("no_agree", auth.payCard == null ? "" : auth.payCard.getAgreementno());
			request.put("id_code", idCode);
		} catch (JSONException e) {
		}
		sendRequest(activity, request, "正在验证", new IdCodeCheckCallback(auth));
	}
}
