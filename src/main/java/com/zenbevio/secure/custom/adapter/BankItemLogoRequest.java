/*
 * Logo download request for one bank entry of BankCardItemAdapter: carries the logo URL and the
 * item's icon MD5 for ImageLoader, plus the item and bank code onLoaded uses to rebuild the cache
 * key and repeat the suspend check.
 */
package com.zenbevio.secure.custom.adapter;

import com.zenbevio.secure.custom.domain.BankCardItem;
import com.zenbevio.secure.custom.util.ImageRequest;

class BankItemLogoRequest extends ImageRequest {

    final BankCardItemAdapter adapter;
    public String logoUrl;
    public BankCardItem item;
    public String bankCode;
    public String iconMd5;

    public BankItemLogoRequest(BankCardItemAdapter adapter, BankCardItem bankCardItem, String logoUrl) {
        super();
        this.adapter = adapter;
        this.item = bankCardItem;
        this.bankCode = item.bankcode;
        this.logoUrl = logoUrl;
        this.iconMd5 = bankCardItem.icon_md5;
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
