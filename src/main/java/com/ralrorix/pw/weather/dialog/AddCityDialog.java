/*
 * Shows a full-screen confirmation dialog for adding a city, with an information-flow ad placed in
 * its fl_ad frame. onCreate sets the layout and window, then initView wires the two buttons and
 * asks the helper built in the constructor to show the ad. The yes button notifies the
 * OnRemoteListener before dismissing, while no only dismisses. onStop then destroys the helper, so
 * the ad's life ends with the dialog's.
 */
package com.ralrorix.pw.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.helper.InformationFlowHelper;
import com.ralrorix.pw.weather.ad.util.Tool;

public class AddCityDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; each use checks it first.
     */
    private final OnRemoteListener listener;
    private final Context context;
    private String TAG = "AddCityDialog";
    private FrameLayout mADLayout;
    /**
     * Built in the constructor so it exists before initView shows the ad and before onStop
     * destroys it.
     */
    private final InformationFlowHelper informationFlowHelper;
    private final Activity activity;


    public AddCityDialog(@NonNull Context context, Activity activity, OnRemoteListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.activity = activity;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_city);
        setCanceledOnTouchOutside(true);
        // Because this comes after setCanceledOnTouchOutside, cancelling is turned off, so neither
        // back nor an outside touch closes the dialog; only the buttons dismiss it.
        setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }


    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        int screenWidth = Tool.getScreenWidth(context);
        // The ad width is the px2dip result minus 40; if px2dip returns 360, the ad is asked for
        // 320.
        informationFlowHelper.showInfoAd(mADLayout, Tool.px2dip(context, screenWidth) - 40, 0, activity);
    }

    /**
     * Bound to the looper of the thread that builds the dialog; on any message it notifies the
     * listener and then clears its own queue.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null)
                listener.onRemoteSuccess();
            mHander.removeCallbacksAndMessages(null);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                {
                    // The listener runs before dismiss, while the dialog is still showing.
                    if (listener != null) {
                        listener.onRemoteSuccess();
                    }
                    dismiss();
                }
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dismiss leads to onStop, so the ad is released whichever button closed the dialog.
        informationFlowHelper.destroy();
    }


    /**
     * Callback fired when the user confirms with the yes button.
     */
    public interface OnRemoteListener {
        void onRemoteSuccess();
    }

}
