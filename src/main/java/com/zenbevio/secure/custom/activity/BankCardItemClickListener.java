/*
 * Handles a tap on a saved bank card. If the card's bank is in a suspension window it shows a
 * toast and stops; otherwise it records the card as selected, reads the password mode from session
 * data and starts the password check for that card.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.domain.BankCardSuspend;
import com.zenbevio.secure.custom.util.JsonUtil;

/** 银行卡点击事件监听器 */
class BankCardItemClickListener implements OnItemClickListener {
    final LLPayBankList activity;

    BankCardItemClickListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BankCard card = activity.cardAdapter.getItemAt(position);
        // 若处于维护暂停受理时间块时，不允许作为
        if (BankCardSuspend.isSuspend(card.getBank_code(), card.getCard_type())) {
            Toast.makeText(activity, "该银行系统维护暂停受理，请使用其它银行卡或稍后重试",
                    Toast.LENGTH_SHORT).show();
            // Returning here leaves selectedCard and modPasswd as they were before the tap.
            return;
        }
        // The following modPasswd comes from the session's mod_passwd field. parseInt throws
        // NumberFormatException if that value is not a decimal integer, and the password check
        // then never starts.
        activity.selectedCard = card;
        // 设置开启密码
        activity.modPasswd = Integer.parseInt(JsonUtil.getField(LLPayBankList.getSessionData(),
                "mod_passwd"));
        // 启动密码检查流程
        LLPayBankList.startPasswordCheck(activity, activity.modPasswd, card);
    }
}
