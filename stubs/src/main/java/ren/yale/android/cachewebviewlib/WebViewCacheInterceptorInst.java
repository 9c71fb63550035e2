/*
 * Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not
 * served: the app-wide entry point. init(Builder) sets up the disk cache (WebViewCacheInterceptor);
 * interceptRequest answers a WebViewClient's shouldInterceptRequest from it, or null (also before
 * init); loadUrl loads a URL into a WebView.
 */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    private volatile WebViewCacheInterceptor interceptor;

    private WebViewCacheInterceptorInst() {
    }

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        interceptor = new WebViewCacheInterceptor(builder);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request);
    }

    public WebResourceResponse interceptRequest(String url) {
        WebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url);
    }

    public void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }
}
