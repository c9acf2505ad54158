/*
 * Row view cache for BankCardAdapter, stored as the view tag so recycled rows skip findViewById.
 */
package com.zenbevio.secure.custom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BankCardHolder {
    TextView bankName;
    ImageView logo;
    TextView cardType;
    TextView payTip;
    TextView cardNo;
    ImageView arrow;
    TextView bindPhone;
    TextView agreementNo;
}
