/*
 * Shows a full-screen exit confirmation dialog with an information-flow ad. Unlike the other
 * dialogs it keeps no helper field: onCreate calls InformationFlowHelper.create to show the ad,
 * and onStop calls create again and destroys that result. Yes calls the nested OnClickListener and
 * then dismisses; no only dismisses.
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

public class ExitDialog extends Dialog implements View.OnClickListener {

    /**
     * This is the dialog's own OnClickListener, not View.OnClickListener; its onClick takes no
     * arguments and may be null.
     */
    private final ExitDialog.OnClickListener listener;
    private final Context context;
    private String TAG = "AddCityDialog";
    private FrameLayout mADLayout;
    private Activity activity;


    public ExitDialog(@NonNull Context context, ExitDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // Turns cancelling off after the outside-touch setting, so only the buttons close the
        // dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before the ad is shown, because it looks up mADLayout, the frame the ad goes
        // into.
        initView();
        int screenWidth = Tool.getScreenWidth(context);
        // The width passed is px2dip of the screen width minus 40; a px2dip result of 360 requests
        // 320.
        InformationFlowHelper.create(context).showInfoAd(mADLayout, Tool.px2dip(context, screenWidth) - 40, 0, activity);

    }


    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

    }

    /**
     * Created on the constructing thread's looper; any message it handles calls the listener and
     * clears its pending messages.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null)
                listener.onClick();
            mHander.removeCallbacksAndMessages(null);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                {
                    if (listener != null) {
                        // The exit callback runs before the dialog is dismissed.
                        listener.onClick();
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
        // Obtains a helper through create with getContext() rather than reusing a stored one, then
        // destroys it.
        InformationFlowHelper.create(getContext()).destroy();

    }


    /**
     * Callback for the yes button; its single method takes no arguments.
     */
    public interface OnClickListener {
        void onClick();
    }

}
