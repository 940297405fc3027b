/*
 * Shows the saved cities in a vertical, swipeable list, with any default city moved to the top,
 * and lets the user open a city, add one or go back. initData registers with the EventBus and
 * builds the list from CityController, and that step then creates the adapter. A later CityEvent
 * rebuilds the same list from the database and refreshes the adapter. Tapping a row starts
 * MainActivity with the city's name as the "cityName" extra, and the toolbar's skip text opens
 * AddCityActivity. The registration made in initData is undone in onDestroy.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.db.CityController;
import com.ralrorix.pw.weather.entity.db.City;
import com.ralrorix.pw.weather.event.CityEvent;
import com.ralrorix.pw.weather.ui.adapter.CityManageAdapter;
import com.ralrorix.pw.weather.ui.base.BaseActivity;
import com.ralrorix.pw.weather.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理城市
 */
public class CityManagerActivity extends BaseActivity {
    private String TAG = "CityManagerActivity";
    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.skip)
    TextView mTvSkip;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter; initCityList and onCityUpdate both fill this same
     * object, and the field is not reassigned anywhere in this class.
     */
    private List<City> mCityList = new ArrayList<>();
    private CityManageAdapter cityManageAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        registerEventBus();

        initCityList();
    }

    /**
     * Runs once from initData and calls initAdapter at the end, so mRecyclerView must already be
     * bound by then. Each default city is inserted at index 0 and the rest are appended in
     * database order: for A, B (default), C the list grows [A], then [B, A], then [B, A, C]. With
     * several defaults, the last one read ends up first.
     */
    private void initCityList() {
        List<City> dbList = CityController.getInstance(CityManagerActivity.this).searAll();
        for (int i = 0; i < dbList.size(); i++) {
            City city = dbList.get(i);
            if (city.getIsDefault()) {
                mCityList.add(0, city);
            } else {
                mCityList.add(city);
            }
        }

        initAdapter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbarTitle.setText(R.string.city_manager);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
        mTvSkip.setTextColor(Color.WHITE);
        mTvSkip.setText(R.string.add_city);
        mTvSkip.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        cityManageAdapter = new CityManageAdapter(this, mCityList);
        // The adapter reports only the city name, which MainActivity receives under the "cityName"
        // key.
        cityManageAdapter.setListener(new CityManageAdapter.OnClickListener() {
            @Override
            public void onClick(String cityName) {
                Intent intent = new Intent(CityManagerActivity.this, MainActivity.class);
                intent.putExtra("cityName", cityName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);// 布局
        // Routes item touches through SwipeItemLayout's listener so rows can respond to swipes.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        mRecyclerView.setAdapter(cityManageAdapter);
        cityManageAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_city_manager;
    }

    /**
     * Both toolbar views share this handler and are told apart by view id.
     */
    @OnClick({R.id.toolbar_onBack, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.skip:
                startActivity(new Intent(CityManagerActivity.this, AddCityActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter are changed on the UI thread. The list
     * is cleared and refilled in place with the same default-first ordering as initCityList, then
     * the whole adapter is refreshed. The event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityUpdate(CityEvent cityEvent) {
        Logger.outPut(TAG, "onCityUpdate");
        mCityList.clear();
        List<City> dbList = CityController.getInstance(CityManagerActivity.this).searAll();
        for (int i = 0; i < dbList.size(); i++) {
            City city = dbList.get(i);
            if (city.getIsDefault()) {
                mCityList.add(0, city);
            } else {
                mCityList.add(city);
            }
        }
        cityManageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches registerEventBus in initData so the destroyed activity stops receiving
        // CityEvents.
        unregisterEventBus();

    }

    private void registerEventBus() {
        EventBus.getDefault().register(CityManagerActivity.this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(CityManagerActivity.this);
    }
}
