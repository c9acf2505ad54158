/*
 * Binds goods to the detail grid. The adapter's own items list only decides how many rows exist
 * and grows through addItem, while each row reads its data from activity.currentGoods at the same
 * index. Every bind fills the row's views, reuses or starts an image load, picks whether the
 * quantity controls show and attaches fresh click listeners that change activity state.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class DetailAdapter extends BaseAdapter {
    final BusinessOnlineDetailActivity activity;
    private Context context;
    /**
     * Drives getCount(); LoadMoreTask appends to it in steps, so it holds only the rows revealed
     * so far.
     */
    private List<AccountInfo> items;
    private ImageLoader imageCache;

    /**
     * items is stored as given, so addItem adds to the caller's list.
     */
    public DetailAdapter(BusinessOnlineDetailActivity activity, Context context, List items) {
        super();
        this.activity = activity;
        this.items = items;
        this.context = context;
        imageCache = new ImageLoader();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(AccountInfo item) {
        items.add(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopItemHolder holder = null;

        // View recycling: a new row is inflated and its views looked up once, then the holder
        // rides on the view's tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.business_online_detail_item, null);
            holder = new ShopItemHolder(this);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.recommend_imageUrl);
            holder.titleText = (TextView) convertView.findViewById(R.id.recommend_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.recommend_price);
            holder.nameText = (TextView) convertView.findViewById(R.id.recommend_market_price);
            holder.statusText = (TextView) convertView.findViewById(R.id.recommend_price_detail);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.recommend_num);
            holder.priceText = (TextView) convertView.findViewById(R.id.order_item_num);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.recommend_add);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.order_reduction);
            holder.photoImage = (ImageView) convertView.findViewById(R.id.order_add);

            convertView.setTag(holder);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
        }

        String iconUrl = activity.currentGoods.get(position).getUrl();
        String name = activity.currentGoods.get(position).getMessage();
        float price = activity.currentGoods.get(position).getRate();
        float orignPrice = activity.currentGoods.get(position).getAmount();
        activity.currentGoods.get(position).getCardType();
        int itemCount = activity.currentGoods.get(position).getCount();
        // The URL tag lets ImageTagCallback find this ImageView later and drop the result if the
        // row has been rebound to another URL.
        holder.iconImage.setTag(iconUrl);

        // load returns a ready drawable or null, and a non-null one must be a BitmapDrawable or
        // the cast throws; on null the icon is cleared so a recycled row does not show the
        // previous item's picture.
        Drawable cachedImage = imageCache.load(iconUrl, new ImageTagCallback(this, holder));
        if (cachedImage != null) {
            Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
            holder.iconImage.setImageBitmap(bitmap);
        } else {
            holder.iconImage.setImageDrawable(null);
        }

        // Only the displayed title is shortened; listeners get the full name
        String displayName = name;
        // Names over 9 characters are cut to 9 plus an ellipsis, e.g. a 12-character name shows
        // its first 9 and "...".
        if (name.length() > 9) {
            displayName = name.substring(0, 9) + "...";
        }
        holder.titleText.setText(displayName);
        holder.timeText.setText(String.valueOf(price));
        holder.statusText.setText(BusinessOnlineDetailActivity.price_name + "：￥");
        holder.nameText.setText("原价：￥" + orignPrice);
        holder.nameText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.priceText.setText(String.valueOf(itemCount));
        // The first add control is hidden on every bind; the quantity layout is hidden when sales
        // are OFF or the item is tostore, and shown for export.
        holder.leftImage.setVisibility(View.GONE);
        if (BusinessOnlineDetailActivity.sale_state.equals("OFF")) {
            holder.itemLayout.setVisibility(View.GONE);
        } else if (activity.currentGoods.get(position).getTitle().equals("tostore")) {
            holder.itemLayout.setVisibility(View.GONE);
        } else if (activity.currentGoods.get(position).getTitle().equals("export")) {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }
        // New listeners are made on each bind so they carry the position and holder this row now
        // shows.
        holder.iconImage.setOnClickListener(new ImageClickListener(this, position));
        holder.leftImage.setOnClickListener(new CartAddListener(this, position, holder, name));
        holder.rightImage.setOnClickListener(new CartReduceListener(this, position, name, holder));
        holder.photoImage.setOnClickListener(new CartAddSimpleListener(this, position, holder, name));

        return convertView;
    }
}
