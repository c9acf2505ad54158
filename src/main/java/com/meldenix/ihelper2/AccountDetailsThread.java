/*
 * Fetches, on a worker thread, the order list for the activity's card id and type, using the
 * static store and user ids of AccountDetailsActivity. The handler gets the whole ApiResponse
 * under MSG_SUCCESS, or only its message string under MSG_FAILURE, so it must cast msg.obj
 * according to the code.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Loads the account details of the chosen card.
 */
class AccountDetailsThread extends Thread {
    final AccountDetailsActivity activity;

    AccountDetailsThread(AccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse response = this.activity.ihelperApi.getStoreOrderList(AccountDetailsActivity.store_id, AccountDetailsActivity.user_id, this.activity.cardId, this.activity.cardType);
        if (response.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.MSG_SUCCESS;
            msg.obj = response;
            this.activity.handler.sendMessage(msg);
            return;
        }
        Message msg2 = new Message();
        msg2.what = RequestCodes.MSG_FAILURE;
        msg2.obj = response.getMessage();
        this.activity.handler.sendMessage(msg2);
    }
}
