/*
 * Checks what MainActivity shows for the device's location, for a city the weather service
 * rejects, and for a city named by the "cityName" extra, plus the AQI band names. Before each test
 * the launcher is run, and the test waits for all twelve rows of the weather-id table, because the
 * forecast icons are looked up by those names. The located city is saved as the default city. A
 * city given by the extra is shown without being saved.
 */
package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralrorix.pw.weather.db.CityController;
import com.ralrorix.pw.weather.entity.db.City;
import com.ralrorix.pw.weather.ui.activity.LauncherActivity;
import com.ralrorix.pw.weather.ui.activity.MainActivity;
import com.ralrorix.pw.weather.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** The weather where the device is, and the weather of a saved city. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Indexed by DayOfWeek value minus 1: Monday (1) gives 周一 at index 0, and Sunday (7) gives 周日
     * at index 6.
     */
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Before
    public void boot() throws Exception {
        Device.boot();
        Device.agreed();
        // The weather-id table that the start fills, for the forecast icons.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Device.waitFor(() -> com.ralrorix.pw.weather.db.DbController
                .getInstance(RuntimeEnvironment.getApplication()).searAll().size() == 12);
    }

    @Test
    public void weatherHereFillsTheScreenAndSavesTheDefaultCity() {
        // Set before MainActivity is built, since the screen's city and district (北京市, 海淀区) come
        // from this fix.
        Device.locate(39.98, 116.31, "北京市", "海淀区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.waitFor(() -> !TextUtils.isEmpty(Device.text(main, R.id.tv_aqi_status)));
        assertEquals("北京市", Device.text(main, R.id.tv_city));
        assertEquals("海淀区", Device.text(main, R.id.tv_detail_address));
        assertEquals("4", Device.text(main, R.id.tv_temperature));
        assertEquals("晴", Device.text(main, R.id.tv_today_weather_status));
        assertEquals("西北风", Device.text(main, R.id.tv_direct_wind));
        assertEquals("3级", Device.text(main, R.id.tv_power_wind));
        assertEquals("28%", Device.text(main, R.id.tv_humidity_value));
        assertEquals("46", Device.text(main, R.id.tv_aqi_value));
        assertEquals("优", Device.text(main, R.id.tv_aqi_status));
        // The ℃ mark beside the temperature is visible once the value is filled.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_temp_symbol).getVisibility());

        // The located city is the only saved city and is marked as the default.
        List<City> saved = CityController.getInstance(main).searAll();
        assertEquals(1, saved.size());
        assertEquals("北京市", saved.get(0).getCity());
        assertTrue(saved.get(0).getIsDefault());

        // Five days from today: weekday, the date without its year, weather, temperature, wind.
        RecyclerView future = main.findViewById(R.id.recycler);
        // The adapter holds five days, but the loop below checks only the rows laid out, which can
        // be fewer.
        assertEquals(5, future.getAdapter().getItemCount());
        LocalDate today = LocalDate.now();
        for (int i = 0; i < future.getChildCount(); i++) {
            View row = future.getChildAt(i);
            // Row i is today plus i days, so the list starts at today; a 5 March row shows 03-05.
            LocalDate day = today.plusDays(i);
            assertEquals(WEEK[day.getDayOfWeek().getValue() - 1], Device.text(row, R.id.tv_week));
            assertEquals(day.format(DateTimeFormatter.ofPattern("MM-dd")), Device.text(row, R.id.tv_date));
            assertTrue(Device.text(row, R.id.tv_temperature).endsWith("℃"));
        }
        assertEquals("晴", Device.text(future.getChildAt(0), R.id.tv_weather_status));
        assertEquals("西北风", Device.text(future.getChildAt(0), R.id.tv_direct_wind));
        // The second day is 晴转多云: day icon 00, night icon 01.
        ImageView icon = future.getChildAt(1).findViewById(R.id.iv_weather);
        // thinkTime 0 selects the night icon wid01, and any other value selects the day icon
        // wid00; the name is resolved to a drawable id and compared with the id the icon was
        // created from.
        String wid = Utils.thinkTime(main) == 0 ? "wid01" : "wid00";
        assertEquals(Utils.getResourceId(main, wid), shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCityTheServiceDoesNotKnowShowsItsReason() {
        Device.locate(29.65, 91.13, "拉萨市", "城关区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for any toast, then requires it to be the service's reason; the city text from the
        // location stays in place.
        Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("错误的查询城市名", ShadowToast.getTextOfLatestToast());
        assertEquals("拉萨市", Device.text(main, R.id.tv_city));
    }

    @Test
    public void aSavedCityNamedByTheExtraShowsItsWeather() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("cityName", "南京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Checked before any wait: the city name from the extra is shown at once, ahead of the
        // weather reply.
        assertEquals("南京市", Device.text(main, R.id.tv_city));
        Device.waitFor(() -> !TextUtils.isEmpty(Device.text(main, R.id.tv_aqi_status)));
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // Opening a city by the extra saves nothing, so the city table stays empty.
        assertTrue(CityController.getInstance(main).searAll().isEmpty());
    }

    @Test
    public void aqiBands() {
        // Each band is tested at both its edges, for example 50 gives 优 and 51 gives 良; the
        // message "aqi N" names the value that failed.
        int[] aqi = {0, 50, 51, 100, 101, 150, 151, 200, 201, 300, 301};
        String[] band = {"优", "优", "良", "良", "轻度污染", "轻度污染", "中度污染", "中度污染", "重度污染", "重度污染", "严重污染"};
        for (int i = 0; i < aqi.length; i++) {
            assertEquals("aqi " + aqi[i], band[i], Utils.parseAqi(aqi[i]));
        }
    }
}
