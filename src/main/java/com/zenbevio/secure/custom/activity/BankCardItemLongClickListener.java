/*
 * Opens the unbind dialog for a long-pressed bank card. The card's agreement number is read from
 * the ll_agreement_no text view inside the pressed row.
 */
package com.zenbevio.secure.custom.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.custom.util.CryptoUtil;
import com.zenbevio.secure.custom.widget.LLToast;

/**
 * 银行卡长按事件监听器
 */
class BankCardItemLongClickListener implements OnItemLongClickListener {
    final LLPayBankList activity;

    BankCardItemLongClickListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TextView agreementNoText = (TextView) view.findViewById(activity.getResId("ll_agreement_no"));
        String agreementNo = agreementNoText.getText().toString();
        // The index is stored before the empty check, so it changes even when only the toast is
        // shown.
        activity.longClickIndex = position;
        if (CryptoUtil.isEmpty(agreementNo)) {
            LLToast.makeText(activity, "解绑银行卡签约为空",Toast.LENGTH_LONG, Gravity.CENTER).show();
        } else {
            activity.buildUnbindDialog(activity, activity.unbindDialogLayout, agreementNo).show();
        }
        // Returning true consumes the long press in both branches, so the list does not also treat
        // it as a normal click.
        return true;
    }
}
