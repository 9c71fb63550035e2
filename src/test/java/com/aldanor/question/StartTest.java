/*
 * Drives the app's start with Robolectric: the splash and its permission paths, visitor login, the
 * main screen's tabs, the back key, the update dialog and the logout on a rejected token. Server
 * answers are steered through JVM-wide system properties such as stubserver.unavailable,
 * stubserver.hiddenTabs, stubserver.version and stubserver.minVersion. Each property is cleared
 * right after the step it must affect, so that later requests in the same test succeed.
 * Permissions are set on the shadow application before the splash is built, and answerPermissions
 * then plays back the system's answer. App state is observed through the "login", "token",
 * "open_id" and "menu_num" preferences.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.aldanor.question.ui.activity.splash.SplashActivity;
import com.aldanor.question.ui.sevice.AppActiveSevice;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.UpdateUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The start of the app: splash, visitor login, the main screen and the forced logout.
 */
public class StartTest extends AppTestCase {
    /**
     * Answers the activity's most recent permission request with the same result for every
     * permission, as the system would; for example, four requested permissions give an int[4]
     * filled with that result, passed to onRequestPermissionsResult.
     */
    private static void answerPermissions(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private SplashActivity newInstallSplash() {
        // Denying all four before the build makes the splash see a fresh install, so it requests
        // them during setup and answerPermissions has a request to answer.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void grantedPermissionsShowServerAdThenLogin() {
        SplashActivity splash = newInstallSplash();
        // The package's permission state is granted before the answer is delivered, so any later
        // check of that state agrees with the GRANTED answer.
        grantAll();
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        // The ad counts as shown only once the container's first child, an ImageView, has a
        // drawable loaded.
        waitFor("the server's splash ad", () -> container.getChildCount() > 0
                && ((android.widget.ImageView) container.getChildAt(0)).getDrawable() != null);
        screenshot(splash, "splash_server_ad");
        // A non-empty "menu_num" preference marks the tab-configuration request as done.
        waitFor("the tab configuration", () -> !TextUtils.isEmpty(prefs.getString("menu_num")));
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        // The skip label must be visible and its text must end with "跳过".
        assertTrue(skip.isShown() && skip.getText().toString().endsWith("跳过"));

        // The splash starts AppActiveSevice; Robolectric only records the intent, so the service
        // is built and run here by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppActiveSevice.class.getName(), service.getComponent().getClassName());
        AppActiveSevice active = Robolectric.buildService(AppActiveSevice.class, service).create().startCommand(0, 1).get();
        // One start command is enough for the service to stop itself.
        assertTrue(shadowOf(active).isStoppedBySelf());

        // Advancing 3500 ms lets the splash's timed step run, after which the login screen must be
        // the next activity started.
        idleFor(3500);
        startNext(LoginCommonActivity.class);
    }

    @Test
    public void serverDownShowsSdkSplashAd() {
        // With the server unreachable, the splash must fall back to the ad SDK's splash, which
        // hides icon_logo.
        System.setProperty("stubserver.unavailable", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the ad SDK's splash", () -> {
            // The condition itself advances 100 ms on each check, so delayed work keeps running
            // while the loop polls.
            idleFor(100);
            return splash.findViewById(R.id.icon_logo).getVisibility() == View.GONE;
        });
        // The property is cleared before the timed step, so the login screen is reached with the
        // server back.
        System.clearProperty("stubserver.unavailable");
        idleFor(3500);
        startNext(LoginCommonActivity.class);
    }

    @Test
    public void dontAskAgainOpensSettingsPage() {
        SplashActivity splash = newInstallSplash();
        // A denial while the permissions are still denied is treated as "don't ask again", and the
        // splash opens the system settings page for a result.
        answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The "package:" data points the settings screen at this app's own details page.
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());

