/*
 * Starts WeChat sign-in. It builds an API handle registered under the app id, then sends an
 * authorisation request with the user-info scope and a fixed state value.
 */
package com.aldanor.question.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: asks WeChat for an authorisation code, which WeChat hands to WXEntryActivity.
 */
public class WxShareAndLoginUtils {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI getWXAPI(Context context) {
        // Each call creates and registers a new handle, and WXEntryActivity gets its own handle
        // the same way.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        return api;
    }

    public static void WxLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // sendReq returns false when the request could not be handed to WeChat, and a toast then
        // tells the user that the client is not installed.
        if (!getWXAPI(context).sendReq(req)) {
            ToastUtil.toast(context, "您还未安装微信客户端");
        }
    }
}
