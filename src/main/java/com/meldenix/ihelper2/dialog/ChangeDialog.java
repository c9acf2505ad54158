/*
 * Builds one row per string from the "list" extra inside a LinearLayout. Each row gets its own
 * ChangeDialogClickListener bound to that row's title. Unlike most dialogs in this package, it
 * does not register with ActivityHelper.
 */
package com.meldenix.ihelper2.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;

import java.util.List;

public class ChangeDialog extends CommonActivity{

	private LinearLayout container;
	
	private List<String> items;
	/**
	 * Holds only the most recently inflated row once populateList has finished.
	 */
	private View itemView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_dialog);
		items = (List<String>) getIntent().getSerializableExtra("list");
		populateList();
	}
	
	private void populateList(){
		container = (LinearLayout) findViewById(R.id.change_Ll);
		// Clearing first keeps a repeated populateList call from stacking duplicate rows.
		container.removeAllViews();
		if(items != null){
			// A null list leaves the container empty. The size is read once, before the loop
			// starts.
			for (int i = 0, size = items.size(); i < size; i++) {
				itemView = View.inflate(this, R.layout.change_item, null);
				container.addView(itemView);
				LinearLayout nameLl = (LinearLayout) itemView.findViewById(R.id.change_nameLl);
				TextView nameTV = (TextView) itemView.findViewById(R.id.change_name);
				String title = items.get(i);
				nameTV.setText(title);
				// Each row's listener is built with its own layout and title, so clicks are told
				// apart by the listener instance rather than by view id.
				nameLl.setOnClickListener(new ChangeDialogClickListener(ChangeDialog.this, nameLl, title));
			}
		}
	}

	@Override
	public void onClick(View view) {
		
	}
	
}
