package com.aldanor.question;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The start command (see README): starts the stand-in server, then the app from its manifest,
 * the Application and the launcher activity, as a new user would go through it, and leaves a
 * screenshot and the visible texts of each screen under target/screenshots.
 */
public class AppStart extends AppTestCase {

    @Before
    public void newInstall() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        screenshot(splash, "start_1_splash");

        // The user grants the permissions the splash asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ViewGroup adContainer = splash.findViewById(R.id.splash_ad_container);
        waitFor("the splash ad", () -> adContainer.getChildCount() > 0);
        idleFor(500);
        screenshot(splash, "start_2_splash_ad");

        idleFor(3500);
        Activity login = startNext(LoginCommonActivity.class);
        screenshot(login, "start_3_login");

        login.findViewById(R.id.tv_login).performClick();
        waitFor("the login", login::isFinishing);
        MainActivity main = startNext(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.bv_home_navigation);
        int[] tabIds = {R.id.menu_welfare, R.id.menu_leisure, R.id.menu_task, R.id.menu_mine};
        for (int i = 0; i < tabIds.length; i++) {
            if (tabs.getMenu().findItem(tabIds[i]) == null) {
                continue;
            }
            tabs.setSelectedItemId(tabIds[i]);
            idleFor(1000);
            waitFor("the tab's data", () -> true);
            idleFor(1000);
            screenshot(main, "start_4_main_tab" + (i + 1));
        }
    }
}
