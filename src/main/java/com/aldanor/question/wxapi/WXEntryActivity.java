/*
 * Receives WeChat's reply to the sign-in request and closes itself once that reply is handled.
 * onCreate passes the launching intent to the WeChat API, which calls onResp. A successful
 * authorisation sends its code to the server as a login with operator "wechat". On success the
 * token and user number are stored in shared preferences, the main screen opens with the
 * red-envelope flag, and the WeChat sign-in screen is closed. Any failure shows a toast instead.
 */
package com.aldanor.question.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.aldanor.question.base.baserx.RxManager;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.base.baseview.AppManager;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.LoginRequest;
import com.aldanor.question.bean.response.LoginResult;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginByWeChatActivity;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;


import rx.Observable;

/**
 * WeChat's answer to the sign-in: logs in with its code and stores the login as the visitor
 * login does, then opens the main screen.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private final RxManager mRxManager = new RxManager();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxShareAndLoginUtils.getWXAPI(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 means WeChat authorised the request. A cancel, a denial or a reply of
        // any other type shows the failure toast and closes this screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            login(((SendAuth.Resp) resp).code);
        } else {
            ToastUtil.toast(this, "微信登录失败");
            finish();
        }
    }

    private void login(String code) {
        LoginRequest request = new LoginRequest();
        request.setOperator("wechat");
        request.setOpToken(code);
        Observable observable = NetUtil.initObservable(NetUtil.getQuestionSevice().login(request));
        mRxManager.add(observable.subscribe(new RxSubscriber<BaseResponse<LoginResult>>() {
            @Override
            protected void _onNext(BaseResponse<LoginResult> result) {
                if (result.isSuccess()) {
                    LoginResult data = result.getData();
                    // The login flag, token and user number are written before MainActivity is
                    // started.
                    SharedPreferencesHelper.getInstance(WXEntryActivity.this).putBoolean("login", true);
                    SharedPreferencesHelper.getInstance(WXEntryActivity.this).putString("token", data.getToken());
                    SharedPreferencesHelper.getInstance(WXEntryActivity.this).putString("open_id", data.getUserNo());
                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    intent.putExtra("redEnvelopes", data.isRedEnvelopes());
                    startActivity(intent);
                    // Closes the sign-in screen that started the request, so it is no longer on
                    // the back stack under the main screen.
                    AppManager.getAppManager().finishActivity(LoginByWeChatActivity.class);
                } else {
                    ToastUtil.toast(WXEntryActivity.this, result.getMessage());
                }
                // Runs whether the server accepted the login or not, so this screen never stays
                // open after the reply.
                finish();
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.toast(WXEntryActivity.this, message);
                finish();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscriptions held in mRxManager are cleared when the activity goes away.
        mRxManager.clear();
    }
}
