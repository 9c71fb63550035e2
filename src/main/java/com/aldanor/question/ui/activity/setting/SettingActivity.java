/*
 * Settings screen that shows the user's name and avatar and offers help, logout, update check and
 * privacy entries. initView reads both values from intent extras and attaches a click listener to
 * each entry. The update check goes through the presenter, which reports back through
 * setCheckResult or requestFail. setCheckResult then either shows a toast or builds an update
 * dialog whose button starts an APK download to a path computed just before the dialog appears.
 */
package com.aldanor.question.ui.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.AppManager;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.response.CheckVersionBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.constract.SettingConstract;
import com.aldanor.question.ui.model.SettingModel;
import com.aldanor.question.ui.presenter.SettingPresenter;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.UpdateUtils;
import com.aldanor.question.widget.CircleImageView;

import java.io.File;

public class SettingActivity extends BaseActivity<SettingPresenter, SettingModel> implements SettingConstract.View {

    /**
     * Extra keys the caller must put in the starting intent; initView reads both.
     */
    public static final String AVATAR_URL = "avatar_url";
    public static final String USER_NAME = "user_name";

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_login_out)
    LinearLayout llLoginOut;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;

    /**
     * Computed in createFilePath when the dialog is built and read later by the update button's
     * click handler.
     */
    private String saveApkPath;
    private AppUpdater mAppUpdater;

    @Override
    protected void initPresenter() {
        // Links the presenter to this view and the model so update results come back to
        // setCheckResult.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the @BindView fields in the window, which needs the content view already set by
        // super.onCreate.
        ButterKnife.bind(this);
    }

    private void createFilePath(String apkName) {
        // Only the computed path is kept; the download builder below uses it as the save location.
        saveApkPath = UpdateUtils.getLocalApkDownSavePath(apkName);
        new File(saveApkPath).exists();
    }

    private void showUpdateDialog(boolean forceUpdate, CheckVersionBean bean) {

        // File name is a fixed prefix followed by the server's version code, so each version
        // downloads to its own name.
        String apkName = "AldanorCatfish" + bean.getVersionCode();
        // Updates a static shared with UpdateUtils before createFilePath computes the save path.
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvUpdate = view.findViewById(R.id.tv_update);
        ImageView imgClose = view.findViewById(R.id.icon_close);

        imgClose.setOnClickListener(v -> {
            AppDialog.INSTANCE.dismissDialog();
        });
        // Must run before the update button can be tapped, since the click handler reads
        // saveApkPath.
        createFilePath(apkName);

        tvDesc.setText(bean.getDescription());
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // forceUpdate reaches only setVibrate here; the dialog keeps its close button in
                // both cases.
                mAppUpdater = new AppUpdater.Builder()
                        .setUrl(bean.getUrl())//网址
                        .setPath(saveApkPath)//Apk保存地址
                        .setVersionCode(100)//版本号
                        .setFilename(apkName)//Apk名称
                        .setVibrate(forceUpdate)//下载结束震动
                        .build(SettingActivity.this);
                // 开始下载
                mAppUpdater.start();
                // The dialog is dismissed right after the download starts, not when it ends.
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(this, view);
    }

    @Override
    public void requestFail(String code, String message) {
        // Failures are only logged as "code:message"; the user sees no message.
        LogUtil.e(code + ":" + message);
    }

    @Override
    public void setCheckResult(CheckVersionBean bean) {
        // Type 0 means no update (toast), 1 a normal update and 2 a forced one; any other value
        // does nothing.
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
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        // Requires an extras bundle on the intent, otherwise this throws; missing keys give null
        // name and avatar.
        String avatar_url = bundle.getString(AVATAR_URL);
        String user_name = bundle.getString(USER_NAME);

        tvName.setText(user_name);
        // The avatar URL may be null if the extra was absent; what happens then depends on the
        // image loader.
        ImageLoaderUtil.getInstance().glideLoad(mContext, avatar_url, imgAvatar);

        iconBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llRecommend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Shows a message that sharing is not yet available; nothing else happens.
                ToastUtil.toast(mContext, "分享功能暂未开通");
            }
        });

        llHelp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // MakeComplaintsActivity reads this "title" extra as its header.
                bundle.putString("title", "帮助与反馈");
                startActivity(MakeComplaintsActivity.class, bundle);
            }
        });

        llLoginOut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Logout is delegated entirely to the app manager, which is given the context.
                AppManager.getAppManager().logout(mContext);
            }
        });

        llUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Result arrives asynchronously through setCheckResult or requestFail.
                mPresenter.checkVersion();
            }
        });

        llPrivate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://ob8.agreement.example/app/guabei/agreement/index.html");
                // Empty title, so the opened page supplies no header text from here.
                bundle.putString("title", "");
                startActivity(AdWebViewActivity.class, bundle);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

}
