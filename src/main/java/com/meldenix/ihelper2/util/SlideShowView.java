/*
 * Auto-playing banner. setImages inflates the slideshow layout once, then on each call rebuilds
 * one indicator dot and one ImageView per AdImage, loading images through ImageLoader with
 * TaggedImageCallback and attaching a BannerClickListener that carries the image's index. A
 * single-thread scheduler runs AutoSlideTask, and the ViewPager's SlideShowPagerAdapter and
 * SlideShowPageListener both receive this view. The scheduler is shut down on detach and restarted
 * on reattach once images have been set.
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout {

	private View view = null;
	private LinearLayout pointLayout;
	private int count;
	/**
	 * Owned by startAutoPlay, which keeps at most one live scheduler by shutting down the earlier
	 * one with shutdownNow.
	 */
	private ScheduledExecutorService scheduler;
	private List<View> viewList;
	List<ImageView> imageViews;
	int currentItem = 0;
	ViewPager viewPager;
	boolean isDragging = false;
	Handler handler = new SlideShowHandler(this);

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initList();
	}
	
	/**
	 * 开启轮播任务
	 */
	private void startAutoPlay()
	{
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// AutoSlideTask runs on the scheduler's thread, not on the UI thread.
		scheduler.scheduleAtFixedRate(new AutoSlideTask(this), 1, 4, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// view is non-null only after setImages, so attaching before any images are set starts no
		// auto-play.
		if (view != null && (scheduler == null || scheduler.isShutdown())) {
			startAutoPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// shutdownNow also interrupts an AutoSlideTask that is running; isShutdown then lets
		// onAttachedToWindow restart play.
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		super.onDetachedFromWindow();
	}
	
	private void initList() {
		viewList = new ArrayList<View>();
	}

	public void setImages(Context context, List<AdImage> imageList)
	{
		// Only the first call inflates the layout and wires the pager.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
			pointLayout = (LinearLayout) findViewById(R.id.gallery_point_linear);
			pointLayout.removeAllViews();
			pointLayout.setBackgroundColor(0x00000000);
			viewPager = (ViewPager) this.findViewById(R.id.viewPager);
			viewPager.setFocusable(true);
			// The pager's current item is requested as Integer.MAX_VALUE/4 before its adapter is
			// attached.
			viewPager.setCurrentItem(Integer.MAX_VALUE/4);
			viewPager.setAdapter(new SlideShowPagerAdapter(this));
			viewPager.setOnPageChangeListener(new SlideShowPageListener(this));
		}else
		{
			// Later calls clear the old dots and pager pages before rebuilding; the adapter and
			// listener stay in place.
			pointLayout.removeAllViews();
			viewPager.removeAllViews();;
		}
		imageViews = new ArrayList<ImageView>();
		count = imageList.size();
		
		ImageLoader imageLoader = new ImageLoader();
		for (int i = 0; i < imageList.size(); i++) {
			ImageView child_image = new ImageView(context);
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
			// Each ImageView is added whether or not it was cached, keeping imageViews
			// index-aligned with imageList and the dots.
			Drawable cachedImage = imageLoader.load(url, new TaggedImageCallback(this,imageView));
			
			if(cachedImage==null)
			{
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
			else
			{
				imageView.setImageBitmap(((BitmapDrawable) cachedImage)
						.getBitmap());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
			final int j = i;
			final Context context2 = context;
			final List<AdImage> imageList2 = imageList;
			// Each listener gets the whole list together with this image's index j.
			imageView.setOnClickListener(new BannerClickListener(this,context2, imageList2, j));
		}
		
		// Every call starts another single-thread scheduler: the first slide comes after 1 s, then
		// one every 4 s. A scheduler from an earlier call is shut down first.
		startAutoPlay();
	}
	
	public void setPointSelected(int index)
	{
		LinearLayout pointGroup;
		pointGroup = (LinearLayout)this
				.findViewById(R.id.gallery_point_linear);
		for (int i = 0; i < imageViews.size(); i++) {
			ImageView child_image = (ImageView)pointGroup.getChildAt(i);
			child_image.setBackgroundResource(R.drawable.feature_point);
		}
		// index must be within the dot count, because getChildAt returns null for an out-of-range
		// index.
		ImageView child_image = (ImageView)pointGroup.getChildAt(index);
		child_image.setBackgroundResource(R.drawable.feature_point_cur);
	}
}
