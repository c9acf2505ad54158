/*
 * Adapts the shared row list to the list popup, inflating one of two row layouts chosen once from
 * the show type and filling it from the row's map.
 */
package com.meldenix.ihelper2.J_courtbooking.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenix.ihelper2.R;

import java.util.List;
import java.util.Map;

//场馆预定列表适配器
public class PlaceListAdapter extends BaseAdapter {

    private List<Map<String, Object>> items;
    private Context context;
    /**
     * 1 for court rows, 2 for playNum rows, and left at 0 for any other show type.
     */
    private int viewType;

    public PlaceListAdapter(List<Map<String, Object>> items, Context context, String showType) {
        this.items = items;
        this.context = context;
        if (showType.equals("court"))
            viewType = 1;
        if (showType.equals("playNum"))
            viewType = 2;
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
        // The row index doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder holder;
        // A fresh row view gets a holder with only the fields for its layout filled; a recycled
        // view brings its holder back through the tag.
        if (convertView == null) {
            holder = new PlaceViewHolder();
            if (viewType == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.courtbookinglistview_container, null);
                holder.courtView = (TextView) convertView.findViewById(R.id.court);
                holder.priceView = (TextView) convertView.findViewById(R.id.price);
            }
            if (viewType == 2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.courtplaynum, null);
                holder.playNumView = (TextView) convertView.findViewById(R.id.playNum);
            }

            convertView.setTag(holder);
        } else {
            holder = (PlaceViewHolder) convertView.getTag();
        }

        // Values go into the hint, not the text, so for i = 3 a court row shows "球场3" and "球场30".
        if (viewType == 1) {
            holder.courtView.setHint(items.get(position).get("court").toString());
            holder.priceView.setHint(items.get(position).get("price").toString());
        }
        if (viewType == 2)
            holder.playNumView.setHint(items.get(position).get("playNum").toString());
        return convertView;
    }
}
