/*
 * Drives the city manager and the add-city flow through Robolectric, using the app's database
 * controllers and the API server that Device.boot starts. Every test begins from a fresh boot. The
 * launcher activity is built, and the test waits until DbController holds twelve rows before it
 * touches any city. The first two tests insert cities directly through CityController and then
 * read what the manager's RecyclerView shows. The third walks through the province list, the
 * letter bar, the city list and the confirm dialog, then checks both the database and the manager
 * screen that was already open.
 */
package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ralrorix.pw.weather.db.CityController;
import com.ralrorix.pw.weather.db.DbController;
import com.ralrorix.pw.weather.db.ProvinceController;
import com.ralrorix.pw.weather.entity.db.City;
import com.ralrorix.pw.weather.ui.activity.AddCityActivity;
import com.ralrorix.pw.weather.ui.activity.CityActivity;
import com.ralrorix.pw.weather.ui.activity.CityManagerActivity;
import com.ralrorix.pw.weather.ui.activity.LauncherActivity;
import com.ralrorix.pw.weather.ui.activity.MainActivity;
import com.ralrorix.pw.weather.view.SwipeItemLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The city manager, and adding a city by province. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * Set in boot only after the launcher's twelve rows exist; the tests insert their cities
     * through it and read them back with searAll.
     */
    private CityController cities;

    @Before
    public void boot() throws Exception {
        Device.boot();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Polls through Device.waitFor, which idles the main looper between tries and gives up
        // after about 500 tries of 20 ms, until DbController reports exactly twelve rows.
        Device.waitFor(() -> DbController.getInstance(RuntimeEnvironment.getApplication()).searAll().size() == 12);
        cities = CityController.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an unsaved City carrying only a name and the default flag; every other field keeps
     * what the City constructor gives it.
     */
    private static City city(String name, boolean isDefault) {
        City city = new City();
        city.setCity(name);
        city.setIsDefault(isDefault);
        return city;
    }

    @Test
    public void managerListsDefaultFirstOpensAndDeletesByRow() {
        // Inserted as non-default, default, non-default, so the expected order 北京市, 南京市, 杭州市 can
        // only come from listing the default city first and keeping the rest in insertion order.
        cities.insert(city("南京市", false));
        cities.insert(city("北京市", true));
        cities.insert(city("杭州市", false));
        CityManagerActivity manager = Robolectric.buildActivity(CityManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        // A row count of three is not enough, because each row's temperature is filled only when
        // that city's weather answer arrives; the wait also needs every tv_temperature to end with
        // ℃.
        Device.waitFor(() -> list.getChildCount() == 3
                && Device.text(list.getChildAt(0), R.id.tv_temperature).endsWith("℃")
                && Device.text(list.getChildAt(1), R.id.tv_temperature).endsWith("℃")
                && Device.text(list.getChildAt(2), R.id.tv_temperature).endsWith("℃"));
        String[] order = {"北京市", "南京市", "杭州市"};
        for (int i = 0; i < order.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(order[i], Device.text(row, R.id.tv_city));
            // Only row 0, the default city, shows tv_mark; the other rows must be INVISIBLE, not
            // GONE, because the assertion compares the exact constant.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.tv_mark).getVisibility());
            assertNotNull(((android.widget.ImageView) row.findViewById(R.id.iv_weather)).getDrawable());
        }
        assertEquals("多云", Device.text(list.getChildAt(1), R.id.tv_weather_status));

        // The click goes to rl_layout inside the row, not to the row itself, and must start
        // MainActivity with the city's name in the cityName extra.
        list.getChildAt(1).findViewById(R.id.rl_layout).performClick();
        Intent open = shadowOf(manager).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("南京市", open.getStringExtra("cityName"));

        // A swipe to the left shows the row's delete button; yes in the dialog removes the city.
        SwipeItemLayout row = (SwipeItemLayout) list.getChildAt(1);
        // swipeLeft feeds the touch events to the RecyclerView, not to the row, so the list
        // dispatches them down to the SwipeItemLayout as a real finger would.
        swipeLeft(list, row);
        assertTrue(row.isOpen());
        row.findViewById(R.id.delete_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_yes).performClick();
        // Once the list has rebound, 杭州市 moves up into index 1; the loop below then confirms that
        // the delete reached CityController and not just the adapter.
        Device.waitFor(() -> list.getChildCount() == 2);
        assertEquals("杭州市", Device.text(list.getChildAt(1), R.id.tv_city));
        List<String> left = new ArrayList<>();
        for (City c : cities.searAll()) {
            left.add(c.getCity());
        }
        assertFalse(left.contains("南京市"));
        assertEquals(2, left.size());
    }

    /** A row recycled for another city before its answer came keeps the new city's weather. */
    @Test
    public void aLateAnswerDoesNotFillARowRecycledForAnotherCity() throws Exception {
        cities.insert(city("南京市", false));
        cities.insert(city("火星市", false)); // the service knows no weather for it and answers an error
        CityManagerActivity manager = Robolectric.buildActivity(CityManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        // Only row 0's temperature is awaited, because 火星市 gets an error answer and its
        // temperature never ends with ℃.
        Device.waitFor(() -> list.getChildCount() == 2
                && Device.text(list.getChildAt(0), R.id.tv_temperature).endsWith("℃"));

        RecyclerView.Adapter adapter = list.getAdapter();
        // A detached holder is created and bound straight through the adapter, so RecyclerView's
        // own recycling plays no part and the test alone decides the bind order.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        Thread.sleep(500); // 南京市's answer arrives and waits for the main thread
        // Rebinds the same holder to position 1 while 南京市's answer is still queued on the idle
        // main looper, which is what a recycled row looks like.
        adapter.bindViewHolder(holder, 1);
        Thread.sleep(500);
        // Draining the looper now delivers both queued answers; the holder must still show 火星市
        // with an empty temperature, so the late 南京市 answer must not have written into it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("火星市", Device.text(holder.itemView, R.id.tv_city));
        assertEquals("", Device.text(holder.itemView, R.id.tv_temperature));
    }

    private static void swipeLeft(RecyclerView list, View row) {
        // Touches the row's vertical centre, starting 10 px inside the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px, 10 ms apart, carry x from width−50 to width−410; the UP at t+120
        // ends the gesture 400 px left of where it began.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
    }

    @Test
    public void addCityByProvinceSavesItWithShiAndRefreshesTheManager() throws Exception {
        Device.agreed();
        CityManagerActivity manager = Robolectric.buildActivity(CityManagerActivity.class).setup().get();
        // The skip button starts the add-city screen; Device.open builds that screen from the
        // captured intent.
        manager.findViewById(R.id.skip).performClick();
        Activity add = Device.open(shadowOf(manager).getNextStartedActivity());
        ListView provinces = add.findViewById(R.id.listview);
        // The province adapter is set asynchronously, so the wait needs both a non-null adapter
        // and exactly five rows, the same count ProvinceController reports.
        Device.waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 5);
        assertEquals(5, ProvinceController.getInstance(add).queryAllProviceData().size());

        // Sorted by pinyin, with a letter header where the first letter changes.
        String[] names = {"北京", "广东", "江苏", "四川", "浙江"};
        String[] headers = {"B", "G", "J", "S", "Z"};
        for (int i = 0; i < names.length; i++) {
            // Passing a null convertView makes the adapter inflate a fresh row for each position,
            // so the header text and visibility are read as the adapter sets them, without any
            // layout pass.
            View row = provinces.getAdapter().getView(i, null, provinces);
            assertEquals(names[i], Device.text(row, R.id.tv_name));
            assertEquals(headers[i], Device.text(row, R.id.tv_py));
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_py).getVisibility());
        }

        // The letter bar jumps to the first province of a letter and shows the letter.
        View bar = add.findViewById(R.id.quickindexbar);
        // Treats the bar as 26 equal letter bands and touches the centre of the S band: 'S'−'A' is
        // 18, so y = height × 18.5 / 26.
        float y = bar.getHeight() * ('S' - 'A' + 0.5f) / 26;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("S", Device.text(add, R.id.tv_hint));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_hint).getVisibility());
        // S selects 四川, which is index 3 in the pinyin order above; the UP below hides the hint
        // again.
        assertEquals(3, provinces.getSelectedItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.INVISIBLE, add.findViewById(R.id.tv_hint).getVisibility());

        // 江苏 → its cities → 苏州 → yes.
        shadowOf(provinces).performItemClick(2);
        Intent toCities = shadowOf(add).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), toCities.getComponent().getClassName());
        Activity cityList = Device.open(toCities);
        ListView names2 = cityList.findViewById(R.id.listview);
        int suzhou = -1;
        // Finds 苏州 by its text rather than by a fixed index; if several rows match, the last one
        // wins.
        for (int i = 0; i < names2.getAdapter().getCount(); i++) {
            if ("苏州".equals(Device.text(names2.getAdapter().getView(i, null, names2), R.id.tv_name))) {
                suzhou = i;
            }
        }
        shadowOf(names2).performItemClick(suzhou);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("添加该城市成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cityList.isFinishing());
        // The list shows 苏州, but the saved name has 市 appended; get(0) is used because this test
        // saved no other city.
        assertEquals("苏州市", cities.searAll().get(0).getCity());
        RecyclerView managed = manager.findViewById(R.id.recycler_view);
        // The manager built at the start of the test shows the new city without being rebuilt.
        Device.waitFor(() -> managed.getChildCount() == 1);
        assertEquals("苏州市", Device.text(managed.getChildAt(0), R.id.tv_city));
    }
}
