/*
 * Reacts to edits of the login phone field. On each change it refills the field's dropdown with
 * every phone number that LoginHandler saved as a key in the dialog's preferences. After the
 * change it clears the password field, so a password never stays next to a different number.
 */
package com.meldenix.ihelper2.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

class AccountTextWatcher implements TextWatcher {
    final LoginDialog loginDialog;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    AccountTextWatcher(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String[] arr = new String[this.loginDialog.prefs.getAll().size()];
        String[] result = this.loginDialog.prefs.getAll().keySet().toArray(arr);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.loginDialog, android.R.layout.simple_dropdown_item_1line, result);
        this.loginDialog.phoneInput.setAdapter(adapter);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        this.loginDialog.passwordInput.setText("");
    }
}
