package com.aldanor.question.base;

import android.content.Context;
import android.content.res.Resources;

import androidx.multidex.MultiDexApplication;

import ren.yale.android.cachewebviewlib.g;
import ren.yale.android.cachewebviewlib.h;
import ren.yale.android.cachewebviewlib.j.a_2;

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
        g.b_2 builder = new g.b_2(this);
        a_2 cacheStrategy = new a_2();
        cacheStrategy.e("html");
        builder.a(cacheStrategy);
        h.d().a(builder);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
