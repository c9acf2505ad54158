/*
 * Binds saved bank cards to list rows showing bank name, logo, masked card number, bound phone,
 * agreement number and card type. Layouts and ids are looked up by name at runtime, and rows are
 * reused through a BankCardHolder kept as the view tag. A logo is either a bundled drawable named
 * by BankCardCacheManager or a download from an ImageLoader started on the first getView;
 * downloads go into a soft-reference cache keyed by bank code plus icon MD5, and onLoaded paints
 * any row view still tagged with that key.
 */
package com.zenbevio.secure.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.domain.BankCardCacheManager;
import com.zenbevio.secure.custom.util.ImageLoadListener;
import com.zenbevio.secure.custom.util.ImageLoader;
import com.zenbevio.secure.custom.util.ImageRequest;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardAdapter extends BaseAdapter implements ImageLoadListener {

    public List<BankCard> cards;
    public LayoutInflater inflater;
    public Context context;
    float density = 1f;
    /**
     * Soft references let the garbage collector drop bitmaps under memory pressure, so a lookup
     * can yield null even for a key that was stored.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache;
    /**
     * Last parent passed to getView, searched by tag when a download finishes.
     */
    private ViewGroup listView;
    private ImageLoader imageLoader;
    private BankCardCacheManager cacheManager;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public BankCardAdapter(Context context, List<BankCard> cards, float density) {
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.density = density;
    }

    protected void startLogoLoader() {
        imageLoader = new ImageLoader(context);
        imageLoader.setListener(this);
        // Downloads are cached in a banklogo folder under the app cache dir; the trailing slash is
        // part of the path handed to the loader.
        imageLoader.setCacheDir(new File(context.getCacheDir(), "banklogo").getAbsolutePath() + "/");
        imageLoader.start();
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    public BankCard getItemAt(int position) {
        return cards == null ? null : cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return cards.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        listView = parent;
        // Cache manager and image loader are created on first use, before bindView needs them for
        // the logo.
        if (cacheManager == null) {
            cacheManager = BankCardCacheManager.get(context.getApplicationContext());
        }
        if (imageLoader == null) {
            startLogoLoader();
        }
        return bindView(position, convertView);
    }

    private View bindView(int position, View convertView) {
        View view = convertView;
        BankCard item = cards.get(position);
        BankCardHolder holder;
        if (view == null) {
            holder = new BankCardHolder();
            // Resources are resolved by name at runtime, so renaming ll_banklist_item or any of
            // these ids fails when a row is built, not at compile time.
            view = inflater.inflate(context.getResources().getIdentifier("ll_banklist_item", "layout", context.getPackageName()), null);

            holder.logo = (ImageView) view.findViewById(context.getResources().getIdentifier("ll_bank_icon", "id", context.getPackageName()));
            holder.bankName = (TextView) view.findViewById(context.getResources().getIdentifier("ll_bank_name", "id", context.getPackageName()));
            holder.cardType = (TextView) view.findViewById(context.getResources().getIdentifier("ll_card_type", "id", context.getPackageName()));
            holder.payTip = (TextView) view.findViewById(context.getResources().getIdentifier("ll_pay_tip", "id", context.getPackageName()));
            holder.cardNo = (TextView) view.findViewById(context.getResources().getIdentifier("ll_card_no", "id", context.getPackageName()));
            holder.arrow = (ImageView) view.findViewById(context.getResources().getIdentifier("ll_item_arrow_icon", "id", context.getPackageName()));
            holder.bindPhone = (TextView) view.findViewById(context.getResources().getIdentifier("ll_bind_phone", "id", context.getPackageName()));
            holder.agreementNo = (TextView) view.findViewById(context.getResources().getIdentifier("ll_agreement_no", "id", context.getPackageName()));

            view.setTag(holder);
        } else {
            holder = (BankCardHolder) view.getTag();
        }

        holder.bankName.setText(item.getBank_name());

        /** logo begin */
        String bankLogoResId = cacheManager.getLogoByCode(item.getBank_code());
        if (!TextUtils.isEmpty(bankLogoResId)) {
            // Clearing the tag means a pending download can no longer find this recycled row by
            // its old key and overwrite the bundled logo.
            holder.logo.setTag("");
            holder.logo.setBackgroundResource(context.getResources().getIdentifier(bankLogoResId, "drawable", context.getPackageName()));
        } else {
            // Background is cleared first so a recycled row shows no stale logo while the download
            // runs.
            holder.logo.setBackgroundResource(0);
            loadLogo(item, holder.logo);
        }
        /** logo end */

        holder.cardNo.setText("**** **** **** " + item.getCard_no());
        holder.bindPhone.setText(item.getBind_phone());
        holder.agreementNo.setText(item.getAgreementno());
        holder.payTip.setText("快捷支付");

        if ("1".equals(item.getCard_type())) {
            holder.cardType.setText("信用卡");
        } else if ("0".equals(item.getCard_type())) {
            holder.cardType.setText("借记卡");
        }

        return view;
    }

    private void loadLogo(BankCard item, ImageView logo) {

        if (bitmapCache == null) {
            bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        }

        String bankCode = item.getBank_code();
        String cardType = item.getCard_type();
        String url = cacheManager.getLogoUrlByCode(bankCode);
        String md5 = cacheManager.getIconMD5(bankCode, cardType);
        // Key is the plain concatenation, e.g. bank code B1 with MD5 x9 gives B1x9; it must match
        // the key onLoaded stores and searches for.
        SoftReference<Bitmap> bitmapSoftReference = bitmapCache.get(bankCode + md5);

        Bitmap bitmap = bitmapSoftReference == null ? null : bitmapSoftReference.get();
        // The cached bitmap is used only if the soft reference still holds it and it has not been
        // recycled.
        if (bitmap != null && !bitmap.isRecycled() && listView != null) {
            logo.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            // Tagging the logo with the key lets onLoaded find this exact view; a row reused for
            // another card gets a different tag.
            logo.setTag(bankCode + md5);
            imageLoader.addRequest(new BankCardLogoRequest(this, item, url, md5));
        }
    }

    @Override
    public void onLoaded(ImageRequest request) {
        if (request.bitmap != null) {

            if (bitmapCache == null) {
                bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
            }

            String md5 = request.getMd5();
            String bankCode = ((BankCardLogoRequest) request).getBankCode();
            BankCard item = ((BankCardLogoRequest) request).card;
            // Cached even when no row shows it any more, so the next bind of this bank hits the
            // cache.
            bitmapCache.put(bankCode + md5, new SoftReference<Bitmap>(request.bitmap));

            if (listView != null) {
                // Only a view still tagged with this key receives the bitmap, so rows recycled for
                // other cards are left alone.
                View v = listView.findViewWithTag(bankCode + md5);
                if (v != null) {
                    v.setBackgroundDrawable(new BitmapDrawable(request.bitmap));
                }
            }
        }
    }

    @Override
    public void onFailed(ImageRequest request) {

    }

}
