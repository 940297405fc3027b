/*
 * Screen that loads one news page in a WebView: the address is read from the launching intent, the
 * toolbar is styled, the WebView is set to keep http(s) navigation in place, and the page loads
 * once setup is done. The back key walks the page history before leaving, and the WebView is torn
 * down when the screen is destroyed.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ui.base.BaseActivity;

/**
 * 资讯详情：shows the news page whose address arrives as the "url" extra.
 */
public class NewsWebActivity extends BaseActivity {
    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Null when the intent has no such extra; processLogic then loads nothing and the page stays
     * blank.
     */
    private String mUrl;

    @Override
    protected int getContentId() {
        return R.layout.activity_news_web;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText("资讯");
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode zooms out at first so the page's full width fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links open inside this page; other schemes are not followed
                String scheme = Uri.parse(url).getScheme();
                // Returning true in every case means the WebView never navigates by itself: an
                // https link is loaded through loadUrl, while a tel: link, for example, does
                // nothing.
                if (scheme != null && scheme.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first, then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Teardown runs before super.onDestroy, while the bound view field is still set;
            // destroy comes last because the WebView must not be used after it.
            webView.setWebViewClient(null);
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The toolbar back icon closes the screen directly.
     */
    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        // Unlike the hardware back key, this skips the page history.
        finish();
    }
}
