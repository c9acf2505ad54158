/*
 * Records the tapped community's id and name on SelectActivity, then calls loadDefaultCommunities
 * and shows a progress dialog while the binding is added.
 */
package com.meldenix.ihelper2;

import android.view.View;

class CommunityClickListener implements View.OnClickListener {

    final CommunityAdapter adapter;
    private final int position;

    CommunityClickListener(CommunityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // Set before the load starts; SelectResultHandler later copies selectedId and selectedName
        // into the activity's current community.
        adapter.activity.selectedId=adapter.items.get(position).getId();
        adapter.activity.selectedName=adapter.items.get(position).getName();
        adapter.activity.loadDefaultCommunities();
        adapter.activity.showProgressDialog(adapter.activity, "正在添加社区绑定");

    }
}
