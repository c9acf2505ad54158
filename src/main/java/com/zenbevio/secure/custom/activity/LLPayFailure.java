/*
 * Shows the failure message from the "ret_msg" extra and wires four buttons to package listeners.
 * Back is mapped to cancelPayment, so leaving this page always reports a user cancel to the
 * payment service and clears the shared session.
 */
package com.zenbevio.secure.custom.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.PayResult;

/**
 * 支付失败：显示原因，可换卡重新支付或放弃（放弃即把"用户取消"交给支付服务）。
 */
public class LLPayFailure extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_pay_failure"));
		((TextView) findViewById(getResId("ll_failure_msg"))).setText(getIntent()
				.getStringExtra("ret_msg"));
		findViewById(getResId("ll_failure_cancel")).setOnClickListener(new PayCancelListener(this));
		findViewById(getResId("ll_failure_banklist")).setOnClickListener(
				new PayFailureBankListListener(this));
		findViewById(getResId("ll_failure_othercard")).setOnClickListener(
				new PayFailureOtherCardListener(this));
		findViewById(getResId("ll_title_close")).setOnClickListener(
				new PayFailureCloseListener(this));
	}

	/**
	 * Back goes through cancelPayment instead of a plain finish, so the payment service is never
	 * left without a result.
	 */
	@Override
	public void onBackPressed() {
		cancelPayment();
	}

	/**
	 * returnPayResult is protected in a class from another package, so listeners in this package
	 * reach it only through this wrapper.
	 */
	void returnResult(PayResult result) {
		returnPayResult(result);
	}
}
