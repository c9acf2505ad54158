/*
 * Holds the views of one dish row in WaimaiDishAdapter, so the cart click listeners can update
 * that row's count text, remove icon and control layout directly.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品视图项的组件ViewHolder
 */
class GoodsViewHolder {
	/**
	 * Adapter that owns this row.
	 */
	final WaimaiDishAdapter adapter;
	public RelativeLayout leftLayout;		// 左侧菜品项布局
	public RelativeLayout rightLayout;		// 右侧菜品项布局
	public ImageView imageView;				// 菜品项图标
	public TextView nameText;				// 菜品名
	public TextView marketPriceText;		// 菜品原价
	public TextView priceText;				// 菜品售价
	public ImageView tagIcon;				// 打折标签
	public ImageView badgeIcon;				// 新推标签
	/**
	 * Text view for the dish's spec.
	 */
	public TextView specText;
	public ImageView removeIcon;			// 删除菜品按钮
	public RelativeLayout controlLayout; 	// 已选中的菜品控制布局
	/**
	 * Written by the add and remove listeners with the new count after each tap.
	 */
	public TextView countText;				// 菜品选择后的数量显示
	public TextView stockText;              //菜品库存
	public TextView limitText;              //限购


	GoodsViewHolder(WaimaiDishAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
