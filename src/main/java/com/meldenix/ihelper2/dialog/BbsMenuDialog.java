/*
 * Pops up a three-row menu over a BbsActivity: onCreate inflates R.layout.dialog and wires the
 * home, refresh and export rows to onClick, which calls load(), Huifu() or finish() on the host
 * activity and then closes the menu.
 */
package com.meldenix.ihelper2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.zhifu.BbsActivity;

public class BbsMenuDialog extends AlertDialog implements View.OnClickListener{


	private  LinearLayout homeLayout;
	private  LinearLayout refreshLayout;
	private  LinearLayout exportLayout;
	/**
	 * The host that opened the menu; onClick casts it to BbsActivity, so any other Context throws
	 * ClassCastException on the first tap.
	 */
	private Context context;	
	
	public BbsMenuDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById in initViews finds nothing until this layout is set, so this must stay
		// before initViews().
		setContentView(R.layout.dialog);
		initViews();
	}

	public void initViews() {
		homeLayout = (LinearLayout) findViewById(R.id.home);
		refreshLayout = (LinearLayout) findViewById(R.id.refresh);
		exportLayout = (LinearLayout) findViewById(R.id.export);
		homeLayout.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
		exportLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.home){
			((BbsActivity)context).load();
		    dismiss();
		} else if(v.getId() == R.id.refresh){
			((BbsActivity)context).Huifu();
			dismiss();
		} else if(v.getId() == R.id.export){
			((BbsActivity)context).finish();
			dismiss();
		} 
	}

}
