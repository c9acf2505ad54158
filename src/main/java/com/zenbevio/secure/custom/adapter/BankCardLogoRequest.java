/*
 * Logo download request for one BankCard row: carries the logo URL and icon MD5 for ImageLoader,
 * plus the card and bank code BankCardAdapter.onLoaded uses to rebuild the bank code plus MD5 key.
 */
package com.zenbevio.secure.custom.adapter;

import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.util.ImageRequest;

class BankCardLogoRequest extends ImageRequest {

    final BankCardAdapter adapter;
    public String logoUrl;
    public String iconMd5;
    public BankCard card;
    public String bankCode;

    public BankCardLogoRequest(BankCardAdapter adapter, BankCard card, String logoUrl, String md5) {
        super();
        this.adapter = adapter;
        this.card = card;
        this.bankCode = card.getBank_code();
        this.logoUrl = logoUrl;
        this.iconMd5 = md5;
    }

    public String getBankCode() {
        return bankCode;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public String getUrl() {
        return logoUrl;
    }

    @Override
    public String getMd5() {
        return iconMd5;
    }
}
