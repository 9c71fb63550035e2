/*
 * Stand-in for WeChat's open SDK, since WeChat sign-in cannot be had here: the IWXAPI that plays
 * WeChat's part. sendReq answers a sign-in request (SendAuth.Req) at once, as WeChat would after
 * the user agreed: it starts the app's <package>.wxapi.WXEntryActivity with extras carrying
 * errCode 0, a freshly made code and the request's state. handleIntent reads those extras back
 * into a SendAuth.Resp and hands it to the handler's onResp. Other requests are not answered.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

class LocalWXAPI implements IWXAPI {
    private static final String EXTRA_TYPE = "local_wxapi_type";
    private static final String EXTRA_ERR_CODE = "local_wxapi_err_code";
    private static final String EXTRA_CODE = "local_wxapi_code";
    private static final String EXTRA_STATE = "local_wxapi_state";
    private static final int ERR_OK = 0;

    private final Context context;
    private String appId;

    LocalWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        SendAuth.Req auth = (SendAuth.Req) req;
        String packageName = context.getPackageName();
        Intent intent = new Intent()
                .setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"))
                .putExtra(EXTRA_TYPE, auth.getType())
                .putExtra(EXTRA_ERR_CODE, ERR_OK)
                .putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""))
                .putExtra(EXTRA_STATE, auth.state);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        if (intent.getIntExtra(EXTRA_TYPE, 0) != resp.getType()) {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_OK);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }
}
