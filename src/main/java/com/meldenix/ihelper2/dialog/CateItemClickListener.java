/*
 * Passes the tapped category position to the activity hosting the dialog, then dismisses the
 * dialog. Type 0 expects a DonghuShdjDetailActivity context and type 1 a
 * BusinessOnlineDetailActivity context. Any other type does nothing, and the dialog stays open.
 */
package com.meldenix.ihelper2.dialog;

import android.view.View;

import com.meldenix.ihelper2.BusinessOnlineDetailActivity;
import com.meldenix.ihelper2.DonghuShdjDetailActivity;

class CateItemClickListener implements View.OnClickListener
{
	private final int position;
	final CateAdapter adapter;

	CateItemClickListener(CateAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if(adapter.dialog.type==0){
			((DonghuShdjDetailActivity)adapter.context).setType(position);
			adapter.dialog.dismiss();
		}else if(adapter.dialog.type==1){
			((BusinessOnlineDetailActivity)adapter.context).setType(position);
			adapter.dialog.dismiss();
		}
	}

}
