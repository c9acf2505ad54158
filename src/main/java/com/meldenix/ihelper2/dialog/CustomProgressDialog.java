/*
 * A Dialog that inflates a given layout, starts the loading animation on that layout's img view,
 * and shows the window centred at half opacity. Two constructors do the same setup, with one
 * taking an explicit size and the other using 150 by 150. The one-argument constructor does no
 * setup at all.
 */
package com.meldenix.ihelper2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meldenix.ihelper2.R;

public class CustomProgressDialog extends Dialog {
	/**
	 * These sizes go into WindowManager.LayoutParams, so they are pixel values.
	 */
	private final int defaultHeight = 150;
	private final int defaultWidth = 150;

	public CustomProgressDialog(Context context) {
		super(context);
	}

	// 可设置宽高
	public CustomProgressDialog(Context context, int theme, int resId, int width, int height) {
		super(context, theme);

		// The inflated layout must contain an ImageView with id img, which receives the animation.
		View view = LayoutInflater.from(context).inflate(resId, null);
		this.setContentView(view);
		this.setCancelable(true); // 是否取消 默认可以取消
		this.setCanceledOnTouchOutside(true); // 默认是否点击对话框以外的地方对话框消失
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		img.startAnimation(anim);

		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER; // 居中显示
		params.height = height; // 对话框的高
		params.width = width; // 对话框的宽
		// An alpha of 0.5 makes the whole window half transparent, spinner included.
		params.alpha = 0.5f; // 透明度
		// Changes to the attributes only take effect once they are passed back through
		// setAttributes.
		window.setAttributes(params);
	}

	// 默认宽高
	public CustomProgressDialog(Context context, int theme, int resId) {
		super(context, theme);

		// Same steps as the sized constructor, but the size is fixed at 150 by 150.
		View view = LayoutInflater.from(context).inflate(resId, null);
		this.setContentView(view);
		this.setCancelable(true); // 是否取消 默认可以取消
		this.setCanceledOnTouchOutside(true); // 默认是否点击对话框以外的地方对话框消失
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		img.startAnimation(anim);

		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER; // 居中显示
		params.height = defaultHeight; // 对话框的高
		params.width = defaultWidth; // 对话框的宽
		params.alpha = 0.5f; // 透明度
		window.setAttributes(params);
	}

}
