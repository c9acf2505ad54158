/*
 * Holds a row's child views, found once when the row is inflated and kept in the row's tag, so
 * rebinding a recycled row needs no findViewById calls.
 */
package com.meldenix.ihelper2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AnnounceViewHolder {

    final AnnounceAdapter adapter;

    AnnounceViewHolder(AnnounceAdapter adapter) {
        this.adapter = adapter;
    }

	public ImageView image;// 图片

	public TextView typeText;// 类型

	public TextView nameText;// 名字

	public TextView communityText;// 小区的名字

	public TextView timeText;// 时间

    public RelativeLayout itemLayout; //公告内容

    public Button button;
}
