/*
 * Shows the AppointmentType list from the serializable "list" extra in a choice popup. The "flag"
 * extra chooses between an appointment-type title and a service-content title. onCreate reads both
 * extras before initViews sets the title and attaches a ChoiceAdapter.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.AppointmentType;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class ChoiceDialog extends CommonActivity{

	private ListView listView;
	private TextView titleView;
	
	private List<AppointmentType> items;
	private ChoiceAdapter adapter;
	
	/**
	 * Defaults to -1. Values other than 0 and 1 keep the layout's own title.
	 */
	int flag = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.choice_dialog);
		System.out.println("+++++++++++++++++++++++++++++++++++++");
		Intent intent = getIntent();
		flag = intent.getIntExtra("flag", -1);
		// This is an unchecked cast, so the caller must put a serializable List of AppointmentType
		// under "list".
		items = (List<AppointmentType>) intent.getSerializableExtra("list");
		initViews();
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.choice_Lv);
		listView.setDivider(null);
		titleView = (TextView) findViewById(R.id.choice_reservation);
		if(flag == 0){
			titleView.setText("选择预约类型");
		}else if(flag == 1){
			titleView.setText("选择服务内容");
		}
		adapter = new ChoiceAdapter(this, this, items);
		listView.setAdapter(adapter);
		
	}

	/**
	 * Left empty because no view in this screen registers this activity as a listener.
	 */
	@Override
	public void onClick(View view) {
		
	}
	
}
