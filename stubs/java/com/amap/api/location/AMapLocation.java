package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix (device stand-in, see AMapLocationClient): the
 * platform's last known location plus the city and district its Geocoder names. An error code of 0
 * means a good fix; any other code comes with a message in getErrorInfo.
 */
public class AMapLocation extends Location {

    /** No location fix on the device (none of the providers has a last known location). */
    static final int ERROR_NO_FIX = 12;
    /** The Geocoder could not name the place of the fix. */
    static final int ERROR_NO_ADDRESS = 4;
    /** The fix came from a mock provider while the option forbids mock locations. */
    static final int ERROR_MOCK = 15;

    private String city;
    private String district;
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    void setDistrict(String district) {
        this.district = district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }
}
