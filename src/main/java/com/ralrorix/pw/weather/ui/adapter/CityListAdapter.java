/*
 * Gives a list widget one row per city in the list it is given, showing the city's name. Rows are
 * inflated once and then reused, with a ViewHolder kept in each row's tag. The list is held by
 * reference, so later changes to it appear after the widget is refreshed.
 */
package com.ralrorix.pw.weather.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.entity.db.CityChildren;

import java.util.List;

/**
 * City list of one province. Rows reuse item_province with its letter header hidden.
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;

    private List<CityChildren> cityList;

    public CityListAdapter(Context context, List<CityChildren> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list. getItem and getView do not check for null, because
        // they are only asked for positions below getCount.
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id moves with its row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用convertView
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_province, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            // cities have no letter header
            convertView.findViewById(R.id.tv_py).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder and hidden header, so only the name needs
            // setting.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(cityList.get(position).getName());
        return convertView;
    }

    /**
     * Caches the name view so that binding a reused row skips findViewById.
     */
    class ViewHolder {
        TextView tvName;
    }
}
