/*
 * Checks a drawn gesture against the stored digest and, on a match, pays with the card passed in
 * as "PAY_CARD_REQ". On each detected gesture the nine small cells first mirror the drawing, then
 * the hash from LLPayPatternLock is compared with the saved preference. A match fades the pattern
 * view out, disables it and sends the pay request, whose reply PatternPayCallback handles. A miss
 * counts toward a limit; reaching it disables input and opens a dialog that can't be dismissed
 * with back.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.util.JsonUtil;
import com.zenbevio.secure.custom.widget.LLLockPatternView;
import com.zenbevio.secure.custom.widget.LLLockPatternView.DisplayMode;

/**
 * 支付前验证手势密码：画对后用所选的卡提交支付；画错 5 次后只能关闭或找回手势密码。
 */
public class LLPayCheckPatternLock extends BaseActivity implements
		LLLockPatternView.OnPatternListener {

	/**
	 * Wrong drawings allowed before input is locked; the header's remaining count is derived from
	 * it.
	 */
	private static final int MAX_ERRORS = 5;

	BankCard payCardReq;
	LLLockPatternView patternView;
	PatternCells patternCells;
	View tipView;
	View subTipView;
	View footerView;
	TextView headerText;
	/**
	 * Wrong attempts in this activity instance only; it is never reset here, so a fresh limit
	 * needs a new instance.
	 */
	private int errors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_check_pattern"));
		// Required extra: its bank name and card number are read right away, and it is reused
		// unchanged in the pay request.
		payCardReq = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");

		headerText = (TextView) findViewById(getResId("ll_pattern_header"));
		tipView = findViewById(getResId("ll_pattern_tip"));
		subTipView = findViewById(getResId("ll_pattern_subtip"));
		footerView = findViewById(getResId("ll_pattern_footer"));
		patternView = (LLLockPatternView) findViewById(getResId("ll_pattern_view"));
		// The nine preview cells must be filled before any gesture arrives, because
		// onPatternDetected reads them through all().
		patternCells = new PatternCells();
		patternCells.cell_1 = findViewById(getResId("ll_cell_1"));
		patternCells.cell_2 = findViewById(getResId("ll_cell_2"));
		patternCells.cell_3 = findViewById(getResId("ll_cell_3"));
		patternCells.cell_4 = findViewById(getResId("ll_cell_4"));
		patternCells.cell_5 = findViewById(getResId("ll_cell_5"));
		patternCells.cell_6 = findViewById(getResId("ll_cell_6"));
		patternCells.cell_7 = findViewById(getResId("ll_cell_7"));
		patternCells.cell_8 = findViewById(getResId("ll_cell_8"));
		patternCells.cell_9 = findViewById(getResId("ll_cell_9"));

		((TextView) tipView).setText(payCardReq.getBank_name() + " 尾号" + payCardReq.getCard_no());
		((TextView) subTipView).setText("支付金额 ￥"
				+ JsonUtil.getField(getSessionData(), "money_order"));
		headerText.setText(getResources().getString(getStringId("ll_pattern_setting")));
		patternView.setOnPatternListener(this);
		footerView.setOnClickListener(new FindPatternListener(this));
		findViewById(getResId("ll_title_back")).setOnClickListener(new LockCloseAnimListener(this));
	}

	@Override
	public void onPatternDetected(String pattern) {
		// Cell i is selected when the pattern contains the character '0'+i. For example, "0148"
		// lights cell_1, cell_2, cell_5 and cell_9, and every other cell is cleared.
		View[] cells = patternCells.all();
		for (int i = 0; i < cells.length; i++) {
			cells[i].setSelected(pattern.indexOf((char) ('0' + i)) >= 0);
		}
		// The preference holds the SHA-1 hex digest written by LLPayPatternLock, so the fresh
		// drawing is hashed the same way before comparing.
		String saved = LLPayBankList.getPrefs(this).getString(LLPayPatternLock.PREF_PATTERN, "");
		if (saved.equals(LLPayPatternLock.hash(pattern))) {
			Animation hide = new AlphaAnimation(1f, 0f);
			hide.setDuration(300);
			hide.setAnimationListener(new PatternHideAnimationListener(this));
			// The view is disabled right after the fade starts, so further gestures are ignored
			// while the request is in flight.
			patternView.startAnimation(hide);
			patternView.setEnabled(false);
			pay();
			return;
		}
		// The counter goes up before the limit check. With MAX_ERRORS 5, the fifth miss makes
		// errors 5 and goes straight to the locked dialog without updating the header.
		errors++;
		patternView.setDisplayMode(DisplayMode.Wrong);
		if (errors >= MAX_ERRORS) {
			patternView.setEnabled(false);
			showLockedDialog();
			return;
		}
		// Remaining attempts are MAX_ERRORS minus errors; after the second miss the header shows
		// 3.
		headerText.setText("手势密码错误，还可以再输入" + (MAX_ERRORS - errors) + "次");
		// 点数太少与画错分别复位
		if (pattern.length() < LLPayPatternLock.MIN_CELLS) {
			headerText.startAnimation(LLPayPatternLock.shake(new PatternResetAnimListenerTwo(this)));
		} else {
			headerText.startAnimation(LLPayPatternLock.shake(new PatternResetAnimListener(this)));
		}
	}

	/**
	 * The dialog is not cancelable, so the back key can't close it; only its two buttons act on
	 * it.
	 */
	private void showLockedDialog() {
		Dialog dialog = new Dialog(this, getStyleId("ll_accredit_popupwindow_Dialog"));
		View content = getLayoutInflater().inflate(getLayoutId("ll_pattern_error_dialog"), null);
		content.findViewById(getResId("ll_dialog_close")).setOnClickListener(
				new DismissCloseListener(this, dialog));
		content.findViewById(getResId("ll_dialog_find")).setOnClickListener(
				new FindPatternClickListener(this, dialog));
		dialog.setCancelable(false);
		dialog.setContentView(content);
		dialog.show();
	}

	/**
	 * The request is built by LLPayAuthSMS.payRequest with an empty second argument and "pattern".
	 * "正在支付" is passed as the loading text, and PatternPayCallback routes the reply.
	 */
	private void pay() {
		sendRequest(this, LLPayAuthSMS.payRequest(payCardReq, "", "pattern"), "正在支付",
				new PatternPayCallback(this));
	}
}
