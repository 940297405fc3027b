/*
 * Walks the app from LauncherActivity along the chain of activities each screen starts until a
 * MainActivity is open. It then waits for the weather to be drawn, prints the city, today's
 * values, wind, humidity, AQI and the forecast rows, and saves a screenshot. Device.boot and
 * Device.locate run first, so every screen is built on the prepared device with the Beijing fix.
 * The loop follows whatever intent each screen starts, so a change in the splash order needs no
 * change here.
 */
package com.ralrorix.pw.weather;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ralrorix.pw.weather.ui.activity.LauncherActivity;
import com.ralrorix.pw.weather.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app from its launcher on a device that this class plays,
 * and prints what the weather screen shows. Not a test: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.boot();
        Device.locate(39.98, 116.31, "北京市", "海淀区");
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("started " + screen.getClass().getSimpleName());
        // Answering yes lets the launcher move past its permission prompt to its next screen, as
        // StartTest also checks.
        Device.answerPermissions(screen, true);
        while (!(screen instanceof MainActivity)) {
            Intent next = Device.nextStarted(screen);
            screen = Device.open(next);
            System.out.println("-> " + screen.getClass().getSimpleName());
            // Lets each screen's delayed step run; a splash, for one, starts MainActivity only
            // after this pass.
            Device.pass(3);
        }
        Activity main = screen;
        // The AQI band is taken as the sign that the weather has been drawn; reading the fields
        // earlier could print blanks.
        Device.waitFor(() -> !TextUtils.isEmpty(Device.text(main, R.id.tv_aqi_status)));
        Device.screenshot(main, "weather.png");
        System.out.println("城市: " + Device.text(main, R.id.tv_city) + " " + Device.text(main, R.id.tv_detail_address));
        System.out.println("温度: " + Device.text(main, R.id.tv_temperature) + "℃  " + Device.text(main, R.id.tv_today_weather_status));
        System.out.println("风: " + Device.text(main, R.id.tv_direct_wind) + " " + Device.text(main, R.id.tv_power_wind));
        System.out.println("湿度: " + Device.text(main, R.id.tv_humidity_value));
        System.out.println("AQI: " + Device.text(main, R.id.tv_aqi_value) + " " + Device.text(main, R.id.tv_aqi_status));
        RecyclerView future = main.findViewById(R.id.recycler);
        // getChildCount counts only the rows laid out, so fewer than the adapter's five days may
        // be printed.
        for (int i = 0; i < future.getChildCount(); i++) {
            View row = future.getChildAt(i);
            System.out.println("预报: " + Device.text(row, R.id.tv_week) + " " + Device.text(row, R.id.tv_date) + " "
                    + Device.text(row, R.id.tv_weather_status) + " " + Device.text(row, R.id.tv_temperature) + " "
                    + Device.text(row, R.id.tv_direct_wind));
        }
        System.out.println("screenshot: target/weather.png");
    }
}
