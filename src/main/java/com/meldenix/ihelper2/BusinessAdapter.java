/*
 * Feeds a list of BusinessInfo into a ListView row by row. Each business_item row is inflated once
 * and then reused through a SearchBusinessViewHolder kept as the row's tag. Each bind fills in the
 * name, grade, comment count and a shortened address. It then asks ImageLoader for the row image,
 * showing a cached drawable at once or clearing the image otherwise. A new
 * BusinessItemClickListener is attached on every bind, so a click always refers to the position
 * the row currently shows. The list is held by reference, so addItem grows the same list the
 * caller passed in.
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

public class BusinessAdapter extends BaseAdapter {
    /**
     * The owning activity; the click listener uses it to store the chosen id and to navigate.
     */
    final SearchActivity activity;
    List<BusinessInfo> items;

    /**
     * Raw List parameter: its elements must be BusinessInfo, because getView reads them through
     * the List<BusinessInfo> field.
     */
    public BusinessAdapter(SearchActivity activity,Context context, List items) {
        this.activity=activity;
        this.items = items;
        this.context = context;
        // Created once here, so every getView call of this adapter goes through the same loader
        // instance.
        imageLoader = new ImageLoader();
    }
    private Context context;
    private ImageLoader imageLoader;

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
        // The position doubles as the id; no per-business id is used here.
        return position;
    }

    public void addItem(BusinessInfo info) {
        items.add(info);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        SearchBusinessViewHolder holder;
        // A null convertView means there is no recycled row. Looking up the child views once and
        // tagging the holder avoids repeating those lookups when the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.business_item, null);
            holder = new SearchBusinessViewHolder(this);
            holder.image = (ImageView)convertView.findViewById(R.id.business_imageUrl);
            holder.nameText = (TextView) convertView.findViewById(R.id.business_name);
            holder.gradeText=(TextView) convertView.findViewById(R.id.business_grade);
            holder.commentText=(TextView) convertView.findViewById(R.id.business_comment);
            holder.addressText=(TextView) convertView.findViewById(R.id.business_address);
            holder.container = (LinearLayout) convertView.findViewById(R.id.business_ll);
            convertView.setTag(holder);
        } else {
            holder = (SearchBusinessViewHolder) convertView.getTag();
        }
        String imageUrl=items.get(position).getImageUrl();
        String nameTv = items.get(position).getName();
        float grade=items.get(position).getGrade();
        int comment=items.get(position).getCommentCount();
        String address=items.get(position).getAddress();
        // Rows are recycled, so visibility is reset on every bind.
        holder.commentText.setVisibility(View.VISIBLE);
        holder.nameText.setText(nameTv);
        holder.gradeText.setText(grade+"分");
        holder.commentText.setText(comment+"评论");
        // Addresses longer than 12 characters keep their first 11 plus "...". A 15-character
        // address becomes 11 characters and an ellipsis, while one of exactly 12 is left whole.
        // getAddress must not return null here, since length() is called on it.
        if (address.length()>12){
            String str=address.substring(0,11);
            address=str+"...";
        }
        holder.addressText.setText("地址："+address);
        // Marks the view with the URL it is now bound to; a recycled view carries the URL of the
        // latest row bound to it.
        holder.image.setTag(imageUrl);
        //  设置imageView显示的bitmap
        Drawable cachedImage = imageLoader.load(imageUrl,
                new SearchBusinessImageCallback(this,holder));
        // Show the cached image right away if there is one
        if(cachedImage!=null){
            // load must return a BitmapDrawable here or the cast throws. On null, the image is
            // cleared until the callback sets it.
            Bitmap bitmap=((BitmapDrawable)cachedImage).getBitmap();
            holder.image.setImageBitmap(bitmap);
        } else {
            holder.image.setImageDrawable(null);
        }

        // The position is captured per bind, so a recycled row's click follows the item it
        // currently displays.
        holder.container.setOnClickListener(new BusinessItemClickListener(this, position));
        return convertView;
    }

}
