/*
 * Routes a tap on the category grid. Position 0 always opens the online shop detail. Any other
 * position first checks login and activation, then opens either a signed web page built from the
 * category's template_url or the native category detail screen, which receives the whole shdjList.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.base.common.SignUtil;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

import java.io.Serializable;

class ShdjItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessShdjActivity activity;
	ShdjItemClickListener(BusinessShdjActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		int id;
		if(position==0){
			Intent intent = new Intent(activity, BusinessOnlineShopDetailActivity.class);
			activity.startActivity(intent);
		}else{
			// A user_id of 1 leads to login, and this screen is closed as well.
			if(BusinessShdjActivity.user_id == 1){
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}else if(!BusinessShdjActivity.if_allow && BusinessShdjActivity.com_id ==46){
				Intent intent = new Intent(activity, ActivationAccountActivity.class);
				intent.putExtra("status",0);
				activity.startActivity(intent);
			}else{
				// The position indexes shdjList directly, so the category at index 0 is never
				// reached through this path.
				String templateUrl = activity.shdjList.get(position).getTemplateUrl();
				// An empty template URL selects the native screen; templateUrl must be non-null
				// for equals to be called.
				if(!templateUrl.equals("")){
					id = activity.shdjList.get(position).getId();
					Long timestamp = System.currentTimeMillis();
					// the sign is computed over the numeric sum of the ids and the timestamp
		    		String sign = SignUtil.sign(BusinessShdjActivity.user_id+BusinessShdjActivity.store_id+BusinessShdjActivity.com_id+timestamp+"");
					Intent intent = new Intent(activity, WebPageActivity.class);
					intent.putExtra("name",activity.name);
					// The same timestamp goes into both the sign and the URL. The parameters start
					// with "&", so the template URL is expected to already contain a query part.
					intent.putExtra("url", templateUrl +"&user_id="+BusinessShdjActivity.user_id+"&cate_id="+id+"&store_id="+BusinessShdjActivity.store_id+"&com_id="+BusinessShdjActivity.com_id+"&timestamp="+timestamp+"&sign="+sign);
					activity.startActivity(intent);
				}else{
					id = activity.shdjList.get(position).getId();
					String name = activity.shdjList.get(position).getName();
					Intent intent = new Intent(activity, DonghuShdjDetailActivity.class);
					intent.putExtra("cate_id", id);
					intent.putExtra("cate_name", name);
					// The cast requires shdjList to be a serializable List, such as the ArrayList
					// set by ShdjCategoryHandler.
					intent.putExtra("cateList", (Serializable)activity.shdjList);
					activity.startActivity(intent);
				}
			}
		}
	}
}
