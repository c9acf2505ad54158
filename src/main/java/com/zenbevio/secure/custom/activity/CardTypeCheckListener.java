/*
 * Switches the card list between debit and credit cards when the card-type radio selection
 * changes, building a new BankCardItemAdapter each time.
 */
package com.zenbevio.secure.custom.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.zenbevio.secure.custom.adapter.BankCardItemAdapter;

/**
 * 选择借贷 记卡类别变更监听.
 * 
 */
class CardTypeCheckListener implements OnCheckedChangeListener {
    final LLBindCardInit activity;

    CardTypeCheckListener(LLBindCardInit activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the debit button id selects debit cards; any other checked id, including -1 when
        // the group is cleared, shows the credit list.
        if (checkedId == activity.getResId("ll_debit_card_rbtn")) {
            // The new adapter also replaces activity.adapter, so the list click handler reads
            // items from the list now shown.
            activity.adapter = new BankCardItemAdapter(activity, activity.debitCards,
                    activity.getImageHelper());
            activity.cardListView.setAdapter(activity.adapter);
        } else {
            activity.adapter = new BankCardItemAdapter(activity, activity.creditCards,
                    activity.getImageHelper());
            activity.cardListView.setAdapter(activity.adapter);
        }
    }
}
