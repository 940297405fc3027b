/*
 * Presents ten news categories as a TabLayout over a ViewPager, with each tab drawn by a custom
 * tab_text_item view instead of the built-in indicator. Pages are created in initData and tabs in
 * initWidget. processLogic then attaches the adapter, selects the first tab and only after that
 * adds the tab and page listeners. Tab and page selection are kept in step in both directions:
 * choosing a tab moves the pager, and swiping the pager selects the tab, whose listener restyles
 * it.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.application.App;
import com.ralrorix.pw.weather.ui.adapter.ViewPagerAdapter;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.CaijingFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.GuojiFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.GuoneiFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.JunshiFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.KejiFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.ShehuiFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.TiyuFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.ToutiaoFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.YuleFragment;
import com.ralrorix.pw.weather.ui.fragment.newsfragment.shishangFragment;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {
    /**
     * The title at index i labels tab i and must line up with the page at index i in
     * mFragmentList.
     */
    private String titles[] = {"头条","军事","财经","国际","国内","科技","社会","时尚","体育","娱乐"};
    private ViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Filled once in initData; its order is the page order.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initData(Bundle data) {
        super.initData(data);

        CaijingFragment caijingFragment = new CaijingFragment();
        JunshiFragment junshiFragment = new JunshiFragment();
        ToutiaoFragment toutiaoFragment = new ToutiaoFragment();
        GuojiFragment guojiFragment = new GuojiFragment();
        GuoneiFragment guoneiFragment = new GuoneiFragment();
        KejiFragment kejiFragment = new KejiFragment();
        ShehuiFragment shehuiFragment = new ShehuiFragment();
        shishangFragment shishangFragment = new shishangFragment();
        TiyuFragment tiyuFragment = new TiyuFragment();
        YuleFragment yuleFragment = new YuleFragment();
        //顺序不要乱了
        mFragmentList.add(toutiaoFragment);
        mFragmentList.add(junshiFragment);
        mFragmentList.add(caijingFragment);
        mFragmentList.add(guojiFragment);
        mFragmentList.add(guoneiFragment);
        mFragmentList.add(kejiFragment);
        mFragmentList.add(shehuiFragment);
        mFragmentList.add(shishangFragment);
        mFragmentList.add(tiyuFragment);
        mFragmentList.add(yuleFragment);
        // With ten pages, a limit of 10 on each side keeps every page alive once it is created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(10);
    }

    @Override
    protected void initWidget() {
        // The count is fixed at 10, matching the length of titles and the number of pages. Changing
        // one means changing the others.
        for (int i = 0; i < 10; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with a null parent, so each tab gets its own copy of the layout; selectTab
            // and onTabUnselected restyle its text1 and indicator views.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item,null);
            TextView title = view.findViewById(R.id.text1);
            title.setText(titles[i]);
                tab.setCustomView(view);
                mTabLayout.addTab(tab);
        }
        super.initWidget();
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // The adapter and the first selection come before the listeners, so selecting tab 0 does
        // not reach onTabSelected; selectTab applies the selected style directly instead.
        initAdapter();
        initTabListener();
        initViewPagerListener();

    }

    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        // Hides TabLayout's own underline; the indicator view inside each custom tab takes its
        // place.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // Moves the pager to the tab that is now selected, with no scroll animation.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);

        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View tabCT = tab.getCustomView();
        TextView tabText = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = tabCT.findViewById(R.id.indicator);
        // The selected look is the TabLayoutTextSize style plus a visible indicator;
        // onTabUnselected reverses both.
        tabText.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selectTab below calls select() on a tab that is already selected, which
                // TabLayout reports as a reselection; that callback is empty, so the calls do not
                // recurse.
                mViewPager.setCurrentItem(tab.getPosition(),false);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabCT = tab.getCustomView();
                if (null == tabCT) {
                    // 如果没有我们自定义的布局，那么设置它
                    tab.setCustomView(R.layout.tab_text_item);
                }
                //从点击的View中拿出TextView绑定的id
                TextView tabText = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = tabCT.findViewById(R.id.indicator);
                // Restores the default text style and hides the indicator on the tab losing
                // selection.
                tabText.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initAdapter() {
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPagerAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        selectTab(0);
    }

    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab for the swiped-to page fires onTabSelected to restyle the
                // tabs; its setCurrentItem targets the page already shown.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public int getContentId() {
        return R.layout.fragment_news;
    }
}
