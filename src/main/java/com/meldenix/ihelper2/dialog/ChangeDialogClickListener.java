/*
 * Handles a tap on an option in ChangeDialog. It darkens the tapped layout, sends the option name
 * back to the caller with result code 2000, and finishes the dialog activity.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.meldenix.ihelper2.PersonalDataActivity;
import com.meldenix.ihelper2.R;

class ChangeDialogClickListener implements View.OnClickListener
{
    private final LinearLayout layout;
    private final String name;
    final ChangeDialog dialog;
    ChangeDialogClickListener(ChangeDialog dialog,LinearLayout layout,String name)
    {
    	this.dialog=dialog;
    	this.layout=layout;
    	this.name=name;
    }
    @Override
    public void onClick(View view)
    {
    	// The background changes just before finish, so it marks the choice only briefly.
    	layout.setBackgroundColor(dialog.getResources().getColor(R.color.black));
        Intent intent = new Intent(dialog, PersonalDataActivity.class);
        intent.putExtra("name",name);
		dialog.setResult(2000, intent);
		dialog.finish();
    }
}
