/*
 * Adapter for an endless image Gallery: it reports a huge count and maps each position onto the
 * real list by modulo, binds each item view to an image fetched through ImageLoader, and tells the
 * hosting DonghuShdjActivity which indicator point to show. Images that arrive later are applied
 * by GalleryImageCallback through currentImageView.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.meldenix.ihelper2.DonghuShdjActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.AdImage;

import java.util.List;

public class DonghuGalleryAdapter extends BaseAdapter {
    /**
     * Holds the image view bound most recently; GalleryImageCallback searches only this view and
     * its children for the URL tag, so a late image reaches a view only while it is still the last
     * one bound.
     */
    ImageView currentImageView;
    public int realCount = 0;

    private Context context;
    public List<AdImage> items;
    private ImageLoader imageCache;

    DonghuGalleryAdapter adapter;
    private Handler handler = new GalleryHandler(this);

    public DonghuGalleryAdapter(Context context, List<AdImage> list) {
        this.items = list;
        this.context = context;
        adapter = this;
        imageCache = new ImageLoader();
        // Fixed at construction, so a later change to the list's size is not picked up, and an
        // empty list makes every modulo below throw ArithmeticException.
        realCount = items.size();
    }

    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
        // With 3 images, position 7 maps to item 7 % 3 = 1.
        return items.get(position % realCount);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View v, ViewGroup parent) {

        //1. 先加载视图
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.item, null);
            v.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.WRAP_CONTENT,
                    Gallery.LayoutParams.WRAP_CONTENT));

            v.setTag(items);
        }
        //2. 设置图片
        currentImageView = (ImageView) v.findViewById(R.id.gallery_image);

        String imageUrl = items.get(position % realCount).getImageUrl();

        currentImageView.setTag(imageUrl);
        Drawable cachedImage = this.imageCache.load(imageUrl, new GalleryImageCallback(this));
        if (cachedImage != null) {
            Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
            currentImageView.setImageBitmap(bitmap);
        }

        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //添加点
        ((DonghuShdjActivity) context).setCurrentPoint(position % realCount);

        return v;
    }

}
