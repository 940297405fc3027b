/*
 * Shows a horoscope page and fills it from RequestManager, with this fragment as the
 * OnAstroListener. initData subscribes to EventBus and requests data for "白羊座". onAstroSuccess
 * writes the scores and texts into the bound views, and onAstroFail only logs. An AstroEvent
 * switches the banner and icon to the new sign, requests that sign's data and loads ads again.
 * initWidget fills two ad containers. The EventBus subscription lasts until onDestroyView.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.helper.InformationLeftFlowHelper;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.entity.Constellation;
import com.ralrorix.pw.weather.entity.db.http.Astro;
import com.ralrorix.pw.weather.event.AstroEvent;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnAstroListener;
import com.ralrorix.pw.weather.ui.activity.ConstellationChangeActivity;
import com.ralrorix.pw.weather.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 星座
 */

public class ConstellationFragment extends BaseFragment implements OnAstroListener {

    private String TAG = "ConstellationActivity";
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_health)
    TextView mTvHealth;
    @BindView(R.id.tv_love)
    TextView mTvLove;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_work)
    TextView mTvWork;
    @BindView(R.id.tv_QFriend)
    TextView mTvQFriend;
    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.tv_numbers)
    TextView mTvNumber;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.fl_ad1)
    LinearLayout mFrameAdLayout1;
    @BindView(R.id.fl_ad2)
    LinearLayout mFrameAdLayout2;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerEventBus();

        // The result comes back through onAstroSuccess or onAstroFail; the views show their layout
        // defaults until then.
        RequestManager.getInstance().requestConstellationList("白羊座", this);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        //展示广告
        List<LinearLayout> lay1 = new ArrayList<>();
        // Each ad container goes in its own list, and each list gets a separate helper call.
        lay1.add(mFrameAdLayout1);
        List<LinearLayout> lay2 = new ArrayList<>();
        lay2.add(mFrameAdLayout2);

        InformationLeftFlowHelper.create(getContext()).showInfoLeftAd(lay1, getActivity());
        InformationLeftFlowHelper.create(getContext()).showInfoLeftAd(lay2, getActivity());
    }

    @Override
    public void onAstroSuccess(Astro data) {
        Logger.outPut(TAG, data.toString());
        // Scores are shown with a percent sign appended, so 80 displays as "80%".
        mTvAll.setText(data.getAll() + "%");
        mTvHealth.setText(data.getHealth() + "%");
        mTvLove.setText(data.getLove() + "%");
        mTvMoney.setText(data.getMoney() + "%");
        mTvWork.setText(data.getWork() + "%");
        mTvColor.setText(data.getColor());
        mTvQFriend.setText(data.getQFriend());
        // Concatenating with "" turns the value into a String; an int passed directly would select
        // TextView's resource-id overload.
        mTvNumber.setText("" + data.getNumber());
        mTvSummary.setText(data.getSummary());
    }

    @Override
    public void onAstroFail(int err, String msg) {
        // A failure only logs; the previous values stay on screen.
        Logger.outPut(TAG, msg);
    }


    @OnClick(R.id.tv_change_astro)
    public void onViewClicked(View v) {
        // tv_change_astro is the only bound click target.
        switch (v.getId()) {
            case R.id.tv_change_astro:
                startActivity(new Intent(getContext(), ConstellationChangeActivity.class));
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registerEventBus in initData, so AstroEvent stops arriving once the view is
        // gone.
        unregisterEventBus();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_constellation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAstroUpdate(AstroEvent event) {
        Constellation constellation = event.getConstellation();
        // Banner and icon are resolved from the resource names that the Constellation carries.
        mIvBanner.setImageResource(Utils.getResourceId(getContext(), constellation.getBanner()));
        mIvIcon.setImageResource(Utils.getResourceId(getContext(), constellation.getIcon()));
        // The reply for the new sign overwrites the score fields through onAstroSuccess, and the
        // ad slots are filled again.
        RequestManager.getInstance().requestConstellationList(constellation.getName(), this);
        //展示广告
        initWidget();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }
}
