/*
 * Shows a full-screen prompt for watching a video, with an information-flow ad in the fl_ad frame.
 * The constructor builds the ad helper, onCreate sets the window and calls initView to wire the
 * buttons and show the ad, and onStop destroys the helper. Yes notifies an
 * AddCityDialog.OnRemoteListener before dismissing; no just dismisses.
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

public class LookVideoDialog extends Dialog implements View.OnClickListener {

    /**
     * Typed as the add dialog's interface; null is tolerated because each call checks it.
     */
    private final AddCityDialog.OnRemoteListener listener;
    private final Context context;
    private String TAG = "AddCityDialog";
    private FrameLayout mADLayout;
    /**
     * Created before onCreate and destroyed in onStop, so it covers the whole time the dialog is
     * shown.
     */
    private final InformationFlowHelper informationFlowHelper;
    private Activity activity;


    public LookVideoDialog(@NonNull Context context, AddCityDialog.OnRemoteListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        informationFlowHelper = InformationFlowHelper.create(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_video);
        setCanceledOnTouchOutside(true);
        // After this call the dialog ignores back and outside touches, so only the buttons close
        // it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // Full width and full height, so the layout controls where the visible content sits.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }


    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        int screenWidth = Tool.getScreenWidth(context);
        // The ad width passed is the px2dip value minus 40; a px2dip result of 411 requests 371.
        informationFlowHelper.showInfoAd(mADLayout, Tool.px2dip(context, screenWidth) - 40, 0, activity);
    }

    /**
     * Attached to the looper of the thread that builds the dialog; each message handled fires the
     * listener and flushes the queue.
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
                    if (listener != null) {
                        // Calls back before dismiss, while the dialog is still showing.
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
        // Releases the ad after the dialog stops, following either button.
        informationFlowHelper.destroy();
    }


}
