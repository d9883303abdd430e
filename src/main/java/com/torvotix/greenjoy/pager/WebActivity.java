/*
 * Loads the URL passed through start into a WebView with JavaScript and DOM storage turned on, and
 * mirrors each page title into the toolbar. Links open inside the same WebView. The back button
 * steps back through the WebView history before it leaves the activity.
 */
package com.torvotix.greenjoy.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.databinding.ActivityWebBinding;

/**
 * 描述：Web 页面
 */
public class WebActivity extends GreenJoyActivity<ActivityWebBinding> {

    /**
     * Callers open a page through this helper; the URL travels as the "url" extra that
     * initEventAndData reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.root);
        // The toolbar's left icon closes the whole activity, unlike the back key, which first
        // steps back through page history.
        mBinding.layoutTitle.ivLeft.setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        WebSettings settings = mBinding.web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mBinding.web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url) {
                mBinding.web.loadUrl(url);//使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }
        });
        mBinding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the toolbar text, so the toolbar follows
                // the page as the user moves between pages.
                mBinding.layoutTitle.tvTitle.setText(title);
            }
        });
        mBinding.web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first pops the WebView history, and the activity closes only when there is nothing
        // left to go back to.
        if (mBinding.web.canGoBack()) {
            mBinding.web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ActivityWebBinding getViewBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }
}
