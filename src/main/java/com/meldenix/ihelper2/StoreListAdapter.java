/*
 * Binds a list of BusinessInfo to business_item rows for DonghuBusinessActivity's store list.
 * getView reuses rows through a StoreViewHolder kept in the view's tag. It fills text and badge
 * icons from the store at that position, then starts an image load whose callback only lands on a
 * view still tagged with the same URL. addStore appends to the list, and callers must call
 * notifyDataSetChanged afterwards, as LoadMoreStoresTask does. Each bind also attaches a
 * StoreItemClickListener for that position.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class StoreListAdapter extends BaseAdapter
{


    public StoreListAdapter(DonghuBusinessActivity activity, Context context, List stores)
    {
        this.activity = activity;
        // Keeps the given list itself, so addStore changes the caller's list in place.
        this.stores = stores;
        this.context = context;
        imageLoader = new ImageLoader();
    }

    public int getCount()
    {
        return stores.size();
    }

    public Object getItem(int position)
    {
        return stores.get(position);
    }

    public long getItemId(int position)
    {
        // The id is just the position, so it does not stay with a store if the list changes order.
        return (long)position;
    }

    public void addStore(BusinessInfo busi)
    {
        stores.add(busi);
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = null;
        StoreViewHolder holder = null;
        // Only new rows inflate and look up their child views; a reused row takes its holder from
        // the tag, so findViewById runs once per row view.
        if(convertView == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.business_item, null);
            holder = new StoreViewHolder(this);
            holder.imageView = (ImageView)view.findViewById(R.id.business_imageUrl);
            holder.nameText = (TextView)view.findViewById(R.id.business_name);
            holder.gradeText = (TextView)view.findViewById(R.id.business_grade);
            holder.commentText = (TextView)view.findViewById(R.id.business_comment);
            holder.addressText = (TextView)view.findViewById(R.id.business_address);
            holder.itemLayout = (LinearLayout)view.findViewById(R.id.business_ll);
            holder.fuIcon = (ImageView)view.findViewById(R.id.business_fu);
            holder.peiIcon = (ImageView)view.findViewById(R.id.business_pei);
            holder.huiIcon = (ImageView)view.findViewById(R.id.business_hui);
            holder.dingIcon = (ImageView)view.findViewById(R.id.business_ding);
            holder.waiIcon = (ImageView)view.findViewById(R.id.business_wai);
            holder.quanIcon = (ImageView)view.findViewById(R.id.business_quan);
            view.setTag(holder);
        } else
        {
            view = convertView;
            holder = (StoreViewHolder)view.getTag();
        }
        String imageUrl = stores.get(position).getImageUrl();
        String name = stores.get(position).getName();
        float grade = stores.get(position).getScore();
        int comment = stores.get(position).getCommentNum();
        String address = stores.get(position).getAddress();
        int pay = stores.get(position).getIsPay();
        // is_pay above 0 shows the pay badge and exactly 0 hides it; a negative value leaves that
        // badge as the reused row last had it.
        if(pay>0)
        holder.fuIcon.setVisibility(View.VISIBLE);
        else if(pay==0)holder.fuIcon.setVisibility(View.GONE);
        // The category is read from activity.businesses at this position, not from stores. The
        // three badges appear only when it equals 吃货宝典, and are hidden otherwise.
        if(activity.businesses.get(position).getCateName().equals("吃货宝典")){
        holder.dingIcon.setVisibility(View.VISIBLE);
        holder.waiIcon.setVisibility(View.VISIBLE);
        holder.quanIcon.setVisibility(View.VISIBLE);
        }else {holder.dingIcon.setVisibility(View.GONE);
        holder.waiIcon.setVisibility(View.GONE);
        holder.quanIcon.setVisibility(View.GONE);}
        holder.nameText.setText(name);
        holder.gradeText.setText((new StringBuilder(String.valueOf(grade))).append("分").toString());
        holder.commentText.setText((new StringBuilder(String.valueOf(comment))).append("人评论").toString());
        String addressStr = null;
        // Addresses longer than 12 characters are cut to their first 11 plus "...": a 15-character
        // address shows 11 characters then "...". An address of exactly 12 is shown whole.
        if(address.length() > 12)
            addressStr = (new StringBuilder(String.valueOf(address.substring(0, 11)))).append("...").toString();
        else
            addressStr = address;
        holder.addressText.setText((new StringBuilder("地址：")).append(addressStr).toString());
        // Tagging the image view with its URL lets StoreListImageCallback find it later and ignore
        // downloads for a URL this row no longer shows.
        holder.imageView.setTag(imageUrl);
        Drawable cachedImage = imageLoader.load(imageUrl, new StoreListImageCallback(this, holder));
        // A cached image is applied at once. Otherwise the picture is cleared, so a reused row
        // does not show the previous store's image until the callback sets the new one.
        if(cachedImage != null)
        {
            BitmapDrawable bd = (BitmapDrawable)cachedImage;
            Bitmap bm = bd.getBitmap();
            holder.imageView.setImageBitmap(bm);
        } else
        {
            holder.imageView.setImageDrawable(null);
        }
        // A new listener is made on every bind so the click uses this row's current position and
        // name.
        holder.itemLayout.setOnClickListener(new StoreItemClickListener(this, position, name));
        return view;
    }

    List<BusinessInfo> stores;
    private Context context;
    private ImageLoader imageLoader;
    final DonghuBusinessActivity activity;
}
