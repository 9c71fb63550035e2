/*
 * Launch screen that first asks for location, phone-state and storage permissions. Once they are
 * granted, it asks the presenter for the ad configuration and the menu data. If the server returns
 * at least one ad image, that image is shown full screen with a three-second skip countdown.
 * Otherwise, or when the ad request fails, a third-party splash ad is requested through
 * ToponManager, and its listener decides when to move on. Every exit goes through
 * jumpMainActivity. handleMsg navigates only while mHasLoaded is false, and the third-party
 * callbacks set that flag.
 */
package com.aldanor.question.ui.activity.splash;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;
import com.google.gson.Gson;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.aldanor.question.ui.constract.SplashConstract;
import com.aldanor.question.ui.model.SplashModel;
import com.aldanor.question.ui.presenter.SplashPresenter;
import com.aldanor.question.ui.sevice.AppActiveSevice;
import com.aldanor.question.utils.EasyPermissionUtils;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.ReadPhoneInfoUtil;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToponManager;
import com.aldanor.question.utils.WeakHandler;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashConstract.View, WeakHandler.IHandler {

    @BindView(R.id.icon_logo)
    ImageView iconLogo;
    @BindView(R.id.icon_bottom_qw)
    ImageView iconBottom;
    @BindView(R.id.splash_ad_container)
    FrameLayout container;
    @BindView(R.id.splash_ad_skip)
    TextView splashAdSkip;

    /**
     * Delivers its messages to handleMsg on this activity.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private CountDownTimer timer;
    /**
     * Sent only when the server-ad countdown finishes.
     */
    private static final int MSG_GO_MAIN = 1;

    private EasyPermission easyPermission;
    private static final int RC_PERMISSIONS = 10009;//权限id
    /**
     * getData runs from onPermissionsAccess, or after a return from the settings page when
     * hasPermission reports that these permissions are granted.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set to true by the third-party ad listener on load, on show, or on a no-ad error. While it
     * is true, a MSG_GO_MAIN message does not navigate.
     */
    private boolean mHasLoaded;
    private List<MenuInfoBean.MenuListBean> menuList;

    /**
     * Runs only after permissions are granted. Its results come back asynchronously through
     * setAdInfo, setMenuiList and requestFail.
     */
    private void getData() {
        //获取广告配置,菜单信息
        mPresenter.getAdInfo();
        mPresenter.getMenuInfoList();
        //未从退出登录进入时启动AppActiveSevice
        Bundle bundle = getIntent().getExtras();
        // With no extras the service always starts. With extras it starts unless "logout" is true,
        // and Bundle.getBoolean treats a missing key as false.
        if (bundle != null) {
            if (!bundle.getBoolean("logout")) {
                startService(new Intent(this, AppActiveSevice.class));
            }
        } else {
            startService(new Intent(this, AppActiveSevice.class));
        }

        SharedPreferencesHelper.getInstance(mContext).getBoolean("login");

        LogUtil.e("============:" + ReadPhoneInfoUtil.getImei(mContext, 0));
    }

    /**
     * The permission request is built and sent at once. A denial requests the same permissions
     * again, and onDismissAsk opens the app-details page through EasyPermissionUtils and returns
     * true.
     */
    private void initPermissionsData() {
        easyPermission = EasyPermission.build()
                .mRequestCode(RC_PERMISSIONS)
                .mContext(this)
                .mPerms(PERMISSIONS)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        getData();
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                        easyPermission.requestPermission(SplashActivity.this, PERMISSIONS);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> permissions) {
                        EasyPermissionUtils.getInstance().openAppDetails(SplashActivity.this, "APP需要下列权限才可正常使用");
                        return true;
                    }
                });
        easyPermission.requestPermission();
    }

    /**
     * Resets "card_num" to false on every exit from the splash. It then picks MainActivity or
     * LoginCommonActivity from the "login" flag, which reads as false when unset. finish() keeps
     * the splash out of the back stack.
     */
    private void jumpMainActivity() {
        SharedPreferencesHelper.getInstance(mContext).putBoolean("card_num", false);
        boolean isLogin = SharedPreferencesHelper.getInstance(mContext).getBoolean("login");
        if (isLogin) {
            startActivity(MainActivity.class);
        } else {
            startActivity(LoginCommonActivity.class);
        }
        finish();
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // If a third-party ad has already loaded, its own callbacks handle navigation, so
                // the message is ignored.
                if (!mHasLoaded) {
                    jumpMainActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取数据
        initPermissionsData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2048 is the request code that showNoPermissionDialog uses for the system settings page,
        // and permissions are rechecked on return. 20000 comes from a tap on the server ad. That
        // click handler has already set timer to null, so the restart is skipped and the app moves
        // straight on.
        if (2048 == requestCode) {
            if (easyPermission.hasPermission(SplashActivity.this, PERMISSIONS)) {
                getData();
            } else {
                easyPermission.requestPermission(SplashActivity.this, PERMISSIONS);
            }
        } else if (20000 == requestCode) {
            if (timer != null) {
                timer.start();
            }
            jumpMainActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning before super for the back key keeps Activity's default back handling from
        // running, so back does not close the splash.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //在使用库之前在宿主界面添加此句代码
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, SplashActivity.this);
    }

    /**
     * Opens this app's system settings page with request code 2048, which onActivityResult
     * handles. The NO_HISTORY and EXCLUDE_FROM_RECENTS flags keep that page out of the back stack
     * and the recents list. Cancel closes the splash.
     */
    private void showNoPermissionDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("应用授权")
                .setMessage("APP需要下列权限才可正常使用")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivityForResult(intent, 2048);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    public void requestFail(String apiName, String message) {
        LogUtil.e(apiName + ": " + message);
        // Only a failed ad-config request falls back to the third-party splash ad. A failed menu
        // request is only logged.
        if ("getAdInfo".equals(apiName)) {
            ToponManager.getInstance().showATSplashAd(SplashActivity.this, container, listener);
        }
    }

    @Override
    public void setAdInfo(AdResponse bean) {
        // Requires a non-null, non-empty map list. Only the first entry's image and URL are used.
        if (bean != null && bean.getMapList() != null && bean.getMapList().size() > 0) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderUtil.getInstance().glideFitCenterLoad(mContext, bean.getMapList().get(0).getImage(), imageView);
            container.addView(imageView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.getMapList().get(0).getUrl());
                    SplashActivity.this.startActivityForResult(AdWebViewActivity.class, bundle, 20000);
                    // Cancelling the countdown and clearing pending messages stops countdown
                    // navigation while the ad page is open. onActivityResult with code 20000 then
                    // moves on.
                    if (timer != null && mHandler != null) {
                        timer.cancel();
                        timer = null;
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
            // Counts down 3000 ms in 1000 ms steps. Integer division sets the label, so 2500 ms
            // left shows 2.
            timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (splashAdSkip != null) {
                        splashAdSkip.setVisibility(View.VISIBLE);
                        splashAdSkip.setText(String.valueOf((millisUntilFinished / 1000) + " 跳过"));
                    }
                }

                @Override
                public void onFinish() {
                    // Navigation goes through the handler, so handleMsg can first check
                    // mHasLoaded.
                    mHandler.sendEmptyMessage(MSG_GO_MAIN);
                }
            };
            timer.start();

            splashAdSkip.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Clearing messages and cancelling the timer stop onFinish from sending a
                    // second navigation after this one.
                    mHandler.removeCallbacksAndMessages(null);
                    timer.cancel();
                    jumpMainActivity();
                }
            });
        } else {
            // Without a usable server image, the third-party splash ad is shown in the same
            // container.
            ToponManager.getInstance().showATSplashAd(SplashActivity.this, container, listener);
        }
    }

    @Override
    public void setMenuiList(MenuInfoBean bean) {
        if (bean != null) {
            // The whole menu bean is stored as a JSON string under "menu_num". A null bean leaves
            // any earlier value in place.
            SharedPreferencesHelper.getInstance(mContext).putString("menu_num", new Gson().toJson(bean));
        }
    }

    /**
     * Load and show clear pending handler messages and set mHasLoaded, which stops the server-ad
     * path from navigating. A no-ad error and a dismissal each move on through jumpMainActivity.
     */
    private ATSplashAdListener listener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded() {
            mHandler.removeCallbacksAndMessages(null);
            mHasLoaded = true;
        }

        @Override
        public void onNoAdError(AdError adError) {
            mHasLoaded = true;
            jumpMainActivity();
        }

        @Override
        public void onAdShow(ATAdInfo entity) {
            mHandler.removeCallbacksAndMessages(null);
            mHasLoaded = true;
        }

        @Override
        public void onAdClick(ATAdInfo entity) {
            LogUtil.e("SplashAD ======= onAdClick :" + "开屏广告被点击了！！！");
        }

        @Override
        public void onAdDismiss(ATAdInfo entity) {
            jumpMainActivity();
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
            // Null checks cover ticks that arrive after the views are unbound. Each tick hides the
            // logo, shows the ad container and updates the skip label.
            if (iconLogo != null && container != null && splashAdSkip != null) {
                iconLogo.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                splashAdSkip.setVisibility(View.VISIBLE);
                LogUtil.e("SplashAD ======= onAdClick :" + millisUntilFinished);
                splashAdSkip.setText(String.valueOf((millisUntilFinished / 1000) + " 跳过"));
            }
        }
    };
}
