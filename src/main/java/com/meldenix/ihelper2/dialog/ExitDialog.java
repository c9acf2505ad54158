/*
 * Confirms leaving the app in a title-less activity shown as a dialog: cancel closes only this
 * screen, while the sure button hands off to ActivityHelper.exitApp().
 */
package com.meldenix.ihelper2.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.util.ActivityHelper;

public class ExitDialog extends CommonActivity implements View.OnClickListener{

	private Button cancelButton;
	private Button sureButton ;

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this line has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registers this screen with ActivityHelper, the same helper whose exitApp() the sure
		// button calls.
		ActivityHelper.addActivity(this);
		setContentView(R.layout.exit_dialog);
		System.out.println("+++++++++++++++++++++++++++++++++++++");
		initViews();
	}
	
	private void initViews(){
		cancelButton = (Button) findViewById(R.id.exitDialog_tvCancel);
		sureButton = (Button) findViewById(R.id.Rl_datetime_sure);
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.exitDialog_tvCancel){
			finish();
		} else if(v.getId() == R.id.Rl_datetime_sure){
			ActivityHelper.exitApp();
		}
	}
}
