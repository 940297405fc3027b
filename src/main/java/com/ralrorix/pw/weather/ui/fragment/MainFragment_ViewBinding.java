/*
 * Connects MainFragment's annotated view fields to views found by id under a given root view, and
 * routes clicks on iv_add to onViewClicked. The constructor performs every lookup at once. unbind
 * reverses that work by clearing the fields and the click listener, and it can succeed only once
 * per binding.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View ivAddView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view of the given type under that id; the string names the field in
    // the error raised when it is missing.
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
    target.mTvTodayWeatherStatus = Utils.findRequiredViewAsType(source, R.id.tv_today_weather_status, "field 'mTvTodayWeatherStatus'", TextView.class);
    target.mTvDirectWind = Utils.findRequiredViewAsType(source, R.id.tv_direct_wind, "field 'mTvDirectWind'", TextView.class);
    target.mTvPowerWind = Utils.findRequiredViewAsType(source, R.id.tv_power_wind, "field 'mTvPowerWind'", TextView.class);
    target.mTvHumidityValue = Utils.findRequiredViewAsType(source, R.id.tv_humidity_value, "field 'mTvHumidityValue'", TextView.class);
    target.mTvAqiValue = Utils.findRequiredViewAsType(source, R.id.tv_aqi_value, "field 'mTvAqiValue'", TextView.class);
    target.mTvAqiStatus = Utils.findRequiredViewAsType(source, R.id.tv_aqi_status, "field 'mTvAqiStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // iv_add is fetched once as a plain View so it can both fill mIvAdd as a TextView and carry
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", TextView.class);
    ivAddView = view;
    // Clicks pass through a debouncing listener before being forwarded, which filters out rapid
    // repeat taps on the add button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTempSymbol = Utils.findRequiredViewAsType(source, R.id.tv_temp_symbol, "field 'mTvTempSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailAddress = null;
    target.mTvCity = null;
    target.mTvTemperature = null;
    target.mTvTodayWeatherStatus = null;
    target.mTvDirectWind = null;
    target.mTvPowerWind = null;
    target.mTvHumidityValue = null;
    target.mTvAqiValue = null;
    target.mTvAqiStatus = null;
    target.mRecyclerView = null;
    target.mIvAdd = null;
    target.mTvTempSymbol = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
