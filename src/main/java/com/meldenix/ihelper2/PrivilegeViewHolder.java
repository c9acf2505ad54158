/*
 * Caches a privilege row's divider, name and detail views, so PrivilegeAdapter.getView can skip
 * findViewById on reused rows.
 */
package com.meldenix.ihelper2;

import android.view.View;
import android.widget.TextView;

class PrivilegeViewHolder {
	
	final PrivilegeAdapter adapter;

	public View divider;

	public TextView privilegeName;

	public TextView privilegeDetail;
	
	PrivilegeViewHolder(PrivilegeAdapter adapter){
		this.adapter = adapter;
	}

}
