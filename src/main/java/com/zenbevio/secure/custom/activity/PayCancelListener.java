/*
 * Cancel handler on the payment-failure screen: it hands a USER_CANCEL PayResult to the screen's
 * returnResult and then clears the session through SessionCleaner.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;

import com.zenbevio.secure.custom.domain.ErrorCode;
import com.zenbevio.secure.custom.domain.PayResult;
import com.zenbevio.secure.custom.util.SessionCleaner;

class PayCancelListener implements View.OnClickListener {
    final LLPayFailure failure;

    PayCancelListener(final LLPayFailure failure) {
        this.failure = failure;
    }

    @Override
	public void onClick(View v) {
        PayResult result = new PayResult(ErrorCode.USER_CANCEL);
        failure.returnResult(result);
        // Clearing runs only after the result has been handed back.
        SessionCleaner.clear();
    }
}
