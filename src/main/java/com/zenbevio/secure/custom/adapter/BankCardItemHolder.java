/*
 * Row view cache for BankCardItemAdapter, kept as the row's tag so recycled rows skip id lookups.
 */
package com.zenbevio.secure.custom.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BankCardItemHolder {
    TextView bankName;
    ImageView logo;
    ImageView selectIcon;
    TextView suspendLabel;
    RelativeLayout layout;
}
