/*
 * Starts a rewarded video load for the "pos" intent extra (default 0), alternating between the
 * Pangolin and Tencent loaders across launches by flipping a stored provider value.
 */
package com.ralrorix.pw.weather.ad.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralrorix.pw.weather.ad.helper.RewardVideoHelper;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Tool;

public class RewardVideoActivity extends Activity {

    // JRTT 穿山甲广告和腾讯广告的轮询调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pos = getIntent().getIntExtra("pos", 0);
        // The stored value is switched to the other provider before loading, so the next launch
        // takes the other branch as long as the value reads back as written.
        if(Tool.getShareValue(Constants.VIDEO) == Constants.JRTT){
            Tool.setShareValue(Constants.VIDEO,Constants.Tencent);
            RewardVideoHelper.create(getApplicationContext()).loadRewardVideoPangolin(this,pos);
        }else{
            Tool.setShareValue(Constants.VIDEO,Constants.JRTT);
            RewardVideoHelper.create(getApplicationContext()).loadRewardVideoTencent(this,pos);
        }

    }
}
