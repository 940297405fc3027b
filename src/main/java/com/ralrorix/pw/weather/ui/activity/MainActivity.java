/*
 * Hosts five screens as pages of a NoScrollViewPager driven by a TabLayout. onCreate binds the
 * views, builds the fragment list, adds one custom tab per page and connects tab selection to the
 * pager, then attaches the adapter and selects the first tab. Tabs and pages are matched by index.
 * The back key needs two presses within two seconds before the exit dialog appears.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.dialog.ExitDialog;
import com.ralrorix.pw.weather.ui.adapter.ViewPagerAdapter;
import com.ralrorix.pw.weather.ui.fragment.AlmanacFragment;
import com.ralrorix.pw.weather.ui.fragment.ConstellationFragment;
import com.ralrorix.pw.weather.ui.fragment.MainFragment;
import com.ralrorix.pw.weather.ui.fragment.NewsFragment;
import com.ralrorix.pw.weather.ui.fragment.SettingsFragment;
import com.ralrorix.pw.weather.view.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.tab_tl_indicator)
    TabLayout mTab;
    @BindView(R.id.tab_vp)
    NoScrollViewPager mNoScrollView;

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;
    private ArrayList<Fragment> mFragmentArrayList;

    /**
     * Tab icon selectors, indexed in step with tvs and with the pages in mFragmentArrayList.
     */
    private int[] bgs = {
            R.drawable.selector_main,
            R.drawable.selector_constellation,
            R.drawable.selector_almanacdetail,
            R.drawable.selector_news,
            R.drawable.selector_settings,
    };
    private String[] tvs = {"天气","星座","万年历","资讯","设置"};

    public MainActivity() {
        mFragmentArrayList = new ArrayList<>();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the views it looks up exist only once the layout is
        // set.
        ButterKnife.bind(this);
        initFragmentList();
        initTabLyout();
        initTabLayouListener();
        initWidget();
    }

    private void initWidget() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragmentList(mFragmentArrayList);
        mNoScrollView.setAdapter(viewPagerAdapter);
        TabLayout.Tab tabAt = mTab.getTabAt(0);
        tabAt.select();
        // Sets the page directly rather than through the listener, so the pager matches the
        // selected tab even if this select fires no onTabSelected.
        mNoScrollView.setCurrentItem(mTab.getSelectedTabPosition());
    }

    protected void initTabLyout(){
        TabLayout.Tab mTabItem;
        // The fixed count of 5 must match the lengths of bgs and tvs and the number of fragments
        // added in initFragmentList.
        for (int i = 0; i < 5; i++) {
            mTabItem= mTab.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
            ImageView iv = view.findViewById(R.id.iv_tab_item);
            TextView tv = view.findViewById(R.id.tv_tab_item);
            iv.setBackgroundResource(bgs[i]);
            tv.setText(tvs[i]);
            mTabItem.setCustomView(view);
            if (i == 0){
                iv.setFocusable(true);
            }
            mTab.addTab(mTabItem);
        }
    }

    protected void initTabLayouListener() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabPosition = mTab.getSelectedTabPosition();
                mNoScrollView.setCurrentItem(selectedTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Pages are added in tab order: MainFragment, ConstellationFragment, AlmanacFragment,
     * NewsFragment, SettingsFragment. The creation order above differs and has no effect.
     */
    private void initFragmentList() {

        MainFragment mainFragment = new MainFragment();
        AlmanacFragment almanacFragment = new AlmanacFragment();
        ConstellationFragment constellationFragment = new ConstellationFragment();
        NewsFragment newsFragment = new NewsFragment();
        SettingsFragment settingsFragment = new SettingsFragment();

        mFragmentArrayList.add(mainFragment);
        mFragmentArrayList.add(constellationFragment);
        mFragmentArrayList.add(almanacFragment);
        mFragmentArrayList.add(newsFragment);
        mFragmentArrayList.add(settingsFragment);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime at 0, the first back press is far more than 2000 ms later,
            // so it shows the toast and records the time. A second press within 2000 ms opens
            // ExitDialog, whose callback finishes the activity. Either way the key is consumed.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                new ExitDialog(this, () -> finish()).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
