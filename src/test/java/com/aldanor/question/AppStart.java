/*
 * Walks the first run of a new user through the real screens. It launches whatever activity the
 * launch intent names, grants the splash's permission request, waits for the splash ad and follows
 * on to login and the main screen. There it opens and closes the envelope dialog, then visits each
 * bottom tab once its data has loaded. Each step waits on a visible condition through the base
 * class's helpers before taking its screenshot.
 */
package com.aldanor.question;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
        // The class is read from the launch intent so the test follows whichever activity the
        // manifest marks as launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        screenshot(splash, "start_1_splash");

        // The user grants the permissions the splash asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Robolectric only records the request, so the test grants it in the shadow and then
        // delivers an all-granted result itself.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ViewGroup adContainer = splash.findViewById(R.id.splash_ad_container);
        // The ad view is added to the container once its request answers, so a child in it means
        // the ad has arrived.
        waitFor("the splash ad", () -> adContainer.getChildCount() > 0);
        idleFor(500);
        screenshot(splash, "start_2_splash_ad");

        // 500 plus 3500 ms, 4 s of looper time after the ad appeared, lets the splash's delayed
        // move to the login screen run before startNext looks for it.
        idleFor(3500);
        Activity login = startNext(LoginCommonActivity.class);
        screenshot(login, "start_3_login");

        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishes once its login answers, which is when it starts the main
        // screen.
        waitFor("the login", login::isFinishing);
        MainActivity main = startNext(MainActivity.class);

        // The new user opens the red envelope, then closes the reward it shows.
        for (int button : new int[]{R.id.img_open, R.id.img_colse}) {
            // The same wait serves both steps: first a dialog holding img_open, then the one
            // holding img_colse.
            waitFor("the envelope's dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(button) != null);
            screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "start_4_envelope_" + (button == R.id.img_open ? 1 : 2));
            // Thread.sleep moves the real clock, which idleFor leaves alone, before each click.
            Thread.sleep(1010);
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }

        // Each tab, once its own data is there: the balance, the game list, the tasks, the user's name.
        BottomNavigationView tabs = main.findViewById(R.id.bv_home_navigation);
        ViewPager pages = main.findViewById(R.id.vp_home_pager);
        int[] tabIds = {R.id.menu_welfare, R.id.menu_leisure, R.id.menu_task, R.id.menu_mine};
        for (int i = 0; i < tabIds.length; i++) {
            // A tab missing from the menu is skipped, but i still counts it, so getItem(i) keeps
            // the same position as tabIds.
            if (tabs.getMenu().findItem(tabIds[i]) == null) {
                continue;
            }
            tabs.setSelectedItemId(tabIds[i]);
            View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getView();
            int tab = i;
            // The condition depends on the index: 0 waits for the balance text, 1 for a game view,
            // 2 for task rows and 3 for the user's name.
            waitFor("the tab's data", () -> tab == 0 ? ((TextView) page.findViewById(R.id.tv_answer_money)).length() > 0
                    : tab == 1 ? ((ViewGroup) page.findViewById(R.id.gameView)).getChildCount() > 0
                    : tab == 2 ? ((ViewGroup) page.findViewById(R.id.recycler_view)).getChildCount() > 0
                    : ((TextView) page.findViewById(R.id.tv_user_name)).length() > 0);
            idleFor(1000);
            screenshot(main, "start_5_main_tab" + (i + 1));
        }
    }
}
