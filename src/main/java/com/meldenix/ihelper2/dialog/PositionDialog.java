/*
 * Shows a dialog with a delete label; tapping it asks the owning activity to remove its selected
 * image and then dismisses the dialog.
 */
package com.meldenix.ihelper2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldenix.ihelper2.ErshouGoodsActivity;
import com.meldenix.ihelper2.R;

/**
 * Popup shown at a chosen photo of ErshouGoodsActivity; its delete action removes that photo.
 */
public class PositionDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private TextView deleteText;

	public PositionDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_dialog);
		deleteText = (TextView) findViewById(R.id.position_delete_Tv);
		deleteText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The context passed to the constructor must be an ErshouGoodsActivity, or this cast
		// throws ClassCastException on the first delete tap.
		if(view.getId() == R.id.position_delete_Tv){
			((ErshouGoodsActivity)context).removeSelectedImage();
			this.dismiss();
		}
	}
}
