/*
 * Opens a page inside the app from the intent's extras. It extends raw BaseActivity, so no
 * presenter or model is built and initPresenter stays empty.
 */
package com.aldanor.question.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;

/**
 * Shows the page of the extra "url" under the extra "title"; back goes back in the page, then
 * leaves.
 */
public class AdWebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_complaints_layout;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // The extras may be absent; then the layout's default title stays and an empty url is
        // loaded.
        String title = extras == null ? null : extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        // The back icon goes through onBackPressed, so it steps back through the page history in
        // the same way.
        findViewById(R.id.icon_back).setOnClickListener(v -> onBackPressed());
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A WebViewClient keeps followed links inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(extras == null ? "" : extras.getString("url", ""));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
