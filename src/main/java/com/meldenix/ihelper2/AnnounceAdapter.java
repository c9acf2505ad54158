/*
 * Feeds announcement rows to a list view. getView recycles each row through an AnnounceViewHolder
 * kept in the view's tag and fills its text from the Announce at that position. It asks an
 * ImageLoader for the cover picture; when the picture is not cached, AnnounceImageCallback fills
 * it in later. Each bind attaches fresh row and button click listeners that carry the position and
 * read this adapter's list at tap time. addAnnounce grows the list for paging.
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

import com.meldenix.ihelper2.model.Announce;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AnnounceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible so the click listeners can read the item at their position when tapped;
     * getCount, getItem and getView all index this same list.
     */
    List<Announce> announces;

    /**
     * The hosting screen, used by the click listeners to start a detail screen and then finish
     * itself.
     */
    final AnnounceActivity activity;


    public AnnounceAdapter(AnnounceActivity activity, Context context, List announces) {

        this.activity = activity;

        this.announces = announces;
        this.context = context;
    }

    public int getCount() {
        return announces.size();
    }

    public Object getItem(int position) {
        return announces.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Only adds to the list; the view redraws once the caller calls notifyDataSetChanged, as
     * AnnounceLoadMoreTask does after a page.
     */
    public void addAnnounce(Announce announce) {
        announces.add(announce);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AnnounceViewHolder viewHolder = null;
        // Only a new row is inflated and searched with findViewById; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.announce_item, null);
            viewHolder = new AnnounceViewHolder(this);
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.announceUrl);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.typeTv);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.timeTv);
            viewHolder.communityText = (TextView) convertView
                    .findViewById(R.id.shequTv);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.announce_item_Rl);
            viewHolder.button = (Button) convertView.findViewById(R.id.announce_Button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnnounceViewHolder) convertView.getTag();
        }
        String title = announces.get(position).getTitle();
        String publishTime = announces.get(position).getAddTime();
        announces.get(position).getContent();
        int type = announces.get(position).getType();
        String endTime = announces.get(position).getActiveTime();
        String coverImg = announces.get(position).getCoverImg();
        String shequ = announces.get(position).getChildCommunity();

        ImageLoader imageLoader = new ImageLoader();
        // Tagging the view with the URL before loading lets the callback find it with
        // findViewWithTag; if the row is rebound to another item first, the tag changes and the
        // late image is dropped.
        viewHolder.image.setTag(coverImg);
        Drawable cachedImage = imageLoader.load(coverImg,
                new AnnounceImageCallback(this, viewHolder));
        // A cache hit is shown at once; a miss clears the view so a recycled row does not keep the
        // previous item's picture until the callback arrives.
        if (cachedImage != null) {
            Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
            viewHolder.image.setImageBitmap(bitmap);
        } else {
            viewHolder.image.setImageDrawable(null);
        }

        // Only types 1 and 3 write the type label and the time line: type 1 shows the publish
        // date, type 3 the active time.
        if (type == 1) {
            viewHolder.typeText.setText("公告");
            viewHolder.timeText.setText("发布日期：" + publishTime);
        } else if (type == 3) {
            viewHolder.typeText.setText("活动");
            viewHolder.timeText.setText("活动时间：" + endTime);
        }
        // strip whitespace from the title
        if (title != null) {
            String dest = "";
            // The pattern removes every whitespace character, so "  Spring  fair\n" becomes
            // "Springfair".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(title);
            dest = m.replaceAll("");
            title = dest;
        }

        // Titles of 15 or more characters show their first 14 plus "...": a 20-character title
        // shows as 17 characters, and a 14-character one is shown in full.
        if (title.length() >= 15) {
            viewHolder.nameText.setText(title.substring(0, 14) + "...");
        } else {
            viewHolder.nameText.setText(title);
        }
        viewHolder.communityText.setText(shequ);

        // New listeners are set on every bind, so a recycled row reports its current position.
        viewHolder.itemLayout.setOnClickListener(new AnnounceItemClickListener(this, position));

        viewHolder.button.setOnClickListener(new AnnounceButtonClickListener(this, position));

        return convertView;

    }

}
