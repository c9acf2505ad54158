/*
 * Shows the amount and order number from the "pay_data" reply JSON. Returning the result goes
 * through the confirm button's PaySuccessResultListener, and back simply clicks that button, so
 * both paths report in the same way.
 */
package com.zenbevio.secure.custom.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.PayResult;
import com.zenbevio.secure.custom.util.JsonUtil;

import org.json.JSONObject;

/** 支付成功：显示金额与订单号，点"完成"把结果交给支付服务 */
public class LLPaySuccess extends BaseActivity {

	/** 服务端的支付应答 JSON */
	String payData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_pay_success"));
		// Raw reply JSON, kept so the confirm listener can build its result from it.
		payData = getIntent().getStringExtra("pay_data");
		JSONObject data = JsonUtil.parse(payData);
		((TextView) findViewById(getResId("ll_success_money"))).setText("￥"
				+ JsonUtil.getField(data, "money_order"));
		((TextView) findViewById(getResId("ll_success_order"))).setText("订单号："
				+ JsonUtil.getField(data, "no_order"));
		findViewById(getResId("ll_success_confirm")).setOnClickListener(
				new PaySuccessResultListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back triggers the confirm button's listener instead of finishing, so the result is
		// always reported.
		findViewById(getResId("ll_success_confirm")).performClick();
	}

	/**
	 * Gives the package listener access to the protected returnPayResult in BaseActivity.
	 */
	void finishWithResult(PayResult result) {
		returnPayResult(result);
	}
}
