/*
 * Answers each startLocation with a single report built from the platform's last known location
 * and Geocoder, unlike the AMap SDK, which by default keeps locating at the option's interval
 * until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap location SDK's client, backed by the device: startLocation takes the
 * newest last known location of the platform's providers, names its city and district with the
 * platform Geocoder, and reports once to the listener on the main thread. stopLocation and
 * onDestroy drop a report that has not run yet.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(locate());
            }
        }
    };
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        mainHandler.removeCallbacks(locateTask);
        mainHandler.post(locateTask);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location fix = lastKnownLocation();
        if (fix == null) {
            AMapLocation result = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            result.setError(AMapLocation.ERROR_NO_FIX, "获取位置失败：设备没有可用的定位结果");
            return result;
        }
        AMapLocation result = new AMapLocation(fix);
        if (!option.isMockEnable() && fix.isFromMockProvider()) {
            result.setError(AMapLocation.ERROR_MOCK, "定位结果来自模拟位置，已拒绝");
            return result;
        }
        if (!option.isNeedAddress()) {
            return result;
        }
        Address address = null;
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                address = list.get(0);
            }
        } catch (Exception e) {
            result.setError(AMapLocation.ERROR_NO_ADDRESS, "地址解析失败：" + e.getMessage());
            return result;
        }
        String city = address == null ? null : address.getLocality();
        if (address != null && TextUtils.isEmpty(city)) {
            city = address.getAdminArea();
        }
        if (TextUtils.isEmpty(city)) {
            result.setError(AMapLocation.ERROR_NO_ADDRESS, "地址解析失败：没有该位置的地址");
            return result;
        }
        result.setCity(city);
        result.setDistrict(address.getSubLocality());
        return result;
    }

    /**
     * The newest fix of the providers that the mode allows; a provider that is missing or not
     * permitted counts as having none.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers;
        switch (option.getLocationMode()) {
            case Battery_Saving:
                providers = new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
                break;
            case Device_Sensors:
                providers = new String[]{LocationManager.GPS_PROVIDER};
                break;
            default:
                providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                        LocationManager.PASSIVE_PROVIDER};
                break;
        }
        Location best = null;
        for (String provider : providers) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                location = null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
