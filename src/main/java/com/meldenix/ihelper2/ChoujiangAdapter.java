/*
 * Binds ChoujiangItem entries to rows of the choujiang_item layout for ChoujiangActivity's list.
 * Rows are recycled through a ChoujiangViewHolder stored as each view's tag. Images come from
 * ImageLoader, either at once or later through ChoujiangImageCallback, which finds the row again
 * by its URL tag. Every bind attaches new click listeners carrying the row's position and method.
 * ChoujiangLoadMoreTask grows the list through addItem and then calls notifyDataSetChanged.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.ChoujiangItem;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

class ChoujiangAdapter extends BaseAdapter {
	
	final ChoujiangActivity activity;
	
	List<ChoujiangItem> items;
	private Context context;
	
	public ChoujiangAdapter(ChoujiangActivity activity, Context context, List list) {
		this.activity = activity;
		// The list is kept by reference, so addItem and getCount work on the caller's own list.
		items = list;
		this.context = context;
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
		// The position serves as the id, so ids follow list order rather than the item's own id.
		return position;
	}
	
    public void addItem(ChoujiangItem item){
        items.add(item);
    }


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoujiangViewHolder holder;
		// A row is inflated only when no recycled view is offered; its holder goes into the tag so
		// later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.choujiang_item,
					null);
			holder = new ChoujiangViewHolder(this);

			holder.image = (ImageView) convertView.findViewById(R.id.announceUrl);
			holder.title = (TextView) convertView.findViewById(R.id.nameTv);
			holder.subtitle = (TextView) convertView.findViewById(R.id.timeTv);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.announce_item_Rl);
			holder.button =(Button)convertView.findViewById(R.id.announce_Button);
			convertView.setTag(holder);
		} else {
			holder = (ChoujiangViewHolder) convertView.getTag();
		}
		String imageUrl = items.get(position).getImages();
		String title = items.get(position).getTitle();
		String method = items.get(position).getMethod();
		String expire_time = items.get(position).getExpireTime();
		String startTime = items.get(position).getStartTime();
		int state = items.get(position).getState();
		Drawable imageDrawable = null;
		ImageLoader imageLoader = new ImageLoader();
		// The URL is tagged on the ImageView before loading so a late callback can check that this
		// view still shows the same item; a recycled view gets the new URL and the stale image is
		// dropped.
		holder.image.setTag(imageUrl);
		// A non-null result is shown at once. A null result clears the image until the callback
		// fires.
		imageDrawable = imageLoader.load(imageUrl,
				new ChoujiangImageCallback( this, holder));
		
		if (imageDrawable != null) {
			// The cast assumes the loader returns a BitmapDrawable.
			BitmapDrawable bd = (BitmapDrawable) imageDrawable;
			Bitmap bm = bd.getBitmap();
			
			holder.image.setImageBitmap(bm);
		} else {
			// Clearing the image keeps a recycled row from showing the previous item's picture
			// while the new one loads.
			holder.image.setImageDrawable(null);
		}
		holder.title.setText(title);
		// State 0 shows the time left until the end with a join label, -1 shows the time until the
		// start, and any other value is treated as already joined.
		if(state==0){
			holder.subtitle.setText("距离结束：" + expire_time);
			holder.button.setText("马上参加");
		}else if(state==-1){
			holder.subtitle.setText("距离开始：" + startTime);
			holder.button.setText("即将开始");
		}else{
			holder.subtitle.setText("距离结束：" + expire_time);
			holder.button.setText("已参加");
		}
		
		// Listeners are replaced on every bind so a recycled row never reports an earlier position
		// or method.
		holder.container.setOnClickListener(new ChoujiangItemClickListener(this, position,method));
		holder.button.setOnClickListener(new ChoujiangButtonClickListener(this, position,method));
		return convertView;
		
	}
}
