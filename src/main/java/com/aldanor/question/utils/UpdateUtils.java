package com.aldanor.question.utils;

import com.aldanor.question.base.BaseApplication;

import java.io.File;

/**
 * Where a downloaded update is saved.
 */
public class UpdateUtils {
    public static String APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";

    /**
     * The folder that the update named apkName is downloaded into.
     */
    public static String getLocalApkDownSavePath(String apkName) {
        File root = BaseApplication.getAppContext().getExternalFilesDir(null);
        return new File(root, APP_UPDATE_DOWN_APK_PATH + File.separator + apkName).getAbsolutePath();
    }
}
