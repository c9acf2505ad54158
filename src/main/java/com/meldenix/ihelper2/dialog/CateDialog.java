/*
 * Shows a list of categories inside an AlertDialog. The content view and the adapter are built in
 * onCreate, so the list exists only once the dialog is shown. type is read by
 * CateItemClickListener to choose which activity receives the chosen position. It must therefore
 * match the kind of context passed in.
 */
package com.meldenix.ihelper2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

public class CateDialog extends AlertDialog implements android.view.View.OnClickListener {
	private ListView listView;
	private Context context;
	private List<CategoryItem> cates;
	private CateAdapter adapter;
	int type;
	
	public CateDialog(Context context, int theme,List<CategoryItem> cates,int type) {
		super(context, theme);
		this.context = context;
		this.cates = cates;
		this.type  = type;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cate_dialog);
		setupList();
	}
	public void setupList() {
		listView = (ListView) findViewById(R.id.cate_Lv);
		// A null divider removes the separator lines between rows.
		listView.setDivider(null);
		adapter = new CateAdapter(this, context, cates);
		listView.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		
	}
}
