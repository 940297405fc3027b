package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's options, read by the device stand-in AMapLocationClient.
 * The mode picks the platform providers, needAddress asks the Geocoder for city and district, and
 * mockEnable false rejects fixes from mock providers. Interval, time-out and cache are kept only:
 * the stand-in reports once per startLocation from the last known location.
 */
public class AMapLocationClientOption {

    /** Where the location is used. */
    public enum AMapLocationPurpose {
        SignIn, Transport, Sport
    }

    /** Which providers give the fix: network only, GPS only, or both. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationPurpose locationPurpose = AMapLocationPurpose.SignIn;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean mockEnable = true;
    private long httpTimeOut = 30000;
    private boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isMockEnable() {
        return mockEnable;
    }
}
