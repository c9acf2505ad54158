/*
 * Close handler for the payment-failure screen. It sets RESULT_OK with an Intent naming
 * LLBindCardInit as the result data, finishes, and swaps in the slide-close animations looked up
 * by name.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PayFailureCloseListener implements View.OnClickListener {
    final LLPayFailure failure;

    PayFailureCloseListener(final LLPayFailure failure) {
        this.failure = failure;
    }

    @Override
	public void onClick(View v) {
        Intent intent = new Intent(failure, LLBindCardInit.class);
        // The Intent is only the result payload for the caller; it is not started here.
        failure.setResult(Activity.RESULT_OK, intent);
        failure.finish();
        failure.overridePendingTransition(
                failure.getResources().getIdentifier("ll_slide_close_enter", "anim", failure.getPackageName()),
                failure.getResources().getIdentifier("ll_slide_close_exit", "anim", failure.getPackageName()));
    }
}
