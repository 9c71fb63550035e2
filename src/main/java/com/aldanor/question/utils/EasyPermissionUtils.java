package com.aldanor.question.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's system settings page, where a permission refused for good can be granted.
 */
public class EasyPermissionUtils {
    private static final EasyPermissionUtils instance = new EasyPermissionUtils();

    public static EasyPermissionUtils getInstance() {
        return instance;
    }

    /**
     * The message is shown first; the settings page answers with request code 2048.
     */
    public void openAppDetails(Activity activity, String message) {
        ToastUtil.toast(activity, message);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 2048);
    }
}
