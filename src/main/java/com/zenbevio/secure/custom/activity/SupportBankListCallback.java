/*
 * Rebuilds the bind page's debit and credit bank lists from the reply's "banklist". It also hands
 * the full list to BankCardSuspend and to the card cache, then refreshes the adapter if one
 * exists. On failure, only a toast is shown and the lists stay as they were.
 */
package com.zenbevio.secure.custom.activity;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;
import com.zenbevio.secure.custom.domain.BankCardCacheManager;
import com.zenbevio.secure.custom.domain.BankCardItem;
import com.zenbevio.secure.custom.domain.BankCardSuspend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 支持的银行列表回调：按借记卡/信用卡分开 */
class SupportBankListCallback extends RequestCallback {
    final LLBindCardInit activity;

    SupportBankListCallback(LLBindCardInit activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Both lists are cleared first, so a repeated reply replaces them instead of appending
        // duplicates.
        activity.debitCards.clear();
        activity.creditCards.clear();
        List<BankCardItem> all = new ArrayList<BankCardItem>();
        JSONArray banks = json.optJSONArray("banklist");
        // A missing "banklist" leaves both lists empty; entries that aren't objects are skipped.
        for (int i = 0; banks != null && i < banks.length(); i++) {
            JSONObject bank = banks.optJSONObject(i);
            if (bank == null) {
                continue;
            }
            BankCardItem item = new BankCardItem(bank);
            all.add(item);
            // Only card type "1" counts as credit; any other value, including a missing one, goes
            // to debit.
            if ("1".equals(item.getCardType())) {
                activity.creditCards.add(item);
            } else {
                activity.debitCards.add(item);
            }
        }
        // The combined list, in reply order, goes to both stores after sorting, so they see every
        // bank.
        BankCardSuspend.update(all);
        BankCardCacheManager.get(activity).addItems(all);
        // The adapter may not exist yet, so the refresh is skipped until it is set.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(JSONObject json) {
        activity.showToast(BaseActivity.retMsg(json, "支持的银行列表获取失败"));
    }
}
