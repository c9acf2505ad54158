/*
 * Builds one horizontal row of a sliding menu: an optional icon on the left, then a vertical
 * column with a title and a subtitle. The two shorter constructors pass icon 0 or a null subtitle
 * to the four-argument one, so all layout work happens there. After construction only the icon and
 * the title can be changed.
 */
package com.sliding.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 侧滑菜单的一项：图标、标题和可选的副标题
 */
public class SlidingMenuItem extends LinearLayout {

	private final ImageView iconView;
	private final TextView titleView;
	private final TextView subtitleView;

	public SlidingMenuItem(Context context, String title) {
		this(context, 0, title, null);
	}

	public SlidingMenuItem(Context context, int icon, String title) {
		this(context, icon, title, null);
	}

	public SlidingMenuItem(Context context, int icon, String title, String subtitle) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(20, 16, 20, 16);
		setClickable(true);
		iconView = new ImageView(context);
		// Zero means no resource, so the ImageView stays empty but is still added to the row.
		if (icon != 0) {
			iconView.setImageResource(icon);
		}
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setPadding(16, 0, 0, 0);
		titleView = new TextView(context);
		titleView.setText(title);
		texts.addView(titleView);
		subtitleView = new TextView(context);
		subtitleView.setText(subtitle);
		// GONE rather than INVISIBLE, so a null or empty subtitle takes no space and the title
		// sits alone in the text column.
		subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
		texts.addView(subtitleView);
		addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Replaces whatever resource icon the constructor set.
	 */
	public void setIcon(Bitmap bitmap) {
		iconView.setImageBitmap(bitmap);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public String getTitle() {
		return titleView.getText().toString();
	}
}
