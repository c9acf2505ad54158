/*
 * An AlertDialog with three buttons that call back into the ErshouActivity it was built with. Home
 * calls loadUrl, refresh calls openGoodsPage and export finishes the activity, and each one then
 * dismisses the dialog. The layout is set in onCreate before initViews wires the buttons.
 */
package com.meldenix.ihelper2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldenix.ihelper2.ErshouActivity;
import com.meldenix.ihelper2.R;

public class ErshouDialog extends AlertDialog implements View.OnClickListener{

	private LinearLayout homeButton;
	private LinearLayout refreshButton;
	private LinearLayout exportButton;
	
	/**
	 * Set only by the (Context, int) constructor, and onClick casts it to ErshouActivity. The
	 * buttons therefore need that constructor with an ErshouActivity.
	 */
	private Context context;
	
	public ErshouDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public ErshouDialog(Context context) {
		// This constructor leaves context null.
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ershou_dialog);
		initViews();
	}
	
	public void initViews(){
		homeButton = (LinearLayout) findViewById(R.id.home);
		refreshButton = (LinearLayout) findViewById(R.id.refresh);
		exportButton = (LinearLayout) findViewById(R.id.export);
		homeButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		exportButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Each branch calls the activity first and then dismisses the dialog.
		if(view.getId() == R.id.home){
			((ErshouActivity)context).loadUrl();
			this.dismiss();
		}else if(view.getId() == R.id.refresh){//刷新
			((ErshouActivity)context).openGoodsPage();
			this.dismiss();
		}else if(view.getId() == R.id.export){//退出
			((ErshouActivity)context).finish();
			this.dismiss();
		}
	}
	
}
