/*
 * Runs the home screen: a four-page pager and a bottom navigation bar kept in step, since picking
 * a tab moves the pager and a page change selects the matching tab. During initView it starts a
 * version check that can open an update dialog and download an APK, hides tabs listed in cached
 * menu data, prepares reward video ads and asks DialogUtil for ad items. Every onResume then
 * reloads a reward video. Back presses either show a back ad while the static backAdSuccess flag
 * is true, or need two presses within two seconds to exit.
 */
package com.aldanor.question.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cmcm.cmgame.CmGameSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.aldanor.question.R;
import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.request.GameRequest;
import com.aldanor.question.bean.response.CheckVersionBean;
import com.aldanor.question.bean.response.GameUserInfo;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.adapter.MainFragmentAdapter;
import com.aldanor.question.utils.DialogUtil;
import com.aldanor.question.utils.HandleBackUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.ReadPhoneInfoUtil;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;
import com.aldanor.question.utils.UpdateUtils;
import com.aldanor.question.widget.LazyViewPager;
import com.aldanor.question.widget.NoScrollViewPager;
import com.cysario.rewardvideo.RewardVideoAd;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, LazyViewPager.OnPageChangeListener {
    @BindView(R.id.vp_home_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bv_home_navigation)
    BottomNavigationView bottomNavigationView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    private Handler mHandler = new Handler();
    /**
     * Static, so it outlives this activity; initView replaces it each time it runs, and
     * loadNiceVideo needs it set before the first onResume.
     */
    public static RewardVideoAd rewardVideoAd;
    /**
     * Built only when the update button is tapped; a second tap builds and starts a new updater.
     */
    private AppUpdater mAppUpdater;
    /**
     * Download target for the APK, written by showUpdateDialog and again by createFilePath with
     * the same file name, then passed to the updater.
     */
    private String saveApkPath;
    public static final String MAIN_TAB_LIST = "main_tab_list";

    /**
     * Posts an empty BaseRequest; RxHelper.handleResult sits between the raw response and _onNext,
     * which receives the CheckVersionBean.
     */
    private void checkVersion() {
        mRxManager.add(NetUtil.createApi(ApiService.class).checkVersion(new BaseRequest())
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance().handleResult(mContext))
                .subscribe(new RxSubscriber<CheckVersionBean>() {
                    @Override
                    protected void _onNext(CheckVersionBean checkVersionBean) {
                        // Any type other than 0, 1 or 2 matches no case, so no dialog shows and
                        // isShowUpadteDialog stays true.
                        int type = checkVersionBean.getType();
                        // 0不更新 1提示更新 2强制更新
                        switch (type) {
                            case 0:
                                isShowUpadteDialog = false;
                                break;
                            case 1:
                                // Optional update: the dialog keeps its close icon and is
                                // dismissed once the download starts.
                                showUpdateDialog(false, checkVersionBean);
                                break;
                            case 2:
                                // Forced update: the close icon is hidden and the dialog stays up
                                // after the download starts.
                                showUpdateDialog(true, checkVersionBean);
                                break;
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtil.e(message);
                    }
                }));
    }


    /**
     * Sets saveApkPath to the save path for filename; called with the name showUpdateDialog
     * already used, it leaves the path unchanged.
     */
    private void createFilePath(String filename) {
        saveApkPath = UpdateUtils.getLocalApkDownSavePath(filename);
        File file = new File(saveApkPath);
        file.exists();
    }

    /**
     * 网络控制底部tab的显示和隐藏
     */
    private void netControlMenuTab() {
        // Reads the "menu_num" JSON cached in preferences, so tabs reflect the last stored value
        // rather than a live request. Every URL listed removes its tab, and unknown or missing URLs
        // are ignored. A missing or empty value, or an empty list, keeps all four tabs. Removed tabs
        // do not shift pager indices, because navigation maps ids to fixed positions.
        String data = SharedPreferencesHelper.getInstance(mContext).getString("menu_num");
        if (!TextUtils.isEmpty(data)) {
            // fromJson returns null for the JSON literal null, hence the check below; malformed
            // text makes Gson throw, and nothing in this method catches it.
            MenuInfoBean menuInfoBean = new Gson().fromJson(data, MenuInfoBean.class);
            if (menuInfoBean != null) {
                List<MenuInfoBean.MenuListBean> menuList = menuInfoBean.getMenuList();
                if (menuList != null && menuList.size() > 0) {
                    for (MenuInfoBean.MenuListBean menuListBean : menuList) {
                        String url = menuListBean.getUrl();
                        // Needed before the switch, because switching on a null String throws
                        // NullPointerException.
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        switch (url) {
                            case "yyyd://show/menu_welfare":
                                bottomNavigationView.getMenu().removeItem(R.id.menu_welfare);
                                break;
                            case "yyyd://show/menu_leisure":
                                bottomNavigationView.getMenu().removeItem(R.id.menu_leisure);
                                break;
                            case "yyyd://show/menu_task":
                                bottomNavigationView.getMenu().removeItem(R.id.menu_task);
                                break;
                            case "yyyd://show/menu_mine":
                                bottomNavigationView.getMenu().removeItem(R.id.menu_mine);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定游戏账号信息
     */
    private void setGameInfo() {
        mRxManager.add(NetUtil.createApi(ApiService.class).bindGameInfo(new GameRequest(""))
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance().handleResult(mContext))
                .subscribe(new RxSubscriber<GameUserInfo>() {
                    @Override
                    protected void _onNext(GameUserInfo gameUserInfo) {
                        if (!TextUtils.isEmpty(gameUserInfo.getGameId())) {
                            CmGameSdk.restoreCmGameAccount(gameUserInfo.getGameId());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtil.e("MainActivity_bindGameInfo :" + message);
                    }
                }));
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(this);
        viewPager.setAdapter(mainFragmentAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(this);

        // Passing null turns off tinting, so each tab shows its icon drawable's own colours.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        // Only starts the request; any update dialog shows when its result is delivered.
        checkVersion();
        // Reads the cached menu value synchronously, so the bar is trimmed before initView
        // returns.
        netControlMenuTab();
        ToponManager.getInstance().initRewardVideoAd(this);
        // Must be set before onResume, which calls loadNiceVideo and dereferences it.
        rewardVideoAd = new RewardVideoAd();

        DialogUtil.getInstance().getADItems(this);
    }

    /**
     * Selecting the id runs onNavigationItemSelected, which moves the pager; an id whose tab was
     * removed finds no menu item and changes nothing.
     */
    public void jumpPage(int id) {
        bottomNavigationView.setSelectedItemId(id);
    }

    /**
     * Each tab id maps to a fixed page, e.g. menu_task to page 2, whether or not other tabs were
     * removed; returning true marks the item selected, and false for any other id leaves the
     * selection as it was.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_welfare:
                viewPager.setCurrentItem(0);
                return true;
            case R.id.menu_leisure:
                viewPager.setCurrentItem(1);
                return true;
            case R.id.menu_task:
                viewPager.setCurrentItem(2);
                return true;
            case R.id.menu_mine:
                viewPager.setCurrentItem(3);
                return true;
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //上次按返回键的时间
    private long exitTime = 0;
    //TopOn视频失败次数
    private int videoloadFailCount = 0;

    public static boolean isClose = false;

    @Override
    public void onBackPressed() {
        // backAdSuccess starts true, so unless other code clears it, every press opens the back-ad
        // dialog and the exit logic below is skipped.
        if (backAdSuccess) {
            DialogUtil.getInstance().showBackAdInfo(mContext);
        } else {
            // A true result ends handling here without touching exitTime.
            if (HandleBackUtil.handleBackPress(this)) {
                return;
            }
            //双击返回键退出APP
            long currentTime = System.currentTimeMillis();
            //两秒内连续点击返回键才会退出APP
            if ((currentTime - exitTime) < 2000)
                super.onBackPressed();
            else {
                // Reached on a first press or one more than two seconds after the last: a press at
                // 10000 ms with exitTime 0 gives 10000 ≥ 2000, so toast and store 10000; a press
                // at 11500 ms then gives 1500 < 2000 and exits.
                ToastUtil.toast(mContext, R.string.double_click_exit);
                exitTime = currentTime;
            }
        }
    }


    public static boolean topOnLoadVideoFail = false;

    /**
     * Initially true, which routes back presses to the ad dialog; public static, so any code can
     * change it and enable the double-press exit.
     */
    public static boolean backAdSuccess = true;

    private ATRewardVideoListener rewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            LogUtil.e("视频加载成功");
        }

        @Override
        public void onRewardedVideoAdFailed(AdError errorCode) {
            LogUtil.e("激励视频记载失败：" + errorCode.printStackTrace());
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
            LogUtil.e("视频开始播放");
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo aTAdInfo) {
            LogUtil.e("视频播放失败");

            LogUtil.e("激励视频记载失败：" + errorCode.printStackTrace());
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
            LogUtil.e("关闭视频");
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
            LogUtil.e("视频被点击");
        }

        @Override
        public void onReward(ATAdInfo aTAdInfo) {
            LogUtil.e("视频奖励信息");
        }
    };

    /**
     * Runs on every resume, the first after creation and each return to this screen, so a new
     * reward video load starts each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadNiceVideo();
    }

    /**
     * Loads with fixed app and ad ids; the user id depends on SDK level: on Android 10 (API 29)
     * and above it is md5Decode16 applied to a new BaseRequest's mac field, below that a new
     * BaseRequest's imei field as is.
     */
    public void loadNiceVideo() {
        //加载视频
        rewardVideoAd.loadRewardVideoAd(
                this,
                "YOUR_NICE_REWARD_APP_ID",
                "YOUR_NICE_REWARD_AD_ID",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ReadPhoneInfoUtil.md5Decode16(new BaseRequest().mac) : new BaseRequest().imei
        );
    }


    //-------------------------------------------------------------------------------------提醒用户升级app  begin
    public boolean isShowUpadteDialog = true;

    /**
     * 升级app
     */
    private void showUpdateDialog(boolean isForce, CheckVersionBean checkVersionBean) {
        // The name joins a fixed prefix with the version code, so version 12 gives
        // "AldanorCatfish12". The same name feeds both the save path and the updater.
        String fileName = "AldanorCatfish" + checkVersionBean.getVersionCode();
        // The same name and path go to createFilePath and to the updater, so the download is saved
        // where saveApkPath points.
        saveApkPath = UpdateUtils.getLocalApkDownSavePath(fileName);
        // Inflated with a null root, so the root element's layout params are not applied here.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        TextView tv_update = view.findViewById(R.id.tv_update);
        ImageView imageView = view.findViewById(R.id.icon_close);
        // Closing only hides the dialog and clears isShowUpadteDialog; no download starts.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDialog.INSTANCE.dismissDialog();
                isShowUpadteDialog = false;
            }
        });
        createFilePath(fileName);
        tv_desc.setText(checkVersionBean.getDescription());
        // Each tap builds a new AppUpdater from the bean's url and the current saveApkPath and
        // starts the download.
        tv_update.setOnClickListener((v) -> {
            mAppUpdater = new AppUpdater.Builder()
                    .setNotificationIcon(R.mipmap.ic_logo)
                    .setChannelName(mContext.getResources().getString(R.string.app_name))
                    .setUrl(checkVersionBean.getUrl())
                    .setPath(saveApkPath)
                    .setVersionCode(100)
                    .setFilename(fileName)
                    .setVibrate(isForce)
                    .build(this);
            mAppUpdater.start();
            ToastUtil.toast(this, "正在下载中，请稍后");
            // For a forced update the dialog stays up, and with the close icon hidden below, none
            // of its own views dismiss it.
            if (!isForce) {
                AppDialog.INSTANCE.dismissDialog();
            }
            isShowUpadteDialog = false;
        });

        if (isForce) {
            imageView.setVisibility(View.GONE);
        }
        AppDialog.INSTANCE.showDialog(this, view, false);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending callbacks and messages before teardown, so none run after the activity
        // is destroyed.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Mirrors onNavigationItemSelected in reverse, e.g. page 2 selects menu_task; any index
     * outside 0 to 3 does nothing.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                bottomNavigationView.setSelectedItemId(R.id.menu_welfare);
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.menu_leisure);
                break;
            case 2:
                bottomNavigationView.setSelectedItemId(R.id.menu_task);
                break;
            case 3:
                bottomNavigationView.setSelectedItemId(R.id.menu_mine);
                break;
        }
    }

    public static final int REQUEST_CODE = 10000;
}
