/*
 * List adapter for CategoryItem entries showing an image and a name per row. Rows are recycled
 * through a ShdjViewHolder kept in the view's tag; images come from ImageLoader, either at once
 * from its cache or later through ShdjImageCallback, which applies them only if the row's image
 * view still carries the same URL tag.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

public class DonghuShdjAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryItem> items;

    public DonghuShdjAdapter(Context context, List<CategoryItem> items) {
        this.context = context;
        this.items = items;

    }

    public int getCount() {
        return items.size();
    }

    /**
     * getItem and getItemId return fixed values, so callers cannot look items up through the
     * adapter.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Appends to the list shared with the caller; the view refreshes only after
     * notifyDataSetChanged.
     */
    public void addItem(CategoryItem item) {
        this.items.add(item);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ShdjViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new ShdjViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater
                    .inflate(R.layout.donghu_shdj_item, null);

            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.home_image);
            viewHolder.text = (TextView) convertView.findViewById(R.id.home_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShdjViewHolder) convertView.getTag();
        }

        String imageUrl = items.get(position).getImageUrl();
        String text = items.get(position).getName();
        // A null URL leaves the image view untouched, so a recycled row keeps its previous
        // picture.
        if (imageUrl != null) {
            // A new ImageLoader is made for every bound row.
            ImageLoader asyncImageLoader = new ImageLoader();
            viewHolder.image.setTag(imageUrl);
            Drawable cachedImage = asyncImageLoader.load(imageUrl, new ShdjImageCallback(this, viewHolder));
            if (cachedImage != null) {
                Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
                viewHolder.image.setImageBitmap(bitmap);
            } else {
                // Clearing the image keeps a recycled row from showing the previous item's picture
                // while this one loads.
                viewHolder.image.setImageDrawable(null);
            }
        }
        viewHolder.text.setText(text);

        return convertView;
    }
}
