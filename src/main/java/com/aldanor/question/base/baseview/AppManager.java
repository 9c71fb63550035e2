/*
 * Tracks open activities on one static stack: BaseActivity pushes itself in onCreate and removes
 * itself in onDestroy, and the other methods finish screens by class, down to a class, or all of
 * them on logout.
 */
package com.aldanor.question.base.baseview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldanor.question.ui.activity.splash.SplashActivity;
import com.aldanor.question.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Stack;

/**
 * activity管理: the stack of open screens.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because removing from the stack while iterating it directly would
        // throw ConcurrentModificationException; every open instance of the class is finished, not
        // just the first.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /**
     * 返回到指定的activity: finishes every screen above it.
     */
    public void returnToActivity(Class<?> cls) {
        // Pops from the top until cls is on top; with Main, A, B open, returnToActivity(Main)
        // finishes B, then A. If cls is not open, every screen is finished.
        while (!activityStack.isEmpty() && !activityStack.peek().getClass().equals(cls)) {
            activityStack.pop().finish();
        }
    }

    /**
     * 退出登录: clears the stored login, closes every screen and starts again at the splash.
     */
    public void logout(Context context) {
        SharedPreferencesHelper.getInstance(context).removeForKey("token");
        SharedPreferencesHelper.getInstance(context).removeForKey("login");
        Intent intent = new Intent(context, SplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("logout", true);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Each finish later calls removeActivity, which finds nothing because the screen has
        // already been popped here.
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
