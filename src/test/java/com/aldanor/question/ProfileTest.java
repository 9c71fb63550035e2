/*
 * Tests the profile tab and the screens it opens: the settings screen, the feedback page and the
 * web pages. openProfileTab is static and takes the test, so other test classes can log in and
 * reach the loaded tab the same way. Web screens are checked through the shadow WebView's last
 * loaded URL. followLink grows its history by hand, so back presses can be traced.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.aldanor.question.ui.activity.setting.MakeComplaintsActivity;
import com.aldanor.question.ui.activity.setting.SettingCommonActivity;
import com.aldanor.question.ui.activity.splash.SplashActivity;
import com.aldanor.question.ui.activity.withdraw.WithDrawCommonActivity;
import com.aldanor.question.ui.fragment.CommonMineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile tab, its settings screen, the feedback page and the web pages it links to.
 */
public class ProfileTest extends AppTestCase {
    /** Logs in, starts the main screen and selects the profile tab, as the user does. */
    static View openProfileTab(AppTestCase test) {
        // The login stores the token the tab's requests need.
        test.loginAsVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.menu_mine);
        idleFor(500);
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonMineFragment) {
                tab = fragment.getView();
            }
        }
        View view = tab;
        // The tab counts as loaded only when the name, the balance and the grid rows are all
        // there.
        waitFor("the profile", () -> text(view, R.id.tv_user_name).length() > 0 && text(view, R.id.tv_money).length() > 0
                && ((RecyclerView) view.findViewById(R.id.recycler_recommend)).getChildCount() > 0);
        return view;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String startedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Follows a link in the page through the screen's WebViewClient, keeping the history a WebView keeps. */
    static void followLink(WebView web, String url) {
        // The shadow WebView's history grows only through these pushes. The page being left goes
        // in first and the new link after it, so a later back has an entry to return to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // Like a real WebView, the URL is loaded only when the screen's client does not take it
        // over.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        shadowOf(web).pushEntryToHistory(url);
    }

    @Test
    public void profileTabShowsUserAccountGridAndAdAndOpensPages() {
        View tab = openProfileTab(this);
        screenshot(tab.getRootView(), "profile_tab");
        // The nickname comes from the preferences, which the profile request saved.
        assertEquals(prefs.getString("nick_name"), text(tab, R.id.tv_user_name));
        assertTrue(prefs.getString("head_img_url").endsWith("static/avatar.png"));
        assertEquals("10.00", text(tab, R.id.tv_money));
        assertEquals("0", text(tab, R.id.tv_gold));
        RecyclerView grid = tab.findViewById(R.id.recycler_recommend);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.img_ad).getVisibility());

        // The second grid item opens the luck page in the web screen.
        grid.getChildAt(1).performClick();
        assertTrue(startedUrl(startNext(AdWebViewActivity.class)).endsWith("page/luck.html"));
        tab.findViewById(R.id.img_ad).performClick();
        assertTrue(startedUrl(startNext(AdWebViewActivity.class)).endsWith("promo.html?slot=MinePage"));
        tab.findViewById(R.id.tv_with_draw).performClick();
        startNext(WithDrawCommonActivity.class);

        // The mall page under its title; back goes back in the page, then leaves.
        tab.findViewById(R.id.tv_exchange).performClick();
        AdWebViewActivity mall = startNext(AdWebViewActivity.class);
        assertEquals("兑换商城", text(mall.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(startedUrl(mall).endsWith("page/mall.html"));
        followLink(mall.findViewById(R.id.web_view), "page/mall.html#goods");
        // With the history [mall.html, mall.html#goods], the title bar's back steps back in the
        // page and leaves the screen open.
        mall.findViewById(R.id.icon_back).performClick();
        assertFalse(mall.isFinishing());
        // Now at the first entry, back has no page to return to, so the screen finishes.
        mall.onBackPressed();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void exchangeWithoutMallSaysItIsClosed() {
        View tab = openProfileTab(this);
        CommonMineFragment fragment = null;
        for (Fragment f : ((MainActivity) tab.getContext()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonMineFragment) {
                fragment = (CommonMineFragment) f;
            }
        }
        // An empty account carries no mall data, so the exchange button shows its toast and starts
        // nothing.
        fragment.setAccount(new AccountBean());
        tab.findViewById(R.id.tv_exchange).performClick();
        assertEquals("商城维护中，敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private SettingCommonActivity openSettings() {
        openProfileTab(this).findViewById(R.id.img_setting).performClick();
        return startNext(SettingCommonActivity.class);
    }

    @Test
    public void settingsShowProfileAndCheckForUpdates() throws Exception {
        SettingCommonActivity settings = openSettings();
        screenshot(settings, "settings");
        assertEquals(prefs.getString("nick_name"),
                text(settings.getWindow().getDecorView(), R.id.tv_user_name));

        settings.findViewById(R.id.rel_check_update).performClick();
        // At the default version the check answers with the no-update toast.
        waitFor("the answer", () -> "无更新".equals(ShadowToast.getTextOfLatestToast()));

        // The server reads this property for each check, and settle clears it after the test.
        System.setProperty("stubserver.version", "101");
        // Real time, which idleFor does not advance, passes before the same button is clicked
        // again.
        Thread.sleep(1100);
        settings.findViewById(R.id.rel_check_update).performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(dialog, R.id.tv_desc).startsWith("发现新版本 101"));
        // Accepting the update starts the updater library's download service rather than an
        // activity.
        dialog.findViewById(R.id.tv_update).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("com.king.app.updater.service.DownloadService", download.getComponent().getClassName());

        // A forced update can't be closed.
        System.setProperty("stubserver.minVersion", "101");
        Thread.sleep(1100);
        settings.findViewById(R.id.rel_check_update).performClick();
        waitFor("the forced update dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.icon_close).isShown());
    }

    @Test
    public void settingsOpenPrivacyAndFeedbackPage() {
        SettingCommonActivity settings = openSettings();
        settings.findViewById(R.id.rel_privacy).performClick();
        assertEquals("http://app.example/agreement/index.html", startedUrl(startNext(AdWebViewActivity.class)));

        settings.findViewById(R.id.rel_feed_back).performClick();
        MakeComplaintsActivity feedback = startNext(MakeComplaintsActivity.class);
        assertEquals("帮助与反馈", text(feedback.getWindow().getDecorView(), R.id.tv_title));
        String url = startedUrl(feedback);
        assertTrue(url, url.startsWith("https://"));
        // The openid field carries the stored token, and the nickname and avatar are URI-encoded,
        // so the URL must end with exactly these values.
        assertTrue(url, url.endsWith("&openid=" + prefs.getString("token") + "&nickname="
                + Uri.encode(prefs.getString("nick_name")) + "&avatar="
                + Uri.encode(prefs.getString("head_img_url"))));

        // A link followed in the page is loaded through the CacheWebView replacement; back goes
        // back to the feedback page first, then leaves.
        followLink(feedback.findViewById(R.id.web_view), "http://127.0.0.1/page/help.html");
        // The followed link becomes the WebView's last loaded URL.
        assertEquals("http://127.0.0.1/page/help.html", startedUrl(feedback));
        // The first back returns to the feedback page in the WebView, and only the second one
        // finishes the screen.
        feedback.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertFalse(feedback.isFinishing());
        feedback.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutReturnsToStartWhereTheUserLogsInAgain() {
        openSettings().findViewById(R.id.tv_logout).performClick();
        // Logging out clears the stored login flag before the splash starts.
        assertFalse(prefs.getBoolean("login"));
        SplashActivity splash = startNext(SplashActivity.class);
        assertTrue(splash.getIntent().getExtras().getBoolean("logout"));
        // The splash shown after logout is waited through like a first start: ad, then 4 s, then
        // the login screen.
        waitFor("the splash ad", () -> ((android.view.ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount() > 0);
        idleFor(4000);

        LoginCommonActivity loginScreen = startNext(LoginCommonActivity.class);
        loginScreen.findViewById(R.id.tv_login).performClick();
        waitFor("the login", loginScreen::isFinishing);
        startNext(MainActivity.class);
        // The new login stores the flag again.
        assertTrue(prefs.getBoolean("login"));
    }
}
