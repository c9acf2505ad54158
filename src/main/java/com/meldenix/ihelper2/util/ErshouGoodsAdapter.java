/*
 * Adapter showing one Bitmap per row from a list of maps, reusing inflated rows through an
 * ErshouGoodsViewHolder stored in the view's tag.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldenix.ihelper2.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ErshouGoodsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, Object>> data;

    public ErshouGoodsAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int arg0) {
        // getItem and getItemId return fixed values rather than entries.
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ErshouGoodsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ErshouGoodsViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ershou_goods_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.ershou_good_image);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row's tag is the holder set when that row was inflated.
            viewHolder = (ErshouGoodsViewHolder) convertView.getTag();
        }
        // Each map must hold a Bitmap under key "image"; a missing key clears the image and any
        // other type throws ClassCastException.
        Bitmap image = (Bitmap) data.get(position).get("image");
        viewHolder.image.setImageBitmap(image);

        return convertView;
    }
}
