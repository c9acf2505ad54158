/*
 * Third page of KuaidiActivity: starts with no title bar, shows the kuaidi_chaxun layout and
 * records itself with ActivityHelper as a child activity; clicks are ignored.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.meldenix.ihelper2.util.ActivityHelper;

public class KuaidiPhoneActivity extends CommonActivity implements
		OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kuaidi_chaxun);
		ActivityHelper.addChildActivity(this);

	}

	@Override
	public void onClick(View v) {

	}
}
