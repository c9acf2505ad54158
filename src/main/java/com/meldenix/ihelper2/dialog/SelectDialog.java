/*
 * Uses the same picker layout as SelectCommunityDialog but titled 选择社区 and fed a List<Community>
 * from the list extra, bound through SelectAdapter; onClick is empty, so any row behaviour comes
 * from the adapter.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.Community;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class SelectDialog extends CommonActivity{
	
	private List<Community> items;
	private SelectAdapter adapter;
	private ListView listView;
	private TextView titleTv;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.select_dialog);
		Log.d("+++++++++++++++++++++++++++++++++++++","");
		Intent intent = getIntent();	
		// Unchecked cast: the sender must put a serializable list of Community under list, or the
		// adapter receives null or hits ClassCastException when it reads an item.
		items = (List<Community>) intent.getSerializableExtra("list");
		initViews();
	}
	
	private void initViews(){
		titleTv = (TextView) findViewById(R.id.selectTv);
		titleTv.setText("选择社区");
		listView = (ListView) findViewById(R.id.selectLv);
		listView.setDivider(null);
		adapter = new SelectAdapter(this, this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
	    
	}
	
}
