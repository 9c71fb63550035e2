/*
 * Shows a help-and-feedback web page with the user's stored identity added to its query string.
 * initView sets the header from the "title" extra, builds the URL from saved preferences,
 * configures the WebView through initWebView and only then loads it. Page requests and link clicks
 * are routed through a shared cache interceptor, and the back key walks WebView history before
 * closing the screen.
 */
package com.aldanor.question.ui.activity.setting;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.SoftKeyboardUtil;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class MakeComplaintsActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    private WebSettings webSettings;

    /**
     * Base address that already ends in '&', so initView can append the first parameter without a
     * separator.
     */
    private final String url = "https://api8.support.example/app/support_qq.html?productid=YOUR_PRODUCT_ID&";

    @Override
    public void initPresenter() {

    }

    /**
     * 设置WebView加载缓存的问题
     */
    private void initWebView() {
        // Must run before loadUrl in initView so these settings and the client apply to the first
        // page.
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings = mWebView.getSettings();
        // The WebView's own HTTP cache is bypassed; responses supplied through
        // shouldInterceptRequest below still take effect.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);//开启H5(APPCache)缓存功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        //5.0之后不允许http、https都加载,所以通过mixed设置
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setBlockNetworkImage(false);
        mWebView.setWebViewClient(new WebViewClient() {

            // API 21+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Whatever the interceptor returns is served to the page; a null return lets the
                // WebView fetch the resource itself.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The interceptor loads the URL into the view itself, and returning true stops the
                // WebView from loading it a second time.
                WebViewCacheInterceptorInst.getInstance().loadUrl(view, request.getUrl().toString());
                return true;
            }

            // below API 21
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Older-platform overload; same routing as the request-based version above.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewCacheInterceptorInst.getInstance().loadUrl(view, url);
                return true;
            }

        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Needs an extras bundle on the intent, otherwise getExtras() is null and this throws; an
        // empty or missing title keeps the layout's default header.
        String title = this.getIntent().getExtras().getString("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        StringBuilder stringBuilder = new StringBuilder(url);
        // Example: stored token "t1" and nickname "A B" give
        // "...&openid=t1&nickname=A%20B&avatar=..."; nickname and avatar are percent-encoded so
        // spaces or '&' in them cannot split the query.
        stringBuilder.append("openid=" + SharedPreferencesHelper.getInstance(mContext).getString("token"));
        stringBuilder.append("&nickname=" + Uri.encode(SharedPreferencesHelper.getInstance(mContext).getString("nick_name")));
        stringBuilder.append("&avatar=" + Uri.encode(SharedPreferencesHelper.getInstance(mContext).getString("head_img_url")));
        initWebView();
        mWebView.loadUrl(stringBuilder.toString());
        iconBack.setOnClickListener(v -> {
            // Hides the keyboard before finishing so it does not stay on screen over the previous
            // activity.
            SoftKeyboardUtil.hideSoftKeyboard(MakeComplaintsActivity.this);
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_complaints_layout;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key goes back one page in WebView history while there is history, and closes the
        // screen only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (null != mWebView && mWebView.canGoBack())
                    mWebView.goBack();
                else
                    finish();
            } catch (Exception ex) {
                // Any failure is only printed; the key event is still reported as handled.
                ex.printStackTrace();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
