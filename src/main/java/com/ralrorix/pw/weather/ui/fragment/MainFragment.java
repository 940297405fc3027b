/*
 * Shows current weather and a forecast grid for one city. The city comes from a "cityName" extra
 * on the host activity's intent. When that extra is absent, it comes from AMap location fixes,
 * which pass through mHandler so the city is saved as the default City before a weather request is
 * made. RequestManager answers through onWeatherSuccess or onWeatherFail, and success fills the
 * text views and refills the list behind the grid adapter. The location client is started in
 * onStart, stopped in onStop and released in onDestroy.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ad.util.SharedPreUtils;
import com.ralrorix.pw.weather.db.CityController;
import com.ralrorix.pw.weather.dialog.UserPolicyDialog;
import com.ralrorix.pw.weather.entity.Weather;
import com.ralrorix.pw.weather.entity.db.City;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnWeatherListener;
import com.ralrorix.pw.weather.ui.activity.CityManagerActivity;
import com.ralrorix.pw.weather.ui.adapter.GridViewAdapter;
import com.ralrorix.pw.weather.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements OnWeatherListener {

    @BindView(R.id.tv_detail_address)
    TextView mTvDetailAddress;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_temperature)
    TextView mTvTemperature;
    @BindView(R.id.tv_today_weather_status)
    TextView mTvTodayWeatherStatus;
    @BindView(R.id.tv_direct_wind)
    TextView mTvDirectWind;
    @BindView(R.id.tv_power_wind)
    TextView mTvPowerWind;
    @BindView(R.id.tv_humidity_value)
    TextView mTvHumidityValue;
    @BindView(R.id.tv_aqi_value)
    TextView mTvAqiValue;
    @BindView(R.id.tv_aqi_status)
    TextView mTvAqiStatus;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add)
    TextView mIvAdd;
    @BindView(R.id.tv_temp_symbol)
    TextView mTvTempSymbol;
    /**
     * Stays null when a city name arrives in the intent, so the checks in onStart, onStop and
     * onDestroy skip it in that case.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Forecast entries shown by the grid; the same list object is handed to the adapter and later
     * cleared and refilled in place.
     */
    private List<Weather.ResultBean.FutureBean> mFutureList = new ArrayList<>();
    private GridViewAdapter mGridViewAdapter;
    private AMapLocationListener mLocationListener;
    private String cityName;
    private String TAG = "MainFragment";

    /**
     * Created with no Looper argument, so it is tied to the thread that constructs the fragment;
     * location fixes are turned into view updates here.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The listener in initLocation is the only code in this class that posts to mHandler,
            // and it posts only fixes with error code 0, so msg.obj is an AMapLocation.
            AMapLocation aMapLocation = (AMapLocation) msg.obj;
            String city = aMapLocation.getCity();
            if (TextUtils.isEmpty(city)){
                mTvCity.setText("暂无获取到位置信息");
            }else {
                insertDB(aMapLocation);
                mTvCity.setText(city);
                String detailAddress = aMapLocation.getDistrict();
                mTvDetailAddress.setText(detailAddress);
                // Drops the final character of the city name before the request, so a
                // four-character name is sent as its first three; the emptiness check above
                // ensures the length is at least 1.
                RequestManager.getInstance().requestWeatherForPointCity(city.substring(0,city.length() - 1),MainFragment.this);
            }
        }
    };

    /**
     * Records the located city as the default entry through CityController; this runs on every
     * successful fix, so with the 60-second interval it can run many times.
     */
    private void insertDB(AMapLocation aMapLocation) {
        City city = new City();
        city.setCity(aMapLocation.getCity());
        city.setIsDefault(true);
        CityController.getInstance(getContext()).insert(city);
    }

    @Override
    protected void processLogic() {
        super.processLogic();

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initAdapter();
        // The policy dialog appears whenever the stored IS_FIRST_START flag is false, including
        // when the flag was never written, since false is the default passed here.
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START,false)){
            UserPolicyDialog dialog = new UserPolicyDialog(getContext(),null);
            dialog.show();
        }
    }

    /**
     * Only iv_add is bound to this handler, so the switch has a single case, which opens the city
     * manager.
     */
    @OnClick(R.id.iv_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(getContext(), CityManagerActivity.class));
                break;
        }
    }
    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        // A non-empty extra skips location entirely and applies the same last-character trim as
        // mHandler; isEmpty rules out the zero-length case where substring would throw.
        cityName = getActivity().getIntent().getStringExtra("cityName");
        Logger.outPut(TAG,"cityName = " + cityName);
        if (TextUtils.isEmpty(cityName)){
            initLocation();
        }else {
            mTvCity.setText(cityName);
            RequestManager.getInstance().requestWeatherForPointCity(cityName.substring(0,cityName.length() - 1),this);
        }
    }

    @Override
    public void onWeatherSuccess(Weather result) {
        fillToView(result);
    }

    @Override
    public void onWeatherFail(int errCode, String errInfo) {
        // Shows only the error text; the views keep whatever they showed before.
        Toast.makeText(getContext(), errInfo, Toast.LENGTH_SHORT).show();
    }

    private void initLocation(){

        // Null callbacks are ignored and fixes with a non-zero error code are only logged, so the
        // city view keeps its layout text until a good fix arrives.
        mLocationListener = aMapLocation -> {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    mHandler.obtainMessage(0,aMapLocation).sendToTarget();
                } else {
                    Log.e(TAG, "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };
        //初始化AMapLocationClient，并绑定监听器
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位场景
         */
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a new fix about every 60000 ms (60 s) while the client is started.
        option.setInterval(60000);
        option.setNeedAddress(true);//设置返回地址信息
        option.setMockEnable(false);//不允许模拟位置
        option.setHttpTimeOut(20000);//设置网络请求超时时间
        option.setLocationCacheEnable(false); //不使用缓存定位
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();//先停止定位任务
            mLocationClient.startLocation();
        }
    }

    private void initAdapter() {
        // Uses five columns, so five forecast entries fill one row and a sixth starts a second
        // row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mGridViewAdapter = new GridViewAdapter(getContext(), mFutureList);
        mRecyclerView.setAdapter(mGridViewAdapter);
    }


    private void fillToView(Weather result) {
        Weather.ResultBean.RealtimeBean realtime = result.getResult().getRealtime();
        // When realtime is null, every realtime view keeps its previous text, but the forecast
        // list below is still refreshed.
        if (realtime != null) {
            mTvTemperature.setText(realtime.getTemperature());
            mTvTodayWeatherStatus.setText(realtime.getInfo());
            // The degree symbol stays hidden until the first realtime result arrives.
            mTvTempSymbol.setVisibility(View.VISIBLE);
            String direct = realtime.getDirect();
            if (!TextUtils.isEmpty(direct)) {
                mTvDirectWind.setText(direct);
            } else {
                mTvDirectWind.setText("暂无数据");
            }

            String power = realtime.getPower();
            if (!TextUtils.isEmpty(power)) {
                mTvPowerWind.setText(power);
            } else {
                mTvPowerWind.setText("暂无数据");
            }

            String humidity = realtime.getHumidity();
            if (!TextUtils.isEmpty(humidity)) {
                // Appends a percent sign, so "65" is shown as "65%".
                mTvHumidityValue.setText(humidity + "%");
            } else {
                mTvHumidityValue.setText("暂无数据");
            }

            String aqi = realtime.getAqi();
            if (!TextUtils.isEmpty(aqi)) {
                mTvAqiValue.setText(aqi);
                // aqi must parse as a base-10 int, or Integer.parseInt throws
                // NumberFormatException. Utils.parseAqi turns the number into a status label, and
                // an empty label hides the status view while keeping its space.
                String aqiStatus = Utils.parseAqi(Integer.parseInt(aqi));
                if (!TextUtils.isEmpty(aqiStatus)) {
                    mTvAqiStatus.setText(aqiStatus);
                    mTvAqiStatus.setVisibility(View.VISIBLE);
                } else {
                    mTvAqiStatus.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no aqi value, the status view keeps whatever text and visibility it already
                // had.
                mTvAqiValue.setText("暂无数据");
            }
        }

        updateAdapter(result);
    }

    private void updateAdapter(Weather result) {
        List<Weather.ResultBean.FutureBean> future = result.getResult().getFuture();
        // Clearing and refilling, rather than reassigning the field, keeps the list instance the
        // adapter was built with; notifyDataSetChanged then redraws the whole grid.
        mFutureList.clear();
        mFutureList.addAll(future);
        mGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLocationClient != null) {
            // Fixes stopped in onStop start again when the fragment is visible again.
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            // Pauses fixes while the fragment is not visible; onStart resumes them.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mHandler != null) {
            // Dropping pending messages keeps a queued fix from reaching handleMessage after the
            // fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_main;
    }
}
