/*
 * Replaces Geocoder.getFromLocation under Robolectric so that every Geocoder answers from one
 * static list, whatever coordinates it is asked about.
 */
package com.ralrorix.pw.weather;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder in the tests and the start command: it answers the addresses that the test
 * gives the device (Robolectric's own Geocoder shadow keeps its answer per instance, and the
 * location stand-in makes its own Geocoder).
 */
@Implements(Geocoder.class)
public class DeviceGeocoderShadow {

    /**
     * Shared by every Geocoder; Device.locate appends to it and Device.boot clears it.
     */
    public static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Returns a copy of the first maxResults entries, e.g. 1 of 2 stored addresses gives the
        // first; an empty list gives an empty answer.
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
