/*
 * Exercises the constellation tab, the sign grid and the unlocking of a sign by reward video. Boot
 * and agreed run before every test, so no policy dialog covers the views, and the launcher
 * rebuilds the sign list that Seal holds. The grid's lock icons and Seal's lock flags are compared
 * after the video player finishes. One test registers this object on EventBus to record the
 * LockEvent and LockMoreEvent that RewardVideoActivity posts, and the last test calls
 * RequestManager directly.
 */
package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralrorix.pw.weather.ad.activity.RewardVideoActivity;
import com.ralrorix.pw.weather.ad.util.Tool;
import com.ralrorix.pw.weather.entity.db.http.Astro;
import com.ralrorix.pw.weather.event.LockEvent;
import com.ralrorix.pw.weather.event.LockMoreEvent;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnAstroListener;
import com.ralrorix.pw.weather.ui.activity.ConstellationChangeActivity;
import com.ralrorix.pw.weather.ui.activity.LauncherActivity;
import com.ralrorix.pw.weather.ui.activity.MainActivity;
import com.ralrorix.pw.weather.util.Seal;
import com.ralrorix.pw.weather.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The constellation fortune, changing the sign, and unlocking a sign by reward video. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
        Device.agreed();
        Robolectric.buildActivity(LauncherActivity.class).setup(); // builds the twelve signs
    }

    @Test
    public void fortuneOfAriesThenChangeToAnUnlockedSign() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_tl_indicator)).getTabAt(1).select();
        Device.waitFor(() -> Device.text(main, R.id.tv_all).endsWith("%"));
        assertEquals("85%", Device.text(main, R.id.tv_all));
        assertEquals("80%", Device.text(main, R.id.tv_health));
        assertEquals("75%", Device.text(main, R.id.tv_love));
        assertEquals("70%", Device.text(main, R.id.tv_money));
        assertEquals("90%", Device.text(main, R.id.tv_work));
        assertEquals("红色", Device.text(main, R.id.tv_color));
        assertEquals("狮子座", Device.text(main, R.id.tv_QFriend));
        assertEquals("7", Device.text(main, R.id.tv_numbers));
        // Only kept so the wait after the sign change can spot the new fortune by a different
        // summary, since the summary's exact text is never asserted.
        String ariesSummary = Device.text(main, R.id.tv_summary);
        assertFalse(ariesSummary.isEmpty());
        assertTrue(Device.showsAd(main.findViewById(R.id.fl_ad1)));
        assertTrue(Device.showsAd(main.findViewById(R.id.fl_ad2)));

        main.findViewById(R.id.tv_change_astro).performClick();
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(ConstellationChangeActivity.class.getName(), change.getComponent().getClassName());
        Activity grid = Device.open(change);
        RecyclerView signs = grid.findViewById(R.id.recycler);
        // Waits until at least six sign cells are laid out; only the first six are read.
        Device.waitFor(() -> signs.getChildCount() >= 6);
        // Index 1 is unlocked after boot, so clicking it picks the sign at once and finishes the
        // grid without a dialog.
        signs.getChildAt(1).findViewById(R.id.iv_astro).performClick(); // 金牛座
        assertTrue(grid.isFinishing());

        Device.waitFor(() -> !Device.text(main, R.id.tv_summary).equals(ariesSummary));
        ImageView banner = main.findViewById(R.id.iv_banner);
        // Compares resource ids: the one the drawable was created from against the one
        // Utils.getResourceId finds by name.
        assertEquals(Utils.getResourceId(main, "banner_jinniu"), shadowOf(banner.getDrawable()).getCreatedFromResId());
        ImageView icon = main.findViewById(R.id.iv_icon);
        assertEquals(Utils.getResourceId(main, "icon_jinniu"), shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLockedSignIsUnlockedByTheRewardVideo() throws Exception {
        Activity grid = Robolectric.buildActivity(ConstellationChangeActivity.class).setup().get();
        RecyclerView signs = grid.findViewById(R.id.recycler);
        Device.waitFor(() -> signs.getChildCount() >= 6);
        for (int i = 0; i < 6; i++) {
            int lock = signs.getChildAt(i).findViewById(R.id.iv_hint).getVisibility();
            // After a fresh boot only the first two signs are unlocked, so only their iv_hint lock
            // icons are INVISIBLE.
            assertEquals(i < 2 ? View.INVISIBLE : View.VISIBLE, lock);
        }
        signs.getChildAt(4).findViewById(R.id.iv_hint).performClick(); // 狮子座
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent video = shadowOf(grid).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        // The pos extra carries grid index 4, which is the sign the player is expected to unlock.
        assertEquals(4, video.getIntExtra("pos", -1));
        Activity player = Device.open(video);
        // Advancing the main looper's clock by 3 s lets the ad close itself, which finishes the
        // player.
        Device.pass(3);
        assertTrue(player.isFinishing());
        Device.waitFor(() -> signs.getChildAt(4).findViewById(R.id.iv_hint).getVisibility() == View.INVISIBLE);
        assertFalse(Seal.getConstellationList().get(4).isLock());
        // Unlocking one sign does not unlock its neighbour.
        assertTrue(Seal.getConstellationList().get(5).isLock());
    }

    /**
     * Filled only by the two handlers below while a test has this object registered; List.toString
     * gives a one-line record of event order.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLock(LockEvent event) {
        events.add("lock " + event.getPos());
    }

    @Subscribe
    public void onLockMore(LockMoreEvent event) {
        events.add("more");
    }

    @Test
    public void rewardVideoTakesTurnsBetweenTheSdksAndPos100MeansMore() {
        // Boot cleared EventBus's default instance, so getDefault creates the instance that the
        // players post to; registering before the first player starts keeps its event from being
        // missed.
        EventBus.getDefault().register(this);
        int[] pos = {3, 100, 7};
        // The VIDEO value expected after each player's setup alternates 1, 3, 1.
        int[] stored = {1, 3, 1};
        for (int i = 0; i < pos.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class).putExtra("pos", pos[i]);
            Activity player = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
            // No value stored yet reads as 3: Pangolin first, then Tencent, then Pangolin again.
            assertEquals(stored[i], Tool.getShareValue("VIDEO"));
            Device.pass(3);
            assertTrue(player.isFinishing());
        }
        // Position 100 posts a LockMoreEvent in place of a LockEvent; positions 3 and 7 each post
        // a lock event with their own position.
        assertEquals("[lock 3, more, lock 7]", events.toString());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void anUnknownSignIsAnsweredWithTheServiceError() {
        // Slot 0 takes the error code and slot 1 takes the message, or "success"; the wait polls
        // slot 1, so either callback ends it.
        Object[] failure = new Object[2];
        RequestManager.getInstance().requestConstellationList("猫咪座", new OnAstroListener() {
            @Override
            public void onAstroSuccess(Astro astro) {
                failure[1] = "success";
            }

            @Override
            public void onAstroFail(int errorCode, String msg) {
                failure[0] = errorCode;
                failure[1] = msg;
            }
        });
        Device.waitFor(() -> failure[1] != null);
        assertEquals(205701, failure[0]);
        assertTrue(((String) failure[1]).contains("猫咪座"));
    }
}
