/*
 * Supports the phone field on the login screen. On every text change, its dropdown is rebuilt from
 * the keys of the activity's prefs, which LoginHandler fills with the phone numbers of past
 * successful logins. After each change the password field is cleared, so a newly typed number is
 * never paired with the old password.
 */
package com.meldenix.ihelper2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

class LoginAccountWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginAccountWatcher(LoginActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String[] autoString = new String[activity.prefs
				.getAll().size()];

		java.util.Set<String> keys = activity.prefs
				.getAll().keySet();

		String[] autoStrings = keys.toArray(new String[0]);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity,
				android.R.layout.simple_dropdown_item_1line, autoStrings);
		activity.phoneInput.setAdapter(adapter);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.passwordInput.setText("");
	}

}
