/*
 * Backs the property staff list view with a list of ServiceWorker records and reuses row views
 * through PropertyStaffViewHolder. Each row shows name, job, phone and work time. The avatar is
 * requested from ImageLoader with a callback that can swap the image in later, and the phone icon
 * gets a dial listener for that row's position. addItem lets the load-more task grow the same list
 * that the adapter reads.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.model.ServiceWorker;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class PropertyStaffAdapter extends BaseAdapter {
	final PropertyStaffActivity activity;
	
    List<ServiceWorker> items;
    private Context context;
    private ImageLoader imageLoader;

    /**
     * The list is stored as given, with no copy, so items added here or by its other holders are
     * shared.
     */
    public PropertyStaffAdapter(PropertyStaffActivity propertyStaffActivity, Context ctx, List it) {
    	this.activity = propertyStaffActivity;
        items = it;
        context = ctx;
        imageLoader = new ImageLoader();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // 分页加载时追加数据
    public void addItem(ServiceWorker item) {
		// This does not refresh the view, so callers must call notifyDataSetChanged after adding
		// items.
		items.add(item);
		
	}

    public View getView(int position, View convertView, ViewGroup parent) {
    	PropertyStaffViewHolder holder;
        // Child views are looked up only once for each new row, and a recycled row gets its holder
        // back from the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.property_staff_item, null);
			holder = new PropertyStaffViewHolder(this);
			
			holder.avatarView = (ImageView )convertView.findViewById(R.id.staff_Iv);
			holder.nameView = (TextView)convertView.findViewById(R.id.staff_nameTv);
			holder.postView = (TextView)convertView.findViewById(R.id.staff_postTv);
			holder.numView = (TextView)convertView.findViewById(R.id.staff_numTv);
			holder.timeView = (TextView)convertView.findViewById(R.id.staff_timeTv);
			holder.phoneView = (ImageView)convertView.findViewById(R.id.staff_phone_Iv);
			
			convertView.setTag(holder);
	

        } else {
			holder = (PropertyStaffViewHolder) convertView.getTag();
        }

        String imageUrl = items.get(position).getImageUrl();
        String name = items.get(position).getName();
  
        String job = items.get(position).getJob();
        String phone = items.get(position).getPhone();
        String worktime = items.get(position).getWorktime();
        // Tagging the avatar with its URL lets the image callback find this view later, and skip
        // it if the row was rebound to another URL.
        holder.avatarView.setTag(imageUrl);
        Drawable cachedImage = imageLoader.load(imageUrl,
                new PropertyStaffImageCallback(this, holder));
        // A null result means no cached image is available, so the placeholder drawable is shown.
        if (cachedImage == null) {
        	holder.avatarView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.undefined));
        } else {
       
        	// This assumes the loader returns a BitmapDrawable, and any other Drawable type throws
        	// ClassCastException.
        	Bitmap bitmap = ((BitmapDrawable)cachedImage).getBitmap();
        	holder.avatarView.setImageBitmap(bitmap);
        }
        holder.nameView.setText(name);
        holder.postView.setText("职务：" + job);
        holder.numView.setText("联系电话：" + phone);
        holder.timeView.setText("工作时间：" + worktime);
        
        // A new listener on each bind captures this row's current position.
        holder.phoneView.setOnClickListener(new PropertyStaffDialClickListener(this, position));
        
        return convertView;
    }

	
}
