/*
 * First step of binding a card: onCreate shows the order amount, attaches CardNumberInitWatcher to
 * the number field and requests the supported-bank list. submitCard, reached from the click
 * handler or autoSubmit, sends the card-number query. The submitting flag blocks repeats until
 * CardBinQueryCallback clears it. Back abandons the whole payment.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenbevio.secure.custom.adapter.BankCardItemAdapter;
import com.zenbevio.secure.custom.api.UrlUtil;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.BankCardItem;
import com.zenbevio.secure.custom.util.CryptoUtil;
import com.zenbevio.secure.custom.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定新卡第一步：输入银行卡号（满 15 位可提交，19 位自动提交），查出发卡行与卡种后进入
 * LLBindCardDetail。"支持的银行"弹框按借记卡/信用卡列出可用银行。
 */
public class LLBindCardInit extends BaseActivity implements View.OnClickListener {

	BankCardItemAdapter adapter;
	ListView cardListView;
	EditText cardNumberInput;
	Button submitButton;
	List<BankCardItem> debitCards = new ArrayList<BankCardItem>();
	List<BankCardItem> creditCards = new ArrayList<BankCardItem>();
	BankCardItem selectedCard;
	Dialog dialog;
	private TextView selectedBankText;
	boolean submitting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_bind_card_init"));

		TextView title = (TextView) findViewById(getResId("ll_title_text"));
		// Any other pay_failure_btn value, including none, gives the plain add-card title.
		title.setText("othercard_pay_btn".equals(getIntent().getStringExtra("pay_failure_btn"))
				? "使用其他银行卡" : "添加银行卡");
		((TextView) findViewById(getResId("ll_pay_money"))).setText("￥"
				+ JsonUtil.getField(getSessionData(), "money_order"));
		cardNumberInput = (EditText) findViewById(getResId("ll_card_number"));
		cardNumberInput.addTextChangedListener(new CardNumberInitWatcher(this));
		submitButton = (Button) findViewById(getResId("ll_card_submit"));
		// Starts disabled while the number field is empty.
		submitButton.setEnabled(false);
		selectedBankText = (TextView) findViewById(getResId("ll_selected_bank"));
		findViewById(getResId("ll_support_bank")).setOnClickListener(this);
		findViewById(getResId("ll_title_back")).setOnClickListener(this);

		loadBankList();
	}

	@Override
	public void onClick(View v) {
		// The submit button is matched by identity; the other views are matched by resource id,
		// looked up on each click.
		if (v == submitButton) {
			submitCard();
		} else if (v.getId() == getResId("ll_support_bank")) {
			showBankDialog();
		} else if (v.getId() == getResId("ll_title_back")) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Back cancels the payment instead of only closing this page.
		cancelPayment();
	}

	/** 各银行的 logo 按屏幕密度缩放 */
	float getImageHelper() {
		// Display density, e.g. 2.0 when one dp is two pixels; BankCardItemAdapter gets it to
		// scale the logos.
		return getResources().getDisplayMetrics().density;
	}

	private void loadBankList() {
		sendRequest(this, newRequest(UrlUtil.TRANS_BANK_LIST), "",
				new SupportBankListCallback(this));
	}

	private void showBankDialog() {
		// A new dialog and adapter are built on every open, always starting on debitCards with the
		// debit radio checked, so list and selection agree.
		dialog = new Dialog(this, getStyleId("ll_accredit_popupwindow_Dialog"));
		View content = getLayoutInflater().inflate(getLayoutId("ll_support_bank_dialog"), null);
		cardListView = (ListView) content.findViewById(getResId("ll_support_bank_list"));
		adapter = new BankCardItemAdapter(this, debitCards, getImageHelper());
		cardListView.setAdapter(adapter);
		cardListView.setOnItemClickListener(new CardListItemClickListener(this));
		RadioGroup group = (RadioGroup) content.findViewById(getResId("ll_card_type_group"));
		group.check(getResId("ll_debit_card_rbtn"));
		group.setOnCheckedChangeListener(new CardTypeCheckListener(this));
		content.findViewById(getResId("ll_dialog_close")).setOnClickListener(
				new DismissDialogListener(this));
		dialog.setContentView(content);
		dialog.show();
	}

	/** 显示在弹框里选中的银行并关闭弹框 */
	void updateSelection() {
		// With no selected card the label is left unchanged, but the dialog still closes.
		if (selectedCard != null) {
			// Card type "1" is shown as credit, anything else as debit.
			selectedBankText.setText(selectedCard.getName()
					+ ("1".equals(selectedCard.getCardType()) ? " 信用卡" : " 储蓄卡"));
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Entry point for code outside this class, since submitCard is private.
	 */
	void autoSubmit() {
		submitCard();
	}

	private void submitCard() {
		// Ignores repeat calls while a query is in flight; CardBinQueryCallback clears the flag on
		// both success and failure.
		if (submitting) {
			return;
		}
		// Removes display spaces, e.g. "6222 0212 3456" becomes "622202123456".
		String cardNo = cardNumberInput.getText().toString().replace(" ", "");
		JSONObject request = newRequest(UrlUtil.TRANS_CARD_BIN);
		try {
			request.put("card_no", CryptoUtil.encodeCardNo(cardNo));
		} catch (JSONException e) {
		}
		// Set after the request is built and before it is sent, so a tap during the request
		// returns early.
		submitting = true;
		sendRequest(this, request, "正在查询", new CardBinQueryCallback(this, cardNo));
	}
}
