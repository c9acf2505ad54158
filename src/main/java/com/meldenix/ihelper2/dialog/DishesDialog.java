/*
 * Lets the user pick items from the AccountInfo list under "list", titled "选择" followed by the
 * "name" extra. Tapping the confirm area returns selectedDishes under "list" with result code
 * 2000. This class only creates and returns selectedDishes. The field is package-private, so other
 * code in this package can fill it.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.WaimaiActivity;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DishesDialog extends CommonActivity{

	private ListView listView;
	private TextView titleView;
	private RelativeLayout pitchUpLayout;
	
	private List<AccountInfo> items;
	private DishesAdapter adapter;
	
	/**
	 * Package-private and created in onCreate before initViews, so it exists before the adapter is
	 * built or confirm is tapped.
	 */
	List<AccountInfo> selectedDishes;
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.dishes_dialog);
		selectedDishes = new ArrayList<AccountInfo>();
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		items = (List<AccountInfo>) intent.getSerializableExtra("list");
		initViews();
	}
	
	private void initViews(){
		titleView = (TextView) findViewById(R.id.choice_dishes);
		titleView.setText("选择" + name);
		pitchUpLayout = (RelativeLayout) findViewById(R.id.pitch_up);
		// Passing this compiles because CommonActivity makes every subclass a
		// View.OnClickListener.
		pitchUpLayout.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.choice_Lv);
		listView.setDivider(null);
		adapter = new DishesAdapter(this, this, items);
		listView.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.pitch_up){//确认选择
			Intent intent = new Intent(this, WaimaiActivity.class);
			System.out.println("回传菜单");
			// ArrayList is Serializable, so the cast holds for the list created in onCreate.
			intent.putExtra("list", (Serializable)selectedDishes);
			// WaimaiActivity is only named in the returned Intent. setResult delivers that intent
			// as data and does not start it.
			setResult(2000, intent);
			finish();
		}
	}
	
}
