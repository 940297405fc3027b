/*
 * Shows almanac details for one date taken from intent extras, along with a banner ad and an
 * info-left ad. initData reads the year, month, day and weekday index, requests the almanac for
 * that date with this activity as listener, and queues the info layout for the ad helper.
 * initWidget then fills the toolbar and the solar date and starts both ads. When the response
 * arrives, onAlmanacSuccess fills in the lunar date and the remaining text fields.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.helper.BannerHelper;
import com.ralrorix.pw.weather.ad.helper.InformationLeftFlowHelper;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.entity.Almanac;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnAlmanacListener;
import com.ralrorix.pw.weather.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AlmanacDetailActivity extends BaseActivity implements OnAlmanacListener{
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tv_yangli)
    TextView mTvYangli;
    @BindView(R.id.tv_nongli)
    TextView mTvNongli;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_yi)
    TextView mTvYi;
    @BindView(R.id.tv_ji)
    TextView mTvJi;
    @BindView(R.id.tv_wuxing)
    TextView mTvWuxing;
    @BindView(R.id.tv_chongsha)
    TextView mTvChongsha;
    @BindView(R.id.tv_jishen)
    TextView mTvJishen;
    @BindView(R.id.tv_xiongshen)
    TextView mTvXiongshen;
    @BindView(R.id.tv_baiji)
    TextView mTvBaiji;
    @BindView(R.id.fl_info)
    LinearLayout mInfoLeftLayout;
    @BindView(R.id.fl_banner)
    FrameLayout mFrameBanner;
    @BindView(R.id.toolbar_onBack)
    ImageView toolbarOnBack;

    private String TAG = "AlmanacDetailActivity";

    private String mDay;
    private String mMonth;
    private String mYear;

    private int mWeek;
    /**
     * Indexed by the week extra, so the sender must pass 0 for 周日 through 6 for 周六.
     */
    private String[] weeks = {"周日","周一","周二","周三","周四","周五","周六"};

    /**
     * Layouts handed to the info-left ad helper; initData adds the single info layout before
     * initWidget uses the list.
     */
    private List<LinearLayout> mLayoutList = new ArrayList<>();



    @Override
    protected int getContentId() {
        return R.layout.activity_almanac_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        mDay = intent.getStringExtra("day");
        mMonth = intent.getStringExtra("month");
        mYear = intent.getStringExtra("year");
        // A missing week extra defaults to 0, which shows 周日.
        mWeek = intent.getIntExtra("week", 0);

        Logger.outPut(TAG, mYear + "-" + mMonth + "-" + mDay);
        // The request date is the three extras joined by hyphens in year-month-day order, exactly
        // as they were passed in, with no padding added.
        RequestManager.getInstance().requestAlmanac(mYear + "-" + mMonth + "-" + mDay, this);

        mLayoutList.add(mInfoLeftLayout);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        /*
        设置页面显示形式
         */
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarTitle.setText("万年历");
        mToolLayout.setBackgroundResource(R.color.colorRed1);

        // Relies on initData having already read mYear, mMonth and mDay.
        mTvYangli.setText(mYear + "年" + mMonth + "月" + mDay + "日");

        //添加资讯左滑广告
        InformationLeftFlowHelper.create(this).showInfoLeftAd(mLayoutList, this);

        BannerHelper helper = BannerHelper.create(this);
        helper.showBanner(mFrameBanner, AlmanacDetailActivity.this);

    }

    @Override
    public void onAlmanacSuccess(Almanac almanac) {
        Almanac.ResultBean results = almanac.getResult();
        // Splits the lunar date at 年. For a value "X年Y", index[0] is "X" and is shown in the hint
        // with 年 put back; index[1] is "Y" and is shown as the lunar date.
        String[] index = results.getYinli().split("年");
        mTvNongli.setText(index[1]);
        mTvHint.setText(index[0]+"年");
        mTvYi.setText(results.getYi());
        mTvJi.setText(results.getJi());
        mTvWeek.setText(weeks[mWeek]);
        mTvWuxing.setText(results.getWuxing());
        mTvBaiji.setText(results.getBaiji());
        mTvChongsha.setText(results.getChongsha());
        mTvJishen.setText(results.getJishen());
        mTvXiongshen.setText(results.getXiongshen());
    }

    @Override
    public void onAlmanacFail(int errorCode, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner ad once the activity is being destroyed.
        BannerHelper.create(AlmanacDetailActivity.this).destroyAd();
    }
}
