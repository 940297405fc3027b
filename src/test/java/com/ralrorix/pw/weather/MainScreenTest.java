/*
 * Checks MainActivity's five tabs and its two-press back exit, and shows that the user-policy
 * dialog appears only until it is agreed to. Each test boots afresh, so the first-start flag is
 * unset unless a test calls Device.agreed.
 */
package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.SharedPreUtils;
import com.ralrorix.pw.weather.dialog.ExitDialog;
import com.ralrorix.pw.weather.dialog.UserPolicyDialog;
import com.ralrorix.pw.weather.ui.activity.MainActivity;
import com.ralrorix.pw.weather.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs and exit, and the user-policy dialog of the first start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceExits() {
        Device.agreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_tl_indicator);
        ViewPager pager = main.findViewById(R.id.tab_vp);
        assertEquals(5, tabs.getTabCount());
        String[] names = {"天气", "星座", "万年历", "资讯", "设置"};
        // Clicks from the last tab back to the first so that every click moves the pager; the
        // clickable tab view is the parent of the custom view.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            View tab = (View) tabs.getTabAt(i).getCustomView().getParent();
            tab.performClick();
            assertEquals(names[i], Device.text(tab, R.id.tv_tab_item));
            assertEquals(i, pager.getCurrentItem());
        }

        // The first back press only shows a toast, with no dialog; the second opens the
        // ExitDialog, and the activity finishes only after yes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void policyDialogOnFirstStartOnlyAndItsLinks() {
        // Built without Device.agreed, so the first-start flag is still unset and the policy
        // dialog shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof UserPolicyDialog);
        assertTrue(policy.isShowing());

        policy.findViewById(R.id.tv_yonghu).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        // flg 2 opens the user agreement and flg 1 the privacy statement.
        assertEquals(2, agreement.getIntExtra("flg", 0));
        policy.findViewById(R.id.tv_yinsi).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("flg", 0));

        policy.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));

        // Clearing the shadow's latest dialog means a null afterwards proves the second
        // MainActivity showed no dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
