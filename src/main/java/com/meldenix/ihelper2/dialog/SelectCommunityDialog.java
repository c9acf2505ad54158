/*
 * Presents a list of Community2 entries from the list extra, titled 选择小区, through CommunityAdapter
 * in a divider-less ListView. Row behaviour is left to CommunityAdapter, which is given this
 * activity; onClick here does nothing.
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
import com.meldenix.ihelper2.model.Community2;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class SelectCommunityDialog extends CommonActivity{
	
	private List<Community2> communities;
	private CommunityAdapter adapter;
	private ListView listView;
	private TextView titleTv;
	int flag;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		// select_dialog is also used by SelectDialog; the title text set in initViews tells the
		// two apart.
		setContentView(R.layout.select_dialog);
		System.out.println("+++++++++++++++++++++++++++++++++++++");
		Intent intent = getIntent();
		// Unchecked cast of the serialized list; a missing extra gives null, which is passed to
		// CommunityAdapter unchanged.
		communities = (List<Community2>) intent.getSerializableExtra("list");
		// Defaults to 0 when the caller sends no flag.
		flag = intent.getIntExtra("flag", 0);
		initViews();
	}
	
	private void initViews(){
		titleTv = (TextView) findViewById(R.id.selectTv);
		titleTv.setText("选择小区");
		listView = (ListView) findViewById(R.id.selectLv);
		listView.setDivider(null);
		adapter = new CommunityAdapter(this, this,  communities);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View arg0) {
	}
}
