/*
 * Opens a screen for a tapped banner, chosen by the banner's type and the user's saved login
 * state. Type 1 sends the visitor account (user_id 1) to login, merchants not yet allowed to
 * activation, and allowed ones to a package page. Type 2 opens an article web page and type 3
 * opens a store page. Any other type, or a zero package id, link status or store id, does nothing.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.meldenix.ihelper2.ActivationAccountActivity;
import com.meldenix.ihelper2.BusinessMainActivity;
import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.LoginActivity;
import com.meldenix.ihelper2.WaimaiRecommendActivity;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

import java.util.List;

class BannerClickListener implements View.OnClickListener  {
	final SlideShowView slideShow;
	private final int position;
	private final Context context;
	private final List items;
	
    BannerClickListener(SlideShowView slideShowView, Context context, List items, int pos){
    	slideShow = slideShowView;
    	this.context = context;
    	this.items = items;
        position = pos;
    }

    @Override
    public void onClick(View v) {
    	// A missing user_id reads as 0 and a missing if_allow as false, so with no saved values a
    	// type 1 banner leads to the activation screen.
    	SharedPreferences settings=context.getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
		int user_id=settings.getInt("user_id", 0);
		Boolean if_allow =settings.getBoolean("if_allow", false);
    	if (((AdImage)items.get(position)).getType() == 1) {
    		if (user_id == 1) { // 游客身份
    			Intent intent = new Intent(context, LoginActivity.class);
    			context.startActivity(intent);
    		} else if (!if_allow) { // 商家未审核
    			Intent intent = new Intent(context, ActivationAccountActivity.class);
    			intent.putExtra("status", 0);
    			context.startActivity(intent);
    		} else { // 商家审核过了
    			if (((AdImage)items.get(position)).getPackageId() != 0) { // 只有当套餐ID不为空时，才跳转
    				Intent intent = new Intent(context, WaimaiRecommendActivity.class);
    				intent.putExtra("id", ((AdImage)items.get(position)).getPackageId());
    				intent.putExtra("from", 1);
    				((CommonActivity)context).setStore_id(((AdImage)items.get(position)).getStoreId());
    				// The store id was set on the context just above, and the cast there requires
    				// the context to be a CommonActivity.
    				context.startActivity(intent);
    			}
    		}
    	} else if (((AdImage)items.get(position)).getType() == 2) {
    		if (((AdImage)items.get(position)).getLinkStatus() != 0) { // 只有当广告链接不为空时，才跳转
    			Intent intent = new Intent(context, WebPageActivity.class);
				intent.putExtra("name", "公告");
				// The user id is appended with a leading & rather than ?, so the article URL must
				// already carry a query string; for example, user 42 adds &user_id=42.
				intent.putExtra("url", ((AdImage)items.get(position)).getArticleUrl() + "&user_id=" + user_id);
				context.startActivity(intent);
    		}
    	} else if (((AdImage)items.get(position)).getType() == 3) {
    		if (((AdImage)items.get(position)).getStoreId() != 0) {
    			Intent intent = new Intent(context, BusinessMainActivity.class);
    			intent.putExtra("name", ((AdImage)items.get(position)).getName());
    			((CommonActivity)context).setStore_id(((AdImage)items.get(position)).getStoreId());
    			context.startActivity(intent);
    		}
    	}
    }
    
}
