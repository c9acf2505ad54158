/*
 * Submits a service complaint to the property service. initViews wires the header icons, the type
 * row, the content field and the submit button. It then starts LoadComplaintTypesThread with a
 * progress dialog. Tapping the type row opens showChoiceDialog over types, and the chosen type
 * comes back through onActivityResult as the reservation_style and reservation_id extras.
 * Submitting requires a type and text and then starts SubmitComplaintThread; the handler field
 * holds a ComplaintHandler built with this activity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AppointmentType;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class ServiceComplaintsActivity extends CommonActivity implements
		View.OnClickListener {
	private TextView typeTv;
	private EditText contentEt;
	private RelativeLayout typeLayout;
	private ImageView backButton, nextButton;
	private Button submitButton;
	
	List<AppointmentType> types;
	String content;
	/**
	 * 0 means no type chosen; submit is refused while it stays 0, and it also stays 0 when the
	 * returned intent lacks reservation_id.
	 */
	int typeId = 0;
	Handler handler = new ComplaintHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service_complaints);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);
		
		initViews();
	}

	private void initViews() {
		initTitle(false, "物业点评");
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		nextButton = (ImageView) findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);
		
		typeTv = (TextView) findViewById(R.id.complaints_style);
		contentEt = (EditText) findViewById(R.id.complaints_contentET);
		typeLayout = (RelativeLayout) findViewById(R.id.complaints_style_RL);
		typeLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.complaints_Btn);
		submitButton.setOnClickListener(this);
		
		// Created empty before the load thread starts, so a tap on the type row before anything is
		// added to types shows the no-types toast instead of the dialog.
		types = new ArrayList<AppointmentType>();
		loadComplaintTypes();
		showProgressDialog(this, "正在获取服务投诉类型");
	}
	
	private void loadComplaintTypes(){
		Thread thread = new LoadComplaintTypesThread(this);
		thread.start();
	}
	
	private void submitComplaint(){
		Thread thread = new SubmitComplaintThread(this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.complaints_style_RL) {
			if(types.size() != 0){
				// Passes 2 as the second argument, where the reservation screen passes 0 and 1.
				showChoiceDialog(types, 2);
			} else {
				Toast.makeText(this, "暂无预约类型信息", Toast.LENGTH_SHORT).show();
			}
		} else if(v.getId() == R.id.complaints_Btn){
			content = contentEt.getText().toString();
			// Type is checked before content: with no type and empty text, only the type message
			// appears.
			if (typeId == 0) {
				Toast.makeText(this, "投诉类型为空", Toast.LENGTH_SHORT).show();
			} else if(content.equals("")){
				Toast.makeText(this, "投诉内容为空", Toast.LENGTH_SHORT).show();
			} else {
				// The thread starts before the progress dialog is shown.
				submitComplaint();
				showProgressDialog(this, "正在提交服务投诉信息");
			}
		} else if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			// Only finishServiceActivities runs here; unlike the back icon, this branch does not
			// call finish itself.
			ActivityHelper.finishServiceActivities();
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);

		if (arg0 == 1000 && arg1 == 2000) {
			// Precondition: this result pair must carry a non-null intent, since arg2 is
			// dereferenced directly.
			String typeName = arg2.getStringExtra("reservation_style");
			typeId = arg2.getIntExtra("reservation_id", 0);
			typeTv.setText(typeName);
		} else if (arg0 == 1000 && arg1 == 3000){
			// Result code 3000 under request code 1000 closes this screen.
			finish();
		}
	}

}
