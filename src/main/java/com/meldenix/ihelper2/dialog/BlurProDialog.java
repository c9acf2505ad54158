/*
 * Shows the BusinessUnit list from the serializable "list" extra in the shared choice layout under
 * one fixed title. onCreate reads the extra and then initViews builds a BlurProAdapter over it.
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
import com.meldenix.ihelper2.model.BusinessUnit;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class BlurProDialog extends CommonActivity{

	private ListView listView;
	private TextView titleView;
	
	private List<BusinessUnit> items;
	private BlurProAdapter adapter;
	
	/**
	 * Stays -1 because onCreate never reads a "flag" extra, unlike the region popup.
	 */
	private int flag = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.choice_dialog);
		System.out.println("+++++++++++++++++++++++++++++++++++++");
		Intent intent = getIntent();
		// This is an unchecked cast, so the caller must supply a serializable List of BusinessUnit
		// under "list".
		items = (List<BusinessUnit>) intent.getSerializableExtra("list");
		initViews();
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.choice_Lv);
		listView.setDivider(null);
		titleView = (TextView) findViewById(R.id.choice_reservation);
		titleView.setText("选择事业单位");
		adapter = new BlurProAdapter(this, this, items);
		listView.setAdapter(adapter);
		
	}

	/**
	 * Left empty because no view here registers this activity as a listener.
	 */
	@Override
	public void onClick(View view) {
		
	}
	
}
