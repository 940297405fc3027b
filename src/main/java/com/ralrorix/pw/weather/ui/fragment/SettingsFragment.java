/*
 * Settings screen that styles the toolbar, shows the app version, loads an information-flow ad
 * into a frame and opens web pages or the help activity from three clickable rows. The ad helper
 * is created when data is loaded and destroyed in onDestroy.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.helper.InformationFlowHelper;
import com.ralrorix.pw.weather.ad.util.Tool;
import com.ralrorix.pw.weather.ui.activity.IssueHelpActivity;
import com.ralrorix.pw.weather.ui.activity.WebActivity;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;

    @Override
    protected void initWidget() {
        super.initWidget();

        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        // Text comes from Tool.getVersionCode for the current context.
        mTvVersionCode.setText(Tool.getVersionCode(getContext()));
    }

    @Override
    protected void initData(Bundle data) {

        super.initData(data);

        InformationFlowHelper.create(getContext())
                .showInfoAd(mFrameAdLayout,
                        Tool.px2dip(getContext(), Tool.getScreenWidth(getContext())) - 20,
                        0,
                        getActivity());

    }

    @OnClick({R.id.ll_yinsi, R.id.ll_user, R.id.ll_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yinsi:
                // Both web rows open WebActivity and differ only in the title extra and in flg,
                // which is 1 for this row and 2 for ll_user.
                Intent intent = new Intent(getContext(),WebActivity.class);
                intent.putExtra("title","隐私声明");
                intent.putExtra("flg",1);
                startActivity(intent);

                break;
            case R.id.ll_user:
                Intent intent1 = new Intent(getContext(),WebActivity.class);
                intent1.putExtra("title","用户协议");
                intent1.putExtra("flg",2);
                startActivity(intent1);

                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(),IssueHelpActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls create again instead of keeping a reference from initData, and calls destroy on
        // what that returns.
        InformationFlowHelper.create(getContext()).destroy();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_settings;
    }
}
