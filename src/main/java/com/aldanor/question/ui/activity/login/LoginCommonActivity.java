/*
 * Shows a login screen whose login button performs a visitor login against the question service
 * and, on success, saves the session and moves to MainActivity. The response's token and user
 * number are stored in SharedPreferencesHelper under "token" and "open_id", together with a true
 * "login" flag. MainActivity is then started with a "redEnvelopes" flag, and this activity is
 * finished through AppManager. An underlined agreement row opens AdWebViewActivity, and the screen
 * is held in portrait while it is in the foreground.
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

import com.aldanor.question.R;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.base.baseview.AppManager;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.LoginRequest;
import com.aldanor.question.bean.response.LoginResult;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;

import rx.Observable;

@SuppressLint("SourceLockedOrientationActivity")
public class LoginCommonActivity extends BaseActivity {


    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.ll_protocol)
    LinearLayout mLlProtocol;
    @BindView(R.id.tv_login)
    TextView mTvLogin;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_common_layout;
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on afterwards.
        mTvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvProtocol.getPaint().setAntiAlias(true);
        mTvProtocol.getPaint().setColor(Color.WHITE);

        mTvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                loginApi();
            }
        });

        mLlProtocol.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.host.example/app/agreement/index.html");
                bundle.putString("title", "");
                startActivity(AdWebViewActivity.class, bundle);
            }
        });
    }

    private void loginApi() {
        // No fields are set on the request before it is sent to visitorLogin.
        LoginRequest request = new LoginRequest();
        Observable observable = NetUtil.initObservable(NetUtil.getQuestionSevice()
                .visitorLogin(request));
        // Adding the subscription to mRxManager keeps a handle to it in the activity's shared
        // RxManager instead of dropping it.
        mRxManager.add(observable.subscribe(new RxSubscriber<BaseResponse<LoginResult>>() {
            @Override
            protected void _onNext(BaseResponse<LoginResult> loginResultBaseResponse) {
                // A response that arrives but is not successful is ignored: nothing is stored, no
                // message is shown and the user stays on this screen.
                if(loginResultBaseResponse.isSuccess()){
                    LoginResult data = loginResultBaseResponse.getData();
                    // Session values are written before MainActivity is started; NovelActivity
                    // later reads "open_id" from the same store as its out user id.
                    SharedPreferencesHelper.getInstance(LoginCommonActivity.this).putBoolean("login", true);
                    SharedPreferencesHelper.getInstance(LoginCommonActivity.this).putString("token", data.getToken());
                    SharedPreferencesHelper.getInstance(LoginCommonActivity.this).putString("open_id", data.getUserNo());

                    Bundle bundle = new Bundle();
                    // Reads the flag through the public data field, which is the same object
                    // getData returned above.
                    bundle.putBoolean("redEnvelopes", loginResultBaseResponse.data.isRedEnvelopes());
                    startActivity(MainActivity.class, bundle);
                    // Finishes this screen by class through AppManager, only after MainActivity
                    // has been started.
                    AppManager.getAppManager().finishActivity(LoginCommonActivity.class);

                }
            }

            @Override
            protected void _onError(String message) {
                // Failures are only logged; the user gets no feedback and can tap login again.
                LogUtil.e("login ===========>>" + message);

            }
        }));
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onPause() {
        super.onPause();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is locked on each resume and released to the sensor in onPause, matching
        // LoginByWeChatActivity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
