/*
 * Shows the Region list passed as the serializable "list" extra in a choice popup, with a title
 * chosen by the "flag" extra. onCreate reads both extras before initViews sets the title and hands
 * the list to a BlurAdapter.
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
import com.meldenix.ihelper2.model.Region;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class BlurDialog extends CommonActivity{

	private ListView listView;
	private TextView titleView;
	
	private List<Region> items;
	private BlurAdapter adapter;
	
	/**
	 * Read from the "flag" extra with -1 as the default. 0 and 1 pick a title, and any other value
	 * keeps the layout's own title text.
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
		// This is an unchecked cast, so the sender must put a serializable List of Region under
		// "list".
		items = (List<Region>) intent.getSerializableExtra("list");
		initViews();
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.choice_Lv);
		listView.setDivider(null);
		titleView = (TextView) findViewById(R.id.choice_reservation);
		if(flag == 0){
			titleView.setText("选择省份");
		}else if(flag == 1){
			titleView.setText("选择城市");
		}
		adapter = new BlurAdapter(this, this, items);
		listView.setAdapter(adapter);
		
	}

	/**
	 * Left empty because no view in this screen registers this activity as its click listener.
	 */
	@Override
	public void onClick(View view) {
		
	}
	
}
