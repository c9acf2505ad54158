/*
 * Lists the inherited classifyList in a popup titled by the "title" extra. The layout is set in
 * onCreate before initViews looks up its views. Nothing in this class fills classifyList, so the
 * adapter shows whatever that inherited field holds when initViews runs.
 */
package com.meldenix.ihelper2.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * 
 * app商家的分类
 *
 */
public class BusinessDialog extends CommonActivity{
	String title;
	private TextView titleView;
	private ListView listView;
	
	private BusinessDialogAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.business_dialog);
		System.out.println("+++++++++++++++++++++++++++++++++++++");
		initViews();
	}
	
	private void initViews(){
		// A missing "title" extra yields null, which TextView displays as empty text.
		title = getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.Merchants_classification_titleTV);
		titleView.setText(title);
		listView = (ListView) findViewById(R.id.Merchants_classificationLv);
		// A null divider removes the separator lines between rows.
		listView.setDivider(null);
		adapter = new BusinessDialogAdapter(this, this, classifyList);
		listView.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View view) {
		
	}
	
}
