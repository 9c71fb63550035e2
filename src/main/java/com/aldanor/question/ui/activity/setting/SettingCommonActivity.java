/*
 * Settings screen that shows the signed-in user's avatar and name from the "user_info" extra and
 * sends each row tap to the privacy web page, the feedback screen, logout, or a version check. The
 * version check goes through the presenter, which answers through setCheckResult. Types 1 and 2
 * open an update dialog; type 2 forces the update by hiding the close icon and passing
 * !forceupdate as false to showDialog. The dialog's update button builds an AppUpdater that
 * downloads into saveApkPath. showUpdateDialog fills that path through createFilePath while it
 * builds the dialog, so the path is ready before the button can be tapped.
 */
package com.aldanor.question.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.AppManager;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.response.CheckVersionBean;
import com.aldanor.question.bean.response.UserInfoBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.constract.SettingConstract;
import com.aldanor.question.ui.model.SettingModel;
import com.aldanor.question.ui.presenter.SettingPresenter;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.StatusBarUtils;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.UpdateUtils;
import com.aldanor.question.widget.CircleImageView;

import java.io.File;

public class SettingCommonActivity extends BaseActivity<SettingPresenter, SettingModel> implements SettingConstract.View {

    /**
     * These fields are injected by SettingCommonActivity_ViewBinding. They are null before binding
     * runs and again after unbind.
     */
    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;
    @BindView(R.id.img_user_head)
    CircleImageView mImgUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rel_privacy)
    RelativeLayout mRelPrivacy;
    @BindView(R.id.rel_feed_back)
    RelativeLayout mRelFeedBack;
    @BindView(R.id.rel_check_update)
    RelativeLayout mRelCheckUpdate;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    //下载apk的保存路径
    private String saveApkPath;
    /**
     * Assigned only when the update button is tapped, and each tap replaces it with a newly built
     * updater.
     */
    private AppUpdater mAppUpdater;

    /**
     * Resolves the local save path for the given APK name through UpdateUtils and stores it in
     * saveApkPath, where the update button's listener reads it later.
     */
    private void createFilePath(String apkName) {
        saveApkPath = UpdateUtils.getLocalApkDownSavePath(apkName);
        File file = new File(saveApkPath);
        file.exists();
    }

    private void showUpdateDialog(boolean forceupdate, CheckVersionBean bean) {
        // The file name is a fixed prefix plus the server's version code, so version code 12 gives
        // "AldanorCatfish12". Different versions therefore download to different file names.
        String apkName = "AldanorCatfish" + bean.getVersionCode();
        // This writes a static field on UpdateUtils, so the new value holds for every later caller
        // in the process, not only for this dialog.
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
        // inflate the layout of the update dialog
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.dialog_update_layout, null);
        TextView tv_desc = popView.findViewById(R.id.tv_desc);
        TextView tv_update = popView.findViewById(R.id.tv_update);
        ImageView icon_close = popView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        // Must run before the update button can be tapped, because that listener reads saveApkPath
        // when it builds the updater.
        createFilePath(apkName);
        tv_desc.setText(bean.getDescription());
        //更新
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The builder runs at tap time and reads saveApkPath at that moment. forceupdate
                // is passed on to setVibrate, so only forced updates turn vibration on.
                mAppUpdater = new AppUpdater.Builder()
                        .setNotificationIcon(R.mipmap.ic_logo)
                        .setChannelName(mContext.getResources().getString(R.string.app_name))
                        .setUrl(bean.getUrl())
                        .setPath(saveApkPath)
                        .setVersionCode(100)
                        .setFilename(apkName)
                        .setVibrate(forceupdate)
                        .build(SettingCommonActivity.this);
                mAppUpdater.start();
                // The download has already been started, so dismissing the dialog here does not
                // stop it.
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        // For a forced update the close icon is hidden and showDialog receives false, so the
        // update button is the only control left in the dialog.
        if (forceupdate) {
            icon_close.setVisibility(View.GONE);
        }
        AppDialog.INSTANCE.showDialog(SettingCommonActivity.this, popView, !forceupdate);
    }

    @Override
    protected void initPresenter() {
        // Links the presenter to this view and the model, so that presenter results such as
        // setCheckResult reach this screen.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this, true);
        // Requires the launching intent to carry a UserInfoBean under "user_info". getExtras()
        // returns null when the intent has no extras at all.
        UserInfoBean bean = getIntent().getExtras().getParcelable("user_info");
        // An empty or null avatar URL or name leaves whatever the layout shows by default.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ImageLoaderUtil.getInstance().glideLoad(mContext, bean.getAvatar(), mImgUserHead);
        }

        if (!TextUtils.isEmpty(bean.getName())) {
            mTvUserName.setText(bean.getName());
        }

        mImgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mRelPrivacy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the privacy page in AdWebViewActivity with an empty title.
                bundle.putString("url", "http://app.example/agreement/index.html");
                bundle.putString("title", "");
                startActivity(AdWebViewActivity.class, bundle);
            }
        });

        mRelCheckUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The result comes back later, either through setCheckResult or through
                // requestFail.
                mPresenter.checkVersion();
            }
        });

        mRelFeedBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "帮助与反馈");
                startActivity(MakeComplaintsActivity.class, bundle);
            }
        });

        mTvLogout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AppManager.getAppManager().logout(mContext);
            }
        });
    }

    /**
     * Presenter errors produce no visible response on this screen.
     */
    @Override
    public void requestFail(String apiName, String message) {

    }

    @Override
    public void setCheckResult(CheckVersionBean bean) {
        // Type 0 means no update and shows a toast, type 1 is an optional update, and type 2 is a
        // forced one. Any other value does nothing.
        switch (bean.getType()) {
            case 0:
                ToastUtil.toast(mContext, "无更新");
                break;
            case 1:
                showUpdateDialog(false, bean);
                break;
            case 2:
                showUpdateDialog(true, bean);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_setting_layout;
    }
}
