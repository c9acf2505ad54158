/*
 * Marks the tapped row of the supported-card list as selected and redraws the list. It then stores
 * that card on LLBindCardInit and calls updateSelection.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 在支持银行卡列表点击事件
 */
class CardListItemClickListener implements OnItemClickListener {
    final LLBindCardInit activity;

    CardListItemClickListener(LLBindCardInit activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setSelectedIndex(position);
        activity.adapter.notifyDataSetInvalidated();
        activity.adapter.notifyDataSetChanged();

        // selectedCard is assigned before updateSelection is called, so that call runs with the
        // tapped card already stored.
        activity.selectedCard = activity.adapter.getItemAt(position);
        activity.updateSelection();
    }
}
