package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class ShdjLoadMoreListener2 implements OnLoadMoreListener {
    final DonghuShdjActivity activity;

    ShdjLoadMoreListener2(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;
    }

    public void onLoadMore() {
        new ShdjLoadMoreTask2(activity).execute(new Void[0]);
    }
}
