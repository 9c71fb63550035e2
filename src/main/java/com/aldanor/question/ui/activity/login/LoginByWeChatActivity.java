/*
 * Shows a login screen with a WxLogin button, a phone login row and an underlined link to the user
 * agreement, and keeps itself in portrait while it is in the foreground. A tap on the WxLogin row
 * checks connectivity first, then either calls WxShareAndLoginUtils.WxLogin or shows a toast. The
 * agreement row opens AdWebViewActivity with a url and an empty title in a Bundle. Views are bound
 * in onCreate after super.onCreate.
 */
package com.aldanor.question.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.utils.NetWorkUtils;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.WxShareAndLoginUtils;

public class LoginByWeChatActivity extends BaseActivity {

    @BindView(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;
    @BindView(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_wechat_layout;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setFlags replaces the paint's whole flag set with the underline flag alone, so the
        // anti-alias call after it is needed to turn smoothing back on.
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvProtocol.getPaint().setAntiAlias(true);
        tvProtocol.getPaint().setColor(Color.WHITE);

        llWechatLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // With no connection, WxLogin is never called and the user sees a toast saying the
                // network is not connected.
                if(NetWorkUtils.isNetConnected(mContext)){
                    WxShareAndLoginUtils.WxLogin(mContext);

                }else{
                    ToastUtil.toast(mContext, "网络未连接，请检查您的网络");
                }
            }
        });

        llPhoneLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // TODO: 验证码登录
            }
        });

        llProtocol.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                // LoginCommonActivity's agreement row passes this same url and empty title, so
                // both screens open the same page.
                bundle.putString("url", "http://www.host.example/app/agreement/index.html");
                bundle.putString("title", "");
                startActivity(AdWebViewActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields from the window's decor view; it must run after the
        // content view is set, or the required-view lookups throw.
        ButterKnife.bind(this);

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the activity hands orientation back to the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locks to portrait again on every resume, so portrait holds only while this screen is in
        // the foreground.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
