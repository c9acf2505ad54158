/*
 * Turns login results, posted as messages to a LoginDialog's handler, into UI actions on that
 * dialog. A failure message hides the dialog's progress display, re-enables login and toasts the
 * error text. A success message parses the response JSON, copies the user fields into the dialog
 * and saves them, then routes by the dialog's status field. It reads and writes the dialog's
 * canLogin, phone, prefs, status, returnUrl and plate fields and the static LoginDialog.type.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.ActivationAccountActivity;
import com.meldenix.ihelper2.MainActivity;
import com.meldenix.ihelper2.SelectActivity;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.BbsActivity;
import com.meldenix.ihelper2.zhifu.WebPageActivity;
import com.base.common.ApiResponse;
import com.base.common.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
    final LoginDialog loginDialog;

    LoginHandler(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // For a failure message, obj must be the error String; any other type fails the cast
        // below.
        if (msg.what == RequestCodes.FAILURE) {
            this.loginDialog.dismissDialog();
            this.loginDialog.canLogin = true;
            String errorMsg = (String) msg.obj;
            // The duration 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(this.loginDialog, errorMsg, 0).show();
        } else if (msg.what == RequestCodes.SUCCESS) {
            ApiResponse resp = (ApiResponse) msg.obj;
            // For a success message, obj is an ApiResponse whose data is the raw JSON text.
            String json = (String) resp.getData();
            try {
                JSONObject obj = new JSONObject(json);
                // getBoolean throws JSONException if if_allow is missing or not a boolean, which
                // skips every step after it, including hiding the dialog.
                boolean ifAllow = obj.getBoolean("if_allow");
                this.loginDialog.setIf_allow(ifAllow);
                // A missing user_id or com_id reads as 0, and a com_id of 0 later selects the
                // community-picking branch.
                int user_id = JsonUtil.getInt(obj, "user_id", 0);
                int com_id = JsonUtil.getInt(obj, "com_id", 0);
                String com_name = JsonUtil.getString(obj, "com_name");
                String head_image = JsonUtil.getString(obj, "head_image");
                System.out.println("user_id:" + user_id);
                System.out.println("com_id:" + com_id);
                System.out.println("com_name:" + com_name);
                this.loginDialog.setUser_id(user_id);
                this.loginDialog.setMobile(this.loginDialog.phone);
                // An image value that is the literal text "null" is skipped, so the stored image
                // stays unchanged.
                if (!head_image.equals("null")) {
                    System.out.println("head_image" + head_image);
                    this.loginDialog.setHead_image(head_image);
                }
                // commit() writes the phone-keyed entry synchronously, before saveUserInfo runs.
                this.loginDialog.prefs.edit().putString(this.loginDialog.phone, "").commit();
                this.loginDialog.saveUserInfo();
                if (this.loginDialog.status == 1) {
                    this.loginDialog.dismissDialog();
                    // Status 1 ignores the server's community and stores this fixed id and name
                    // instead.
                    this.loginDialog.setCom_id(67);
                    this.loginDialog.setCom_name("东湖i帮手");
                    this.loginDialog.finish();
                } else if (this.loginDialog.status == 2) {
                    this.loginDialog.dismissDialog();
                    this.loginDialog.setCom_id(com_id);
                    this.loginDialog.setCom_name(com_name);
                    Intent i = new Intent(this.loginDialog, BbsActivity.class);
                    i.putExtra("return_url", this.loginDialog.returnUrl);
                    i.putExtra("plate", this.loginDialog.plate);
                    this.loginDialog.startActivity(i);
                    this.loginDialog.finish();
                    // The dialog finishes itself and then calls ActivityHelper.finishAll, so
                    // BbsActivity is started first.
                    ActivityHelper.finishAll();
                } else if (this.loginDialog.status == 3) {
                    this.loginDialog.dismissDialog();
                    this.loginDialog.setCom_id(com_id);
                    this.loginDialog.setCom_name(com_name);
                    Intent intent = new Intent(this.loginDialog, WebPageActivity.class);
                    // Status 3 opens nothing itself and only hands result code 2000 back to the
                    // caller.
                    this.loginDialog.setResult(2000, intent);
                    this.loginDialog.finish();
                } else {
                    // For any other status, a nonzero com_id means a community is already bound,
                    // so MainActivity opens directly.
                    if (com_id != 0) {
                        this.loginDialog.dismissDialog();
                        this.loginDialog.setCom_id(com_id);
                        this.loginDialog.setCom_name(com_name);
                        Intent intent2 = new Intent(this.loginDialog, MainActivity.class);
                        this.loginDialog.startActivity(intent2);
                        // The activation screen opens on top of MainActivity only when the server
                        // disallows the account and LoginDialog.type is 0.
                        if (!ifAllow && LoginDialog.type == 0) {
                            Intent intent3 = new Intent(this.loginDialog, ActivationAccountActivity.class);
                            intent3.putExtra("status", 0);
                            this.loginDialog.startActivity(intent3);
                        }
                        this.loginDialog.finish();
                    } else {
                        // No community bound yet: let the user pick one
                        Intent intent4 = new Intent(this.loginDialog, MainActivity.class);
                        this.loginDialog.startActivity(intent4);
                        this.loginDialog.dismissDialog();
                        Intent intent5 = new Intent(this.loginDialog, SelectActivity.class);
                        this.loginDialog.startActivity(intent5);
                        this.loginDialog.finish();
                    }
                    // Only this branch and the failure branch set canLogin back to true.
                    this.loginDialog.canLogin = true;
                }
            } catch (JSONException e) {
                // A parse error is only printed, and the dialog stays open.
                e.printStackTrace();
            }
        }
    }
}
