/*
 * Binds a list of selectable banks to fixed-height rows with a logo, name and radio icon, greying
 * out and disabling banks that BankCardSuspend reports as suspended. Logos follow the same scheme
 * as BankCardAdapter: a bundled drawable named by BankCardCacheManager when one exists, otherwise
 * an ImageLoader started on the first getView and a soft-reference bitmap cache keyed by bank code
 * plus icon MD5, with onLoaded painting the row view whose tag matches. The selected row is
 * whichever position equals selectedIndex when the row binds.
 */
package com.zenbevio.secure.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.custom.domain.BankCardCacheManager;
import com.zenbevio.secure.custom.domain.BankCardItem;
import com.zenbevio.secure.custom.domain.BankCardSuspend;
import com.zenbevio.secure.custom.util.CryptoUtil;
import com.zenbevio.secure.custom.util.DensityUtil;
import com.zenbevio.secure.custom.util.ImageLoadListener;
import com.zenbevio.secure.custom.util.ImageLoader;
import com.zenbevio.secure.custom.util.ImageRequest;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardItemAdapter extends BaseAdapter implements ImageLoadListener {

    public LayoutInflater inflater;
    public List<BankCardItem> items;
    public Context context;
    /**
     * -1 marks no selection, since no position equals it.
     */
    int selectedIndex = -1;
    int itemHeight = 0;
    float density;
    private Map<String, SoftReference<Bitmap>> bitmapCache;
    private ViewGroup listView;
    private ImageLoader imageLoader;
    /**
     * Fetched once from the application context in the constructor, so bindView can use it from
     * the first row.
     */
    private final BankCardCacheManager cacheManager;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public BankCardItemAdapter(Context context, List<BankCardItem> items, float density) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Row height in pixels is 70 scaled by density / 1.5: density 1.5 gives 70, density 2.0
        // gives 93 after truncation.
        this.itemHeight = (int) (70 * density / 1.5);
        this.density = density;
        this.cacheManager = BankCardCacheManager.get(context.getApplicationContext());
    }

    protected void startLogoLoader() {
        imageLoader = new ImageLoader(context);
        imageLoader.setListener(this);
        imageLoader.setCacheDir(new File(context.getCacheDir(), "banklogo").getAbsolutePath() + "/");
        imageLoader.start();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public BankCardItem getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept so onLoaded can look up a row's logo view by tag; the loader starts on the first
        // row.
        listView = parent;
        if (imageLoader == null) {
            startLogoLoader();
        }
        return bindView(position, convertView);
    }

    private View bindView(int position, View convertView) {
        View view = convertView;
        BankCardItem item = items.get(position);
        BankCardItemHolder holder;
        if (view == null) {
            holder = new BankCardItemHolder();
            view = inflater.inflate(context.getResources().getIdentifier("ll_bank_item", "layout", context.getPackageName()), null);

            holder.layout = (RelativeLayout) view.findViewById(context.getResources().getIdentifier("item_layout", "id", context.getPackageName()));
            holder.logo = (ImageView) view.findViewById(context.getResources().getIdentifier("bank_logo", "id", context.getPackageName()));
            holder.bankName = (TextView) view.findViewById(context.getResources().getIdentifier("bank_code", "id", context.getPackageName()));
            holder.selectIcon = (ImageView) view.findViewById(context.getResources().getIdentifier("select_icon", "id", context.getPackageName()));
            holder.suspendLabel = (TextView) view.findViewById(context.getResources().getIdentifier("bank_code_suspend", "id", context.getPackageName()));

            view.setTag(holder);
        } else {
            holder = (BankCardItemHolder) view.getTag();
        }

        // Height is reapplied on every bind, recycled rows included, and requestLayout makes it
        // take effect.
        holder.layout.getLayoutParams().height = itemHeight;
        holder.layout.requestLayout();

        holder.bankName.setText(item.getName());
        // Suspended banks show the suspend label and fixed gray text; others hide it and use the
        // ll_darkgray color, so recycled rows are reset either way.
        if (isSuspended(item)) {
            holder.suspendLabel.setVisibility(View.VISIBLE);
            holder.bankName.setTextColor(0xff888888);
        } else {
            holder.suspendLabel.setVisibility(View.GONE);
            holder.bankName.setTextColor(context.getResources().getColor(context.getResources().getIdentifier("ll_darkgray", "color", context.getPackageName())));
        }

        String bankLogoResId = cacheManager.getLogoByCode(item.getCode());
        if (!TextUtils.isEmpty(bankLogoResId)) {
            // Clearing the tag detaches this row from any pending download keyed by its old bank.
            holder.logo.setTag("");
            int bg = context.getResources().getIdentifier(bankLogoResId, "drawable", context.getPackageName());
            if (!isSuspended(item)) {
                holder.logo.setBackgroundResource(bg);
            } else {
                // Suspended banks get their bundled logo as a Drawable so CryptoUtil.applyFilter
                // can run before display.
                Drawable drawable = context.getResources().getDrawable(bg);
                CryptoUtil.applyFilter(drawable);
                holder.logo.setBackgroundDrawable(drawable);
            }
        } else {
            holder.logo.setBackgroundResource(0);
            this.loadLogo(item, holder.logo);
        }

        holder.bankName.setTextSize(DensityUtil.scaleTextSize(22, density));

        // Radio icon state is recomputed on each bind, so setSelectedIndex shows only once rows
        // rebind.
        if (position == selectedIndex) {
            holder.selectIcon.setBackgroundDrawable(context.getResources().getDrawable(context.getResources().getIdentifier("ll_radio_selected", "drawable", context.getPackageName())));
        } else {
            holder.selectIcon.setBackgroundDrawable(context.getResources().getDrawable(context.getResources().getIdentifier("ll_radio_normal", "drawable", context.getPackageName())));
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        BankCardItem item = items.get(position);
        // Suspended items report disabled, so the list does not treat them as clickable; others
        // defer to BaseAdapter.
        if (item != null && isSuspended(item)) {
            return false;
        }

        return super.isEnabled(position);
    }

    public boolean isSuspended(BankCardItem item) {
        // Suspension is decided by bank code and card type together.
        return BankCardSuspend.isSuspend(item.getCode(), item.getCardType());
    }

    private void loadLogo(BankCardItem item, ImageView logo) {

        if (bitmapCache == null) {
            bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        }

        String url = cacheManager.getLogoUrlByCode(item.getCode());
        // MD5 comes from the item's own icon_md5 field; bank code plus MD5 forms the cache and tag
        // key, e.g. B1 and x9 give B1x9.
        String md5 = item.icon_md5;
        String bankCode = item.getCode();
        SoftReference<Bitmap> bitmapSoftReference = bitmapCache.get(bankCode + md5);

        Bitmap bitmap = bitmapSoftReference == null ? null : bitmapSoftReference.get();
        if (bitmap != null && !bitmap.isRecycled() && listView != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            // The cached bitmap is stored unfiltered; the filter is applied to a fresh
            // BitmapDrawable each time a suspended bank is shown.
            if (isSuspended(item)) {
                // 滤镜效果
                CryptoUtil.applyFilter(bitmapDrawable);
            }
            logo.setBackgroundDrawable(bitmapDrawable);
        } else {
            // The tag lets onLoaded find this view; the request carries the item so the suspend
            // check can be repeated when it finishes.
            logo.setTag(bankCode + md5);
            imageLoader.addRequest(new BankItemLogoRequest(this, item, url));
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onLoaded(ImageRequest request) {
        if (request.bitmap != null) {

            if (bitmapCache == null) {
                bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
            }

            String md5 = request.getMd5();
            String bankCode = ((BankItemLogoRequest) request).getBankCode();
            BankCardItem item = ((BankItemLogoRequest) request).item;
            // Cached before the view lookup, so the bitmap is reused on later binds even if no row
            // still carries the key.
            bitmapCache.put(bankCode + md5, new SoftReference<Bitmap>(request.bitmap));

            if (listView != null) {
                // The cast holds because only logo views are tagged with a key string.
                ImageView logo = (ImageView) listView.findViewWithTag(bankCode + md5);
                if (logo != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(request.bitmap);
                    if (isSuspended(item)) {
                        // 滤镜效果
                        CryptoUtil.applyFilter(bitmapDrawable);
                    }
                    logo.setBackgroundDrawable(bitmapDrawable);
                }
            }
        }
    }

    @Override
    public void onFailed(ImageRequest request) {

    }

}