        // Granted there, back on the splash the start goes on.
        grantAll();
        // The splash goes on even though the result is RESULT_CANCELED, so it must decide from the
        // permission state granted just above, not from the result code.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        waitFor("the splash ad", () -> container.getChildCount() > 0);
    }

    @Test
    public void visitorLoginOpensMain() {
        LoginCommonActivity login = Robolectric.buildActivity(LoginCommonActivity.class).setup().get();
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing is the sign that the login succeeded.
        waitFor("the login", login::isFinishing);
        assertTrue(prefs.getBoolean("login"));
        assertFalse(TextUtils.isEmpty(prefs.getString("token")));
        assertFalse(TextUtils.isEmpty(prefs.getString("open_id")));
        // MainActivity must be the next activity started, and it must carry the "redEnvelopes"
        // extra.
        assertTrue(startNext(MainActivity.class).getIntent().hasExtra("redEnvelopes"));
    }

    @Test
    public void failedLoginStaysOnLoginScreen() {
        LoginCommonActivity login = Robolectric.buildActivity(LoginCommonActivity.class).setup().get();
        // The failure shows only as an error line under the "LogUtil" tag, so logging is switched
        // on to make it reach ShadowLog.
        LogUtil.setShowLogEnabled(true);
        System.setProperty("stubserver.unavailable", "true");
        try {
            login.findViewById(R.id.tv_login).performClick();
            waitFor("the failure", () -> ShadowLog.getLogsForTag("LogUtil").stream()
                    .anyMatch(log -> log.type == Log.ERROR && log.msg.startsWith("login ===========>>")));
        } finally {
            System.clearProperty("stubserver.unavailable");
            LogUtil.setShowLogEnabled(false);
        }
        assertFalse(login.isFinishing());
        assertFalse(prefs.getBoolean("login"));
        // A failed login must start no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensWebPage() {
        LoginCommonActivity login = Robolectric.buildActivity(LoginCommonActivity.class).setup().get();
        login.findViewById(R.id.ll_protocol).performClick();
        AdWebViewActivity web = startNext(AdWebViewActivity.class);
        WebView webView = web.findViewById(R.id.web_view);
        // The WebView must load exactly the "url" extra the activity was started with.
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Depth-first search for any shown TextView with at least one character; an empty ViewGroup or
     * a non-text leaf yields false.
     */
    private static boolean showsText(View view) {
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).length() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void fourTabsShowTheirPagesAboveTheNavigation() {
        loginAsVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bv_home_navigation);
        ViewGroup pager = main.findViewById(R.id.vp_home_pager);
        int[] ids = {R.id.menu_welfare, R.id.menu_leisure, R.id.menu_task, R.id.menu_mine};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            idleFor(1000);
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // position i finds the page for tab i.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_home_pager + ":" + i);
            // The page's left edge equal to the pager's scroll offset means this page is the one
            // scrolled into view, not just attached.
            assertTrue(page.isResumed() && page.getView().isShown() && page.getView().getLeft() == pager.getScrollX());
            waitFor("tab " + (i + 1) + "'s data", () -> showsText(page.getView()));
            screenshot(main, "main_tab" + (i + 1));
        }
        assertTrue(tabs.isShown());
        // The pager must end exactly where the navigation bar begins, so they do not overlap, and
        // the bar must lie within the window.
        assertEquals(pager.getBottom(), tabs.getTop());
        assertTrue(tabs.getBottom() <= main.getWindow().getDecorView().getHeight());
    }

    @Test
    public void failedTabShowsErrorLayoutAndRetries() {
        loginAsVisitor();
        System.setProperty("stubserver.unavailable", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = main.findViewById(R.id.net_error_view);
        waitFor("the error layout", error::isShown);
        // Pending requests are drained while the server is still down, so none of them succeed
        // after the property is cleared and hide the error layout early.
        waitForRequests();
        System.clearProperty("stubserver.unavailable");
        screenshot(main, "main_tab1_error");
        // The retry runs with the server back, so the error layout must go away.
        error.findViewById(R.id.tv_refresh_data).performClick();
        waitFor("the tab after the retry", () -> !error.isShown());
    }

    @Test
    public void menuNumHidesTabs() {
        loginAsVisitor();
        // The property lists menu ids to hide; the splash stores the answer in "menu_num", and
        // MainActivity builds its menu from it, so 4 tabs minus 2 leaves 2.
        System.setProperty("stubserver.hiddenTabs", "menu_leisure,menu_mine");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the tab configuration", () -> !TextUtils.isEmpty(prefs.getString("menu_num")));
        System.clearProperty("stubserver.hiddenTabs");
        waitFor("the main screen", () -> {
            idleFor(100);
            // peekNextStartedActivity does not consume the intent, so startNext below can still
            // take it.
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Menu menu = ((BottomNavigationView) startNext(MainActivity.class).findViewById(R.id.bv_home_navigation)).getMenu();
        assertEquals(2, menu.size());
        assertNotNull(menu.findItem(R.id.menu_welfare));
        assertNotNull(menu.findItem(R.id.menu_task));

        // An entry without a url hides nothing.
        prefs.putString("menu_num", "{\"menuList\":[{},{\"url\":\"yyyd://show/menu_mine\"}]}");
        // A new MainActivity reads "menu_num" from preferences when it is created, without going
        // through the splash.
        menu = ((BottomNavigationView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.bv_home_navigation)).getMenu();
        assertEquals(3, menu.size());
    }

    @Test
    public void backKeyShowsExitAdOrExitsOnSecondPress() {
        loginAsVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press shows the exit dialog with its native ad, so the looper is first given
        // 500 ms.
        idleFor(500);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.native_ad_view).isShown());
        screenshot(dialog.getWindow().getDecorView(), "main_back_dialog");
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancel must close the dialog and must not finish the activity.
        assertFalse(dialog.isShowing() || main.isFinishing());
        idleFor(500);

        // Without an exit ad the first press only warns.
        MainActivity.backAdSuccess = false;
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first still-showing dialog that has an update button, or null if there is none.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_update) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void versionCheckShowsUpdateDialog() {
        loginAsVisitor();
        // The server is made to report version 101, which must lead to an optional update dialog.
        System.setProperty("stubserver.version", "101");
        // A main screen closed before the answer shows no dialog; the one still open does.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update dialog", () -> updateDialog() != null);
        waitForRequests();
        // getShownDialogs also includes dialogs already closed, so a count of 1 rules out a second
        // update dialog from the destroyed activity.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_update) != null).count());
        Dialog optional = updateDialog();
        screenshot(optional.getWindow().getDecorView(), "main_update_dialog");
        optional.findViewById(R.id.icon_close).performClick();
        assertFalse(optional.isShowing());

        // With minVersion also 101 the update is forced: the close icon is hidden and the dialog
        // stays open after tapping update.
        System.setProperty("stubserver.minVersion", "101");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the forced update dialog", () -> updateDialog() != null);
        Dialog forced = updateDialog();
        assertFalse(forced.findViewById(R.id.icon_close).isShown());
        forced.findViewById(R.id.tv_update).performClick();
        assertTrue(forced.isShowing());
        System.clearProperty("stubserver.version");
        System.clearProperty("stubserver.minVersion");
        // Tapping update starts the updater's DownloadService, which is then run by hand because
        // Robolectric only records service starts.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("com.king.app.updater.service.DownloadService", download.getComponent().getClassName());
        Robolectric.buildService(com.king.app.updater.service.DownloadService.class, download).create().startCommand(0, 1);
        // The apk is saved under the path given by getLocalApkDownSavePath, with the file name
        // equal to the name passed in.
        java.io.File apk = new java.io.File(UpdateUtils.getLocalApkDownSavePath("AldanorCatfish101"), "AldanorCatfish101");
        waitFor("the downloaded update", () -> apk.length() > 0);
    }

    @Test
    public void unknownTokenLogsOut() {
        // A logged-in state with a token the server does not know must end in the preferences
        // being cleared, a toast and the login screen.
        prefs.putBoolean("login", true);
        prefs.putString("token", "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the forced logout", () -> !prefs.getBoolean("login"));
        assertTrue(TextUtils.isEmpty(prefs.getString("token")));
        assertEquals("token失效，去登陆", ShadowToast.getTextOfLatestToast());
        startNext(LoginCommonActivity.class);
    }
}
