/*
 * Shows the kuaidi_chaxun layout with no title bar and passes itself to
 * ActivityHelper.addServiceActivity. onClick has an empty body, and no view is given this listener
 * here.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.meldenix.ihelper2.util.ActivityHelper;

public class KuaiDiMyActivity extends CommonActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kuaidi_chaxun);
		ActivityHelper.addServiceActivity(this);
	}

	@Override
	public void onClick(View v) {

	}
}
