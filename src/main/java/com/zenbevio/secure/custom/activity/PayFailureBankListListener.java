/*
 * Click handler on the payment-failure screen. If BaseActivity holds at least one bank card, it
 * opens the bank-card list; otherwise it opens the card-binding start screen with pay_failure_btn
 * set to return_btn. The failure screen finishes in both cases.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.BankCard;

import java.util.List;

class PayFailureBankListListener implements View.OnClickListener {
    final LLPayFailure failure;

    PayFailureBankListListener(final LLPayFailure failure) {
        this.failure = failure;
    }

    @Override
	public void onClick(View v) {
        List<BankCard> bankCards = BaseActivity.getBankCards();
        // A null list and an empty list are treated the same way and take the binding path.
        if (bankCards != null && bankCards.size() > 0) {
            //银行卡列表
            Intent intent = new Intent(failure, LLPayBankList.class);
            failure.startActivity(intent);
            failure.finish();
        } else {
            // 绑定银行卡
            Intent intent = new Intent(failure, LLBindCardInit.class);
            intent.putExtra("pay_failure_btn", "return_btn");
            failure.startActivity(intent);
            failure.finish();
        }
    }
}
