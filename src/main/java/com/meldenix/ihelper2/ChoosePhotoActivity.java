/*
 * Shows three buttons for choosing a photo source and returns the choice to the calling activity:
 * both choice buttons finish with result code 4000 and a boolean "photo" extra, while cancel
 * finishes without setting a result.
 */
package com.meldenix.ihelper2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class ChoosePhotoActivity extends Activity implements OnClickListener {

	private Button takePhotoButton;
	private Button albumButton;
	private Button cancelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choose_photo);
	    initViews();
	}

	private void initViews() {
		takePhotoButton = (Button) findViewById(R.id.choosePhoto_takePhotoBtn);
		albumButton = (Button) findViewById(R.id.choosePhoto_albumBtn);
		cancelButton = (Button) findViewById(R.id.choosePhoto_cancelBtn);
		takePhotoButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choosePhoto_takePhotoBtn:
			// "photo" true: take a photo, false: pick from the album
			Intent intent = new Intent(this,ChoosePhotoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("photo", true);
			intent.putExtras(bundle);
			// Both choices share code 4000, so the "photo" value is what tells them apart.
			setResult(4000, intent);
			finish();
			break;
		
		case R.id.choosePhoto_albumBtn:
			Intent intent2 = new Intent(this,ChoosePhotoActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putBoolean("photo", false);
			intent2.putExtras(bundle2);
			setResult(4000, intent2);
			finish();
			break;
			
		case R.id.choosePhoto_cancelBtn:
			// No setResult here, so the caller receives RESULT_CANCELED with no data.
			finish();
			break;
		default:
			break;
		}
	}
}
