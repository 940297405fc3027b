/*
 * Shows the user-policy consent dialog on a wide window that wraps its height, with agree,
 * disagree and two link texts. Agree dismisses, stores the IS_FIRST_START flag as true and asks
 * the listener to display an ad. Disagree ends the whole process. Each link opens WebActivity with
 * a title and a flg number to choose the document.
 */
package com.ralrorix.pw.weather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.SharedPreUtils;
import com.ralrorix.pw.weather.ui.activity.WebActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {


    private final Context context;
    /**
     * May be null; agree checks it before calling displayAd.
     */
    private OnDialogDismissListener listener;
    private String TAG = "UserPolicyDialog";


    public UserPolicyDialog(@NonNull Context context,OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Cancelling is turned off after the outside-touch setting, so the user must tap one of
        // the texts.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // Full width but only as tall as its content, unlike the full-screen dialogs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }


    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_agree:
                // The dialog is dismissed before the flag is stored and the listener runs.
                dismiss();
                // Stores true under IS_FIRST_START, overwriting any earlier value.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (null != listener){
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // Ends the process with status 0 rather than closing only the dialog, so no code
                // after this runs.
                System.exit(0);
                break;
            case R.id.tv_yonghu: {
                Intent intent = new Intent(context, WebActivity.class);
                // The title is user agreement, sent with flg 2; the privacy case below sends the
                // privacy statement title with flg 1.
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                context.startActivity(intent);
            }
            break;
            case R.id.tv_yinsi: {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                // The dialog's Context starts WebActivity; the dialog itself stays open.
                context.startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Callback run after consent, once the dialog has been dismissed and the flag has been stored.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }
}
