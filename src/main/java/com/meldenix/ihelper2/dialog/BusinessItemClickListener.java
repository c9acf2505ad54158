/*
 * On a row tap, marks that AreaFilter selected and returns the tapped name and the dialog's title
 * to the caller under result code 3000. It then finishes the dialog, which is used as an Activity
 * here.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.BusinessActivity;

class BusinessItemClickListener implements View.OnClickListener
{
    private final int position;
    private final String name;
    final BusinessDialogAdapter adapter;
    BusinessItemClickListener(BusinessDialogAdapter adapter,int position,String name)
    {
    	this.adapter=adapter;
    	this.position=position;
    	this.name=name;
    }
    @Override
    public void onClick(View view)
    {
        adapter.items.get(position).setSelected(true);
        Intent intent = new Intent(adapter.dialog, BusinessActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("title",adapter.dialog.title);
		// The caller receives 3000 and this intent in its activity-result callback.
		adapter.dialog.setResult(3000, intent);
		adapter.dialog.finish();
    }
}
