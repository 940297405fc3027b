/*
 * Shows the saved cities as rows, each with its name, a default-city mark and the first forecast
 * day's temperature, weather text and icon. The forecast is requested again each time a row is
 * bound. The icon is picked by matching the forecast's day or night weather id against the Suit
 * list, which the constructor loads once from the database. The delete button opens a confirmation
 * dialog; on success the city is removed from the shared list and deleted from the database.
 * Tapping a row passes the city name to the listener set through setListener.
 */
package com.ralrorix.pw.weather.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.db.CityController;
import com.ralrorix.pw.weather.db.DbController;
import com.ralrorix.pw.weather.dialog.AddCityDialog;
import com.ralrorix.pw.weather.dialog.DeleteCityDialog;
import com.ralrorix.pw.weather.entity.Weather;
import com.ralrorix.pw.weather.entity.db.City;
import com.ralrorix.pw.weather.entity.db.Suit;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnWeatherListener;
import com.ralrorix.pw.weather.util.Utils;

import java.util.List;

public class CityManageAdapter extends RecyclerView.Adapter<CityManageAdapter.Holder> {

    private final Context ctx;
    /**
     * The caller's list is used as is, so a removal in the delete flow also changes the list the
     * caller holds.
     */
    private List<City> cityList;
    /**
     * Null until setListener is called, and row taps are ignored while it is null.
     */
    private OnClickListener listener;
    /**
     * Read once, so icon matching uses the Suit rows present when the adapter was built.
     */
    private List<Suit> mSuits;

	public CityManageAdapter(Context ctx, List<City> cityList)
	{
		this.ctx = ctx;
		this.cityList = cityList;
		mSuits = DbController.getInstance(ctx).searAll();
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(ctx).inflate(R.layout.item_city_manager,parent,false);
		return new Holder(view);

	}

	@Override
	public void onBindViewHolder(@NonNull final Holder holder,final int position) {
		final City city = cityList.get(position);
		final String cityName = city.getCity();
		holder.mTvCity.setText(cityName);
		// INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not the
		// city is the default.
		boolean isMark = city.getIsDefault();
		if (isMark) {
			holder.mTvMark.setVisibility(View.VISIBLE);
		} else {
			holder.mTvMark.setVisibility(View.INVISIBLE);
		}

		// the city name is requested without its last character
		RequestManager.getInstance().requestWeatherForPointCity(cityName.substring(0,cityName.length()-1), new OnWeatherListener() {
			@Override
			public void onWeatherSuccess(Weather weather) {
				// A holder recycled for another city before this answer came keeps that city's row.
				if (!TextUtils.equals(holder.mTvCity.getText(), cityName)) {
					return;
				}
				// A null or empty future list leaves the temperature, weather text and icon as the
				// recycled holder last showed them.
				final List<Weather.ResultBean.FutureBean> future = weather.getResult().getFuture();
				if (future != null && future.size()>0){
					Weather.ResultBean.FutureBean futureBean = future.get(0);
					holder.mTvTemp.setText(futureBean.getTemperature());
					holder.mTvWeather.setText(futureBean.getWeather());
					// A thinkTime result of 0 selects the night weather id, and any other value
					// selects the day id.
					int flag = Utils.thinkTime(ctx);
					String wid = flag == 0 ? futureBean.getWid().getNight() : futureBean.getWid().getDay();
					// The first Suit whose wid equals the chosen id sets the icon; with no match
					// the image view keeps its previous picture.
					for (Suit suit : mSuits){
						if (TextUtils.equals(wid,suit.getWid())){
							holder.mIvWeather.setImageResource(Utils.getResourceId(ctx, suit.getResName()));
							break;
						}
					}
				}
			}

			@Override
			public void onWeatherFail(int code, String msg) {

			}
		});

		holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DeleteCityDialog(ctx, new AddCityDialog.OnRemoteListener() {
					@Override
					public void onRemoteSuccess() {
						// Removes the entry at the position captured when this row was bound,
						// deletes the city by name, then redraws every row.
						cityList.remove(position);
						CityController.getInstance(ctx).delete(cityName);
						notifyDataSetChanged();
					}
				}).show();
			}
		});

		holder.mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.onClick(cityName);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return cityList.size();
	}

	/**
	 * Caches the row's child views once per inflated layout, so binding does no lookups.
	 */
	class Holder extends RecyclerView.ViewHolder{

		private TextView mTvCity;
		private TextView mTvMark;
		private ImageView mIvWeather;
		private Button mBtnDelete;
		private TextView mTvTemp;
		private TextView mTvWeather;
		private RelativeLayout mLayout;

		public Holder(@NonNull View view) {

			super(view);
			mTvCity = view.findViewById(R.id.tv_city);
			mTvMark = view.findViewById(R.id.tv_mark);
			mIvWeather = view.findViewById(R.id.iv_weather);
			mTvTemp = view.findViewById(R.id.tv_temperature);
			mTvWeather = view.findViewById(R.id.tv_weather_status);
			mBtnDelete = view.findViewById(R.id.delete_btn);
			mLayout = view.findViewById(R.id.rl_layout);

		}

	}

	public void setListener(OnClickListener listener){
		this.listener = listener;
	}

	public interface OnClickListener{
		void onClick(String cityName);
	}

}
