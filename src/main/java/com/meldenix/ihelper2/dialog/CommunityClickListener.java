/*
 * Returns the tapped community's name to the activity that opened the picker, then closes the
 * picker. The dialog's flag, 1 or 2, only chooses the target class of the intent. Both values send
 * the name under the key name with result code 3000, and any other flag ignores the tap.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.BindingSubdistrictActivity;
import com.meldenix.ihelper2.PerfectInformationActivity;

class CommunityClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    private final String name;

    CommunityClickListener(CommunityAdapter communityAdapter, String name2) {
        this.adapter = communityAdapter;
        this.name = name2;
    }

    @Override
    public void onClick(View v) {
        // setResult goes to whichever activity started the dialog, so the class in the intent does
        // not decide who receives it.
        if (this.adapter.communityDialog.flag == 1) {
            Intent intent = new Intent(this.adapter.communityDialog, PerfectInformationActivity.class);
            intent.putExtra("name", this.name);
            this.adapter.communityDialog.setResult(3000, intent);
            this.adapter.communityDialog.finish();
        } else if (this.adapter.communityDialog.flag == 2) {
            Intent intent2 = new Intent(this.adapter.communityDialog, BindingSubdistrictActivity.class);
            intent2.putExtra("name", this.name);
            this.adapter.communityDialog.setResult(3000, intent2);
            this.adapter.communityDialog.finish();
        }
    }
}
