/*
 * Checks WeChat login from the login screen: the protocol row opens a web page, and the WeChat
 * button leads through WXEntryActivity to MainActivity. That login must leave a stored login flag
 * and open id, plus a token the account service accepts. With no active network, the same click
 * only shows a toast and starts no activity.
 */
package com.aldanor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginByWeChatActivity;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login: LoginByWeChatActivity asks WeChat's SDK (a stand-in) for a code, WXEntryActivity
 * receives it, logs in with it and opens the main screen.
 */
public class WeChatLoginTest extends AppTestCase {

    @Test
    public void weChatLoginStoresTheLoginAndOpensMain() {
        LoginByWeChatActivity login = Robolectric.buildActivity(LoginByWeChatActivity.class).setup().get();
        screenshot(login, "login_by_wechat");
        // The protocol row is checked first so that AdWebViewActivity is consumed before the login
        // button starts its own screens.
        login.findViewById(R.id.ll_protocol).performClick();
        startNext(AdWebViewActivity.class);

        login.findViewById(R.id.ll_wechat_login).performClick();
        WXEntryActivity entry = startNext(WXEntryActivity.class);
        // Waits until the entry screen is finishing so that the MainActivity and preference checks
        // below see a completed login rather than one still in flight.
        waitFor("the login", entry::isFinishing);
        startNext(MainActivity.class);
        assertTrue(login.isFinishing());
        SharedPreferencesHelper preferences = prefs;
        assertTrue(preferences.getBoolean("login"));
        assertFalse(preferences.getString("open_id").isEmpty());
        // Code 0 means the stored token is accepted; in Backend an unknown or missing token gets
        // 403 instead.
        assertEquals(0, NetUtil.getQuestionSevice().getAccount(new BaseRequest()).toBlocking().first().code);
    }

    @Test
    public void offlineWeChatLoginAsksToCheckTheNetwork() {
        LoginByWeChatActivity login = Robolectric.buildActivity(LoginByWeChatActivity.class).setup().get();
        // With no active network info the device counts as offline before the button is clicked.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.ll_wechat_login).performClick();
        // The toast asks the user to check the network connection.
        assertEquals("网络未连接，请检查您的网络", ShadowToast.getTextOfLatestToast());
        // Null here proves the offline click started no activity at all, neither WeChat nor the
        // entry screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
