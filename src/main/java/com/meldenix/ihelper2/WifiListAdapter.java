/*
 * Binds "SSID--strength" strings to rows of dongsheng_wifi_list_item for DongshengWifiActivity.
 * getView reuses rows through a WifiViewHolder tag and splits each entry. It turns the strength
 * number into one of three fixed labels and attaches a WifiItemClickListener for the row's
 * position, which reads the same ssids list.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class WifiListAdapter extends BaseAdapter
{

	private Context context;// 运行上下文
	private ImageLoader imageLoader; // 图片加载器
	/**
	 * Held exactly as passed to the constructor; WifiItemClickListener reads entries from this
	 * same list.
	 */
	List<String> ssids;
	final DongshengWifiActivity activity;

	// 实例化Adapter
	public WifiListAdapter(final DongshengWifiActivity activity,
			Context context, List ssids) {
		this.activity = activity;
		this.ssids = ssids;
		this.context = context;
		imageLoader = new ImageLoader();
	}

	// 获取条目的个数
	@Override
	public int getCount()
	{
		return ssids.size();
	}

	// 获取指定位置的条目
	@Override
	public Object getItem(int position)
	{
		return ssids.get(position);
	}

	// 获取条目ID
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		WifiViewHolder holder;
		if (convertView == null)
		{
			// 通过LayoutInflater实例化布局
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dongsheng_wifi_list_item, null);
			holder = new WifiViewHolder(this);
			holder.strengthText = (TextView) convertView
					.findViewById(R.id.wifi_text);
			holder.ssidText = (TextView) convertView
					.findViewById(R.id.wifi_xinhao);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.wifi_ll);
			convertView.setTag(holder);
		}
		else
		{
			holder = (WifiViewHolder) convertView.getTag();
		}
		
		// 条目格式为 "SSID--信号强度"
		String[] tempStrings= ssids.get(position).split("--");
		String ssid = tempStrings[0];
		String ss = "";
		// The part after "--" must parse as an int or parseInt throws; an entry without "--"
		// throws an index error instead.
		int strength = Integer.parseInt(tempStrings[1]);
		// The bands touch at their edges and the first match wins: -50 gets the first label, -70
		// the second and -71 the third. A positive value matches no band and leaves ss empty.
		if(strength<=0&&strength>=-50){ss="\u5f3a";}
		else if(strength<=-50&&strength>=-70){ss="\u4e00\u822c";}
		else if(strength<=-70){ss="\u5f31";}
		

		// strengthText receives the SSID, and ssidText receives the strength label after a fixed
		// prefix.
		holder.strengthText.setText(ssid);
		holder.ssidText.setText("\u5f3a\u5ea6\uff1a"+ss);

		// 设置点击事件
		holder.container.setOnClickListener(new WifiItemClickListener(this,position));
		return convertView;
	}

}
