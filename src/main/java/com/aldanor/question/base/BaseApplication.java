package com.aldanor.question.base;

import android.content.Context;
import android.content.res.Resources;

import androidx.multidex.MultiDexApplication;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * Holds the instance set in onCreate, so the static getters return null or throw if used before
 * onCreate runs.
 */
public class BaseApplication extends MultiDexApplication {
    private static BaseApplication baseApplication;
    private static int mMainThreadId;

    public static Context getAppContext() {
        return baseApplication;
    }

    public static Resources getAppResources() {
        return baseApplication.getResources();
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        baseApplication = this;
        // Application.onCreate runs on the main thread, so this records the main thread's id.
        mMainThreadId = android.os.Process.myTid();
        // Configure the WebView cache so that html resources are cached
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(this);
        CacheExtensionConfig cacheStrategy = new CacheExtensionConfig();
        cacheStrategy.addExtension("html");
        builder.setCacheExtensionConfig(cacheStrategy);
        WebViewCacheInterceptorInst.getInstance().init(builder);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
