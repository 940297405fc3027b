package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralrorix.pw.weather.ad.activity.SplashJrttActivity;
import com.ralrorix.pw.weather.db.DbController;
import com.ralrorix.pw.weather.entity.Constellation;
import com.ralrorix.pw.weather.entity.db.Suit;
import com.ralrorix.pw.weather.ui.activity.LauncherActivity;
import com.ralrorix.pw.weather.util.Seal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 1: the start through LauncherActivity. */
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
        Device.waitFor(() -> db.searAll().size() == 12);
        Suit first = db.searAll().get(0);
        assertEquals("wid" + first.getWid(), first.getResName());

        List<Constellation> signs = Seal.getConstellationList();
        assertEquals(12, signs.size());
        assertEquals("白羊座", signs.get(0).getName());
        int unlocked = 0;
        for (Constellation c : signs) {
            unlocked += c.isLock() ? 0 : 1;
        }
        assertEquals(2, unlocked);

        Device.answerPermissions(launcher, true);
        Intent next = Device.nextStarted(launcher);
        // The service's switch is 1 and nothing is stored yet: the Pangolin splash comes first.
        assertEquals(SplashJrttActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
