/*
 * Runs the blocking login call on its own thread, using the phone and password already stored on
 * LoginDialog, and posts the outcome to the dialog's handler. On success it sends the whole
 * ApiResponse; on failure it sends only the error message. LoginHandler casts msg.obj to those
 * same types.
 */
package com.meldenix.ihelper2.dialog;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

class LoginThread extends Thread {
    final LoginDialog loginDialog;

    LoginThread(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiResponse resp = this.loginDialog.ihelperApi.login(this.loginDialog.phone, this.loginDialog.password);
        if (resp.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.SUCCESS;
            msg.obj = resp;
            this.loginDialog.handler.sendMessage(msg);
            return;
        }
        Message msg2 = new Message();
        msg2.what = RequestCodes.FAILURE;
        msg2.obj = resp.getErrorMessage();
        this.loginDialog.handler.sendMessage(msg2);
    }
}
