/*
 * Click handler on the payment-failure screen. If bank cards are present, it opens the bank-card
 * list; otherwise it opens the card-binding start screen with pay_failure_btn set to
 * othercard_pay_btn. The failure screen then finishes.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.BankCard;

import java.util.List;

class PayFailureOtherCardListener implements View.OnClickListener {
    final LLPayFailure failure;

    PayFailureOtherCardListener(final LLPayFailure failure) {
        this.failure = failure;
    }

    @Override
	public void onClick(View v) {
        List<BankCard> bankCards = BaseActivity.getBankCards();
        if (bankCards != null && bankCards.size() > 0) {
            //银行卡列表
            Intent intent = new Intent(failure, LLPayBankList.class);
            failure.startActivity(intent);
            failure.finish();
        } else {
            // 绑定银行卡
            Intent intent = new Intent(failure, LLBindCardInit.class);
            // This extra value is the only point where this class differs from
            // PayFailureBankListListener.
            intent.putExtra("pay_failure_btn", "othercard_pay_btn");
            failure.startActivity(intent);
            failure.finish();
        }
    }
}
