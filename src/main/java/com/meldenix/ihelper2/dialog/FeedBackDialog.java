/*
 * Lists five fixed feedback categories in a divider-less ListView through FeedBackAdapter; a row
 * tap is handled by StyleClickListener, which returns a style string to the caller, so this
 * activity's own onClick does nothing.
 */
package com.meldenix.ihelper2.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.util.ActivityHelper;

public class FeedBackDialog extends CommonActivity{
	
	/**
	 * Row labels in display order, handed to FeedBackAdapter as its data.
	 */
	private String[] items = {"功能意见","界面意见","您的新需求","操作意见","流量问题"};
	private ListView listView;
	private FeedBackAdapter adapter;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.feedback_dialog);
		System.out.println("+++++++++++++++++++++++++++++++++++++");
		initViews();
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.feedback_styleLv);
		listView.setDivider(null);
		adapter = new FeedBackAdapter(this, this,  items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View arg0) {
	}
}
