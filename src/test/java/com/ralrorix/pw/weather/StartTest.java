/*
 * Checks the start of the app on a booted device. LauncherActivity fills the twelve-row weather-id
 * table and the constellation list, asks for permissions, and then picks the next screen from the
 * service's switch and the COOPEN value it keeps in shared values. Granting leads to a splash, and
 * denying leads to the app's settings page. Below API 23 no prompt is shown at all. Each splash
 * screen is also opened on its own and must show its ad, then start MainActivity.
 */
package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import android.app.Activity;
import android.content.Intent;

import com.ralrorix.pw.weather.ad.activity.SplashBaiduActivity;
import com.ralrorix.pw.weather.ad.activity.SplashJrttActivity;
import com.ralrorix.pw.weather.ad.activity.SplashTencentActivity;
import com.ralrorix.pw.weather.ad.util.Tool;
import com.ralrorix.pw.weather.ui.activity.MainActivity;
import com.ralrorix.pw.weather.db.DbController;
import com.ralrorix.pw.weather.entity.Constellation;
import com.ralrorix.pw.weather.entity.db.Suit;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.ui.activity.LauncherActivity;
import com.ralrorix.pw.weather.util.Seal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The start through LauncherActivity and the splash screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void launcherFillsTablesAsksPermissionsAndOpensTheSplash() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        DbController db = DbController.getInstance(launcher);
        // The table is not full as soon as setup returns, so the test polls until all 12 rows
        // exist; checking the size at once could see fewer.
        Device.waitFor(() -> db.searAll().size() == 12);
        Suit first = db.searAll().get(0);
        // Each row's resource name is "wid" followed by its own id.
        assertEquals("wid" + first.getWid(), first.getResName());

        List<Constellation> signs = Seal.getConstellationList();
        assertEquals(12, signs.size());
        assertEquals("白羊座", signs.get(0).getName());
        int unlocked = 0;
        for (Constellation c : signs) {
            unlocked += c.isLock() ? 0 : 1;
        }
        // Of the twelve signs, exactly two come unlocked.
        assertEquals(2, unlocked);

        Device.answerPermissions(launcher, true);
        Intent next = Device.nextStarted(launcher);
        // The service's switch is 1 and nothing is stored yet: the Pangolin splash comes first.
        assertEquals(SplashJrttActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void coopenRotationAndSwitchPickTheNextScreen() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(launcher).getNextStartedActivity(); // the permission prompt
        // Starts the rotation from a known value instead of whatever an earlier run left stored.
        Tool.setShareValue("COOPEN", 0);
        // Switch 0: MainActivity opens directly, yet COOPEN still moves from 0 to 1.
        launcher.onOffSuccess(0);
        assertEquals(MainActivity.class.getName(), Device.nextStarted(launcher).getComponent().getClassName());
        assertEquals(1, Tool.getShareValue("COOPEN"));
        // Switch 1 with 1 stored picks the Tencent splash and stores 3; the next call, with 3
        // stored, picks Pangolin and stores 1, so the two splashes alternate.
        launcher.onOffSuccess(1);
        assertEquals(SplashTencentActivity.class.getName(), Device.nextStarted(launcher).getComponent().getClassName());
        assertEquals(3, Tool.getShareValue("COOPEN"));
        launcher.onOffSuccess(1);
        assertEquals(SplashJrttActivity.class.getName(), Device.nextStarted(launcher).getComponent().getClassName());
        assertEquals(1, Tool.getShareValue("COOPEN"));
        // A switch request that fails (no network) still moves on, with the switch off.
        launcher.onOffFail(RequestManager.ERROR_NETWORK, "网络错误");
        // From a stored 1 the failure opens the Tencent splash and stores 3, the same as a
        // successful switch of 1 would.
        assertEquals(SplashTencentActivity.class.getName(), Device.nextStarted(launcher).getComponent().getClassName());
        assertEquals(3, Tool.getShareValue("COOPEN"));
    }

    /** Below API 23 permissions come with the install: no prompt, the switch request starts at once. */
    @Test
    public void belowApi23TheLauncherMovesOnWithoutAPrompt() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed only around setup and put back in finally, so other tests in the same
        // run see the real level even if setup throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        Activity launcher;
        try {
            launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The first intent started is already the splash; in the other tests the first one is the
        // permission prompt.
        assertEquals(SplashJrttActivity.class.getName(), Device.nextStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void randomNumbersReachBothBounds() {
        Set<Integer> seen = new HashSet<>();
        // 200 draws of getRandomNum(0, 1); the set must be exactly {0, 1}, which shows that both
        // bounds are inclusive and no other value appears.
        for (int i = 0; i < 200; i++) {
            seen.add(Tool.getRandomNum(0, 1));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), seen);
    }

    @Test
    public void aDeniedPermissionOpensTheAppSettingsAndCloses() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Device.answerPermissions(launcher, false);
        // Denial starts the details page of this very app, with data "package:" plus the package
        // name, and the launcher finishes.
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + launcher.getPackageName(), settings.getData().toString());
        assertTrue(launcher.isFinishing());
    }

    /** Each splash screen shows its ad stand-in, then opens MainActivity. */
    @Test
    public void splashScreensShowTheirAdThenOpenMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The three permissions are granted before any splash is opened; the loop then expects
        // each splash to show its ad with no permission answer in between.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Indexed in step with splashes: the Pangolin and Tencent splashes hold their ad in
        // splash_container, Baidu in adsRl.
        int[] containers = {R.id.splash_container, R.id.splash_container, R.id.adsRl};
        Class<?>[] splashes = {SplashJrttActivity.class, SplashTencentActivity.class, SplashBaiduActivity.class};
        for (int i = 0; i < splashes.length; i++) {
            Activity splash = Device.open(new Intent(app, splashes[i]));
            assertTrue(Device.showsAd(splash.findViewById(containers[i])));
            Device.pass(3);
            assertEquals(MainActivity.class.getName(), Device.nextStarted(splash).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }
}
