/*
 * Lists provinces by name and shows a header with the first pinyin letter only where that letter
 * differs from the previous province's. Provinces that arrive sorted by pinyin therefore appear
 * grouped under letters. Rows reuse convertView, with a ViewHolder kept in its tag.
 */
package com.ralrorix.pw.weather.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.entity.db.Province;

import java.util.List;

public class ProvinceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The previous item for the row being built, reset on every getView call and meaningful only
     * inside it.
     */
    private Province lastProvince;

    /**
     * The caller's list is used directly, and its order decides the grouping.
     */
    private List<Province> provinceList;


    public ProvinceListAdapter(Context context, List<Province> provinceList) {
        this.context = context;
        this.provinceList = provinceList;
    }


    @Override
    public int getCount() {
        return provinceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives no item and an id of 0 for every position, so callers read provinces from their
        // own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用convertView

        ViewHolder holder;

        // A new row is inflated and its holder is stored in the tag; a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_province, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvPY = convertView.findViewById(R.id.tv_py);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Province city = provinceList.get(position);
        if (position > 0) {
            lastProvince = provinceList.get(position - 1);
        } else {
            lastProvince = null;
        }
        // the initial-letter header is shown only where the letter changes
        if (lastProvince != null) {
            // Each pinyin must be non-empty or charAt throws. For example "an" after "ao" hides
            // the header, while "ba" after "ao" shows "b".
            if (city.getPy().charAt(0) == lastProvince.getPy().charAt(0)) {
                holder.tvPY.setVisibility(View.GONE);
            } else {
                holder.tvPY.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvPY.setVisibility(View.VISIBLE);
        }
        // The letter is set even when the header is hidden, so a reused row whose header becomes
        // visible shows the right letter.
        holder.tvPY.setText(city.getPy().charAt(0) + "");
        holder.tvName.setText(city.getName());
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvPY;
    }
}
