/*
 * FrameLayout that shows ad images in a ViewPager, with one indicator dot per image. setImages
 * inflates the slideshow layout into this view and builds a dot and an ImageView for each AdImage
 * in list order. Each image is filled from ImageLoader's cache or handed to ImageShowCallback, and
 * then ImageShowPagerAdapter and PageChangeListener, which both receive this view, are attached.
 * setPointSelected moves the highlighted dot and needs setImages to have run first, because
 * imageViews is created there.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.AdImage;

import java.util.ArrayList;
import java.util.List;

public class ImageShowView extends FrameLayout {
	private View view = null;
	private LinearLayout pointLayout;
	private int count;
	private List<View> viewList;
	List<ImageView> imageViews;
	int position = 0;
	ViewPager viewPager;
	boolean autoScroll = false;
	private Handler handler = new ImageShowHandler(this);

	public ImageShowView(Context context) {
		this(context, null);
	}

	public ImageShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initList();
	}
	
	private void initList() {
		viewList = new ArrayList<View>();
	}

	public void setImages(Context context, List<AdImage> imageList)
	{
		// With attachToRoot true, the layout is added as a child on every call, and the returned
		// view is this frame itself.
		view = LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		imageViews = new ArrayList<ImageView>();
		count = imageList.size();
		pointLayout = (LinearLayout) view.findViewById(R.id.gallery_point_linear);
		pointLayout.removeAllViews();
		pointLayout.setBackgroundColor(0x00000000);
		ImageLoader imageLoader = new ImageLoader();
		for (int i = 0; i < imageList.size(); i++) {
			ImageView child_image = new ImageView(context);
			// The first dot starts highlighted, matching the pager's item 0.
			if (i == 0) {
				child_image
						.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				child_image.setBackgroundResource(R.drawable.feature_point);
			}
			pointLayout.addView(child_image);

			ImageView imageView = new ImageView(context);
			String url =  imageList.get(i).getUrl();
			imageView.setTag(url);
			Drawable cachedImage = imageLoader.load(url, new ImageShowCallback(this,imageView));
			
			// The view is added whether or not a cached image came back, so imageViews holds one
			// entry per AdImage at the same index.
			if(cachedImage==null)
			{
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
			else
			{
				// The cached drawable must be a BitmapDrawable; any other type would throw
				// ClassCastException.
				imageView.setImageBitmap(((BitmapDrawable) cachedImage)
						.getBitmap());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
		}
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(new ImageShowPagerAdapter(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	public void setPointSelected(int index)
	{
		LinearLayout pointGroup;
		pointGroup = (LinearLayout)this
				.findViewById(R.id.gallery_point_linear);
		// Every dot up to imageViews.size() is reset first. index must lie in 0 to size-1, because
		// getChildAt returns null for an out-of-range index and the call below would then throw.
		for (int i = 0; i < imageViews.size(); i++) {
			ImageView child_image = (ImageView)pointGroup.getChildAt(i);
			child_image.setBackgroundResource(R.drawable.feature_point);
		}
		ImageView child_image = (ImageView)pointGroup.getChildAt(index);
		child_image.setBackgroundResource(R.drawable.feature_point_cur);
	}
}
