package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class ShdjRefreshListener2 implements OnRefreshListener {
    final DonghuShdjActivity activity;

    ShdjRefreshListener2(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;
    }

    public void onRefresh() {
        (new ShdjRefreshTask2(activity)).execute(new Void[0]);
    }
}
