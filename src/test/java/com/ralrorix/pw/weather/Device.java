/*
 * Holds static helpers that every test calls from its own thread. boot must run first in each
 * @Before: it nulls the app's singleton fields and resets flags and lists, so getInstance calls
 * build fresh objects. The text and showsAd helpers read views. locate and answerPermissions feed
 * data to the platform's shadows. waitFor, tap and pass advance the main looper, where network
 * answers and delayed ad closes run. open and nextStarted turn a captured intent into a running
 * activity, and screenshot renders a window to a file.
 */
package com.ralrorix.pw.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.ralrorix.pw.weather.apiserver.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part for the tests and the start command: the stand-in API server, a location
 * fix with its address, the answer to a permission prompt, the passing of time on the main thread,
 * and a fresh process (the app's singletons start empty again for each test).
 */
public final class Device {

    private Device() {
    }

    /** A new process: starts the API server and drops what the previous test left in static fields. */
    public static Application boot() throws Exception {
        ApiServer.start();
        // Each pair names a class and one of its static fields; the field is nulled by reflection
        // so the next getInstance builds a new object, and a missing class or field makes boot
        // throw.
        String[][] singletons = {
                {"com.ralrorix.pw.weather.db.CityController", "dbController"},
                {"com.ralrorix.pw.weather.db.ProvinceController", "dbController"},
                {"com.ralrorix.pw.weather.db.DbController", "dbController"},
                {"com.ralrorix.pw.weather.ad.util.SharedPreUtils", "sInstance"},
                {"com.ralrorix.pw.weather.ad.helper.RewardVideoHelper", "instance"},
                {"com.ralrorix.pw.weather.ad.helper.InformationFlowHelper", "instance"},
                {"com.ralrorix.pw.weather.ad.helper.InformationLeftFlowHelper", "instance"},
                {"com.ralrorix.pw.weather.ad.helper.BannerHelper", "instance"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
        };
        for (String[] s : singletons) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Butterknife switches this static flag off after a bound click and back on through a
        // posted runnable; forcing it to true keeps a flag left off by the last test from
        // swallowing this test's first click.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        com.ralrorix.pw.weather.ad.util.Constants.AD_JRTT_OFF = false;
        // An empty list makes the launcher build the signs again with their starting lock flags.
        com.ralrorix.pw.weather.util.Seal.setConstellationList(new java.util.ArrayList<>());
        DeviceGeocoderShadow.addresses.clear();
        return RuntimeEnvironment.getApplication();
    }

    /** The user agreed to the policy on an earlier start, so no policy dialog covers the screen. */
    public static void agreed() {
        // Stores true under IS_FIRST_START; MainScreenTest shows that MainActivity skips the
        // policy dialog once this is set.
        com.ralrorix.pw.weather.ad.util.SharedPreUtils.getInstance()
                .putBoolean(com.ralrorix.pw.weather.ad.util.Constants.IS_FIRST_START, true);
    }

    /** The text of a TextView found below the given view. */
    public static String text(View root, int id) {
        // Throws a ClassCastException if the id names a view that is not a TextView, and a
        // NullPointerException if no view below root has that id.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a TextView in the activity. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Whether an ad stand-in's placeholder (a view reading 广告) shows inside the view. */
    public static boolean showsAd(View view) {
        if (view instanceof android.widget.TextView) {
            // getText returns a CharSequence that may be a Spanned, so contentEquals compares the
            // characters where String.equals would fail.
            return "广告".contentEquals(((android.widget.TextView) view).getText());
        }
        // Searches depth-first and returns at the first match; a null view or a plain non-text
        // view gives false.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsAd(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Gives the device a last known GPS fix and the address its geocoder names for it. */
    public static void locate(double lat, double lon, String city, String district) {
        Application app = RuntimeEnvironment.getApplication();
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        loc.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        // The same name fills both admin area and locality; each call appends another address, and
        // the geocoder answers with the first ones in order.
        Address a = new Address(Locale.CHINA);
        a.setAdminArea(city);
        a.setLocality(city);
        a.setSubLocality(district);
        DeviceGeocoderShadow.addresses.add(a);
    }

    /** Answers the activity's last permission prompt: all granted, or all denied. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        // Drops the intent that started the permission prompt, so that later
        // getNextStartedActivity calls see only the app's own starts.
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        int[] results = new int[req.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting on the application shadow before the callback means a permission check made
            // inside onRequestPermissionsResult already sees the grant; a denial leaves the
            // granted set unchanged.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        }
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    /** Lets the main thread run (network answers arrive on it) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is tested before any idling, so one that already holds returns at once;
        // otherwise there are at most 501 rounds of idle plus 20 ms sleep, about 10 s, before the
        // AssertionError.
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            if (tries > 500) {
                throw new AssertionError("timed out waiting on the main thread");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives background threads time to post their answers to the main
                // looper before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A tap: clicks the view, then lets the main thread run (bound clicks ignore a second tap until then). */
    public static void tap(View view) {
        view.performClick();
        // The idle runs Butterknife's posted re-enable, so the next bound click is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main thread (ad stand-ins close after a few seconds). */
    public static void pass(long seconds) {
        // idleFor moves the looper's clock forward and runs every task that falls due in that
        // window, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Waits for the next activity that this one starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps each intent it polls, so the first non-null one
        // is returned; no intent within waitFor's limit throws its AssertionError.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    public static Activity open(Intent intent) throws Exception {
        // A component naming a class that is not an Activity fails here with a ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lays the window out at a phone's size and saves what it shows as a PNG under target/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        // Idles first so that queued updates are on screen before the layout at 1080 × 1920.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        int w = 1080;
        int h = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The shot.dir system property replaces target; the directory must already exist, because
        // FileOutputStream does not create it.
        File out = new File(System.getProperty("shot.dir", "target"), name);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
