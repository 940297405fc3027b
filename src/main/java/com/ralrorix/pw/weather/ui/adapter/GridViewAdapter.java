/*
 * Shows forecast days as cells with the weekday, a shortened date, the weather text and icon, the
 * temperature and the wind direction. The icon is chosen by matching the day's day or night
 * weather id, picked through Utils.thinkTime, against the Suit list that the constructor reads
 * once from the database. The forecast list is shown as given.
 */
package com.ralrorix.pw.weather.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.db.DbController;
import com.ralrorix.pw.weather.entity.Weather;
import com.ralrorix.pw.weather.entity.db.Suit;
import com.ralrorix.pw.weather.util.Utils;

import java.util.List;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.Holder> {
	private Context ctx;
	private List<Weather.ResultBean.FutureBean> mFutureList;
	private List<Suit> mSuits;

	public GridViewAdapter(Context ctx, List<Weather.ResultBean.FutureBean> futureList)
	{
		this.ctx = ctx;
		mFutureList = futureList;
		// Loaded once, so later changes to the Suit table are not seen by this adapter.
		mSuits = DbController.getInstance(ctx).searAll();
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(ctx).inflate(R.layout.item_future, parent, false);
		return new Holder(view);

	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, int position) {

		if (mFutureList.size() > 0) {
			Weather.ResultBean.FutureBean futureBean = mFutureList.get(position);
			holder.mTvWeek.setText(Utils.getWeek(futureBean.getDate()));
			String date = futureBean.getDate();                                        // 缩短日期
			// Everything after the first hyphen is kept, so "Y-M-D" shows as "M-D"; with no hyphen
			// indexOf gives -1 and the whole string is shown.
			holder.mTvDate.setText(date.substring(date.indexOf("-") + 1, date.length()));

			holder.mTvWeather.setText(futureBean.getWeather());
			// A thinkTime result of 0 selects the night id, and any other value selects the day
			// id.
			String wid = Utils.thinkTime(ctx) == 0 ? futureBean.getWid().getNight() : futureBean.getWid().getDay();

			// The first matching Suit wins; with no match a recycled cell keeps its previous icon.
			for (Suit suit : mSuits){
				if (TextUtils.equals(wid,suit.getWid())){
					holder.mIvWeather.setImageResource(Utils.getResourceId(ctx, suit.getResName()));
					break;
				}
			}
			holder.mTvTemp.setText(mFutureList.get(position).getTemperature());

			holder.mTvWind.setText(mFutureList.get(position).getDirect());
		}
	}

	@Override
	public int getItemCount() {
		return mFutureList.size();
	}

	public class Holder extends RecyclerView.ViewHolder{

		private final TextView mTvWeek;
		private final TextView mTvDate;
		private final ImageView mIvWeather;
		private final TextView mTvWeather;
		private final TextView mTvTemp;
		private final TextView mTvWind;

		public Holder(@NonNull View view) {
			super(view);
			mTvWeek = view.findViewById(R.id.tv_week);
			mTvDate = view.findViewById(R.id.tv_date);
			mIvWeather = view.findViewById(R.id.iv_weather);
			mTvWeather = view.findViewById(R.id.tv_weather_status);
			mTvTemp = view.findViewById(R.id.tv_temperature);
			mTvWind = view.findViewById(R.id.tv_direct_wind);

		}
	}

}
