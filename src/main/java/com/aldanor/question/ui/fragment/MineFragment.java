/*
 * Shows the user's profile, balance, gold total and two menu grids, and sends taps to the
 * withdraw, exchange-mall, feedback, settings and web screens. initView builds the two grid
 * adapters and the click handlers; each onResume then asks the presenter for account, menu, user
 * and ad data and reloads the banner ad. The presenter answers through the MineConstract.View
 * callbacks, which fill the views and the exchangeMall field that the exchange button reads later.
 * Each callback first checks its views or adapters for null, because the binding class sets the
 * views back to null on unbind.
 */
package com.aldanor.question.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.UserInfoBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.setting.MakeComplaintsActivity;
import com.aldanor.question.ui.activity.setting.SettingActivity;
import com.aldanor.question.ui.activity.withdraw.WithDrawActivity;
import com.aldanor.question.ui.adapter.mine.ActivityCenterMultiAdapter;
import com.aldanor.question.ui.adapter.mine.HelpCenterMultiAdapter;
import com.aldanor.question.ui.constract.MineConstract;
import com.aldanor.question.ui.model.MineModel;
import com.aldanor.question.ui.presenter.MinePresenter;
import com.aldanor.question.utils.BigDecimalUtils;
import com.aldanor.question.utils.CopyTextUtil;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;
import com.aldanor.question.widget.CircleImageView;
import com.aldanor.question.widget.recyclerview_adapter.listener.ItemListener;

/**
 * The presenter and model types are passed to BaseFragment, which supplies the mPresenter and
 * mModel used below.
 */
public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineConstract.View {

    /**
     * Each bound field is assigned by the generated binding class from the view with the matching
     * id, and set back to null on unbind.
     */
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_copy_invite_code)
    TextView tvCopyInviteCode;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.img_banner_ad)
    ImageView imgBannerAd;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycler_more)
    RecyclerView recyclerMore;

    @BindView(R.id.icon_float)
    ImageView iconFloat;
    @BindView(R.id.banner_ad_container)
    FrameLayout bannerAdContainer;

    /**
     * Created in RecommendModules and MoreModules; they stay null if the matching RecyclerView is
     * not bound, and then setMenuInfo skips the update.
     */
    private ActivityCenterMultiAdapter activityCenterMultiAdapter;
    private HelpCenterMultiAdapter helpCenterMultiAdapter;

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model so its responses can reach the set and
        // requestFail callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecommendModules();
        MoreModules();

        // Both invite-code views start hidden; setUserInfo only changes their text, not their
        // visibility.
        tvCopyInviteCode.setVisibility(View.GONE);
        tvInviteCode.setVisibility(View.GONE);
        tvCopyInviteCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ToastUtil.toast(getContext(), "已经复制到粘贴板");
                // Copies the whole label text, including the prefix that setUserInfo adds in front
                // of the code.
                CopyTextUtil.copy(getContext(), tvInviteCode.getText().toString());
            }
        });
        tvWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Every screen opened from this fragment uses request code 10000; the balance is
                // refreshed by the requests in onResume when the fragment comes back.
                startActivityForResult(WithDrawActivity.class, 10000);
            }
        });
        tvExchange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // exchangeMall is null until setAccount has run and empty if the account has no
                // mall address; in both cases the tap shows the maintenance toast instead of
                // opening a page.
                if (!TextUtils.isEmpty(exchangeMall)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", exchangeMall);
                    bundle.putString("title", "兑换商城");
                    startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                } else {
                    ToastUtil.toast(getContext(), "商城维护中，敬请期待");
                }

            }
        });
    }

    /**
     * Left empty because loading happens in onResume, so it repeats on every return to the
     * foreground rather than once.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Issued again on every resume, so coming back from withdraw or exchange shows fresh
        // figures.
        mPresenter.getAccount();
        mPresenter.getMenuList();
        mPresenter.getUserInfo();
        mPresenter.getAdInfo();
        // The banner is set up with its container and the listener field before being shown; the
        // listener is a field initializer, so it already exists here.
        ToponManager.getInstance().initATBannerAd(getActivity(), bannerAdContainer, bannerListener);
        ToponManager.getInstance().showAtBannerAd();
    }

    @Override
    public void requestFail(String Code, String msg) {
        // Failures are only logged: the views and exchangeMall keep whatever the last successful
        // response set.
        LogUtil.e(Code + ":" + msg);
    }

    @Override
    public void setAccount(AccountBean bean) {
        // After unbind these views are null, so a late response does nothing instead of throwing;
        // exchangeMall is only updated when both views exist.
        if(tvMoney!=null&&tvGold!=null) {
            tvMoney.setText(BigDecimalUtils.backTwo(bean.getBalance()));
            tvGold.setText(String.valueOf(bean.getTotalGoldSummaryStr()));
            exchangeMall = bean.getExchangeMall();
        }
    }

    /**
     * Mall address from the last account response, read by the exchange click handler.
     */
    private String exchangeMall;

    @Override
    public void setUserInfo(UserInfoBean bean) {
        LogUtil.e("用户数据返回数据了");
        if(imgAvatar!=null) {
            // Avatar and name are cached only when non-empty, so an empty field keeps the earlier
            // cached value, which the settings entry in MoreModules passes on.
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                SharedPreferencesHelper.getInstance(getContext()).putString("head_img_url",bean.getAvatar());
                ImageLoaderUtil.getInstance().glideLoad(getContext(), bean.getAvatar(), imgAvatar);
            }
        }
        if(tvName!=null) {
            if (!TextUtils.isEmpty(bean.getName())) {
                SharedPreferencesHelper.getInstance(getContext()).putString("nick_name",bean.getName());
                tvName.setText(bean.getName());
            }
        }
        if(tvInviteCode!=null) {
            if (!TextUtils.isEmpty(bean.getInvitationCode()))
                tvInviteCode.setText("邀请码：" + bean.getInvitationCode());
        }
    }

    @Override
    public void setAdInfo(AdResponse response) {
        LogUtil.e("广告返回数据了");
        if(iconFloat!=null) {
            // Only the first map-list entry is used; a null response, null list or empty list
            // hides the icon.
            if (response != null && response.getMapList() != null && response.getMapList().size() > 0) {
                iconFloat.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().glideFitCenterLoad(getContext(), response.getMapList().get(0).getImage(), iconFloat);
                iconFloat.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Bundle bundle = new Bundle();
                        // Reads the first entry of the captured response at click time, so the tap
                        // opens the URL of the ad whose image is shown.
                        bundle.putString("url", response.getMapList().get(0).getUrl());
                        startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                    }
                });
            } else {
                iconFloat.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMenuInfo(MenuInfoBean bean) {
        LogUtil.e("菜单数据返回数据了");
        // Menu data is dropped when either adapter was not created, since both lists are updated
        // together.
        if(activityCenterMultiAdapter!=null&&helpCenterMultiAdapter!=null) {
            activityCenterMultiAdapter.updateDatas(bean.getActivityCenterList());
            helpCenterMultiAdapter.updateDatas(bean.getHelpCenterList());
        }
    }

    private void RecommendModules() {
        LogUtil.e("为你推荐返回数据了");
        if (recyclerRecommend != null) {
            // Four items per row, e.g. seven menu entries lay out as one row of four and one row
            // of three.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            recyclerRecommend.setLayoutManager(gridLayoutManager);
            // The adapter starts with no data; items arrive later through updateDatas in
            // setMenuInfo.
            activityCenterMultiAdapter = new ActivityCenterMultiAdapter(null, getContext());
            recyclerRecommend.setAdapter(activityCenterMultiAdapter);
            // With nested scrolling off, the grid does not take part in a parent's nested scroll.
            recyclerRecommend.setNestedScrollingEnabled(false);
            activityCenterMultiAdapter.setItemListener(new ItemListener<MenuInfoBean.ActivityCenterListBean>() {
                @Override
                public void onItemClick(View view, MenuInfoBean.ActivityCenterListBean bean, int position) {
                    Bundle bundle = new Bundle();
                    // Every activity-center item opens its own URL in the web activity, with no
                    // special cases.
                    bundle.putString("url", bean.getUrl());
                    startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                }

                @Override
                public boolean onItemLongClick(View view, MenuInfoBean.ActivityCenterListBean bean, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }

    private void MoreModules() {
        LogUtil.e("更多模块返回数据了");
        if (recyclerMore != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            recyclerMore.setLayoutManager(gridLayoutManager);
            helpCenterMultiAdapter = new HelpCenterMultiAdapter(null, getContext());
            recyclerMore.setAdapter(helpCenterMultiAdapter);
            recyclerMore.setNestedScrollingEnabled(false);
            helpCenterMultiAdapter.setItemListener(new ItemListener<MenuInfoBean.HelpCenterListBean>() {
                @Override
                public void onItemClick(View view, MenuInfoBean.HelpCenterListBean bean, int position) {
                    Bundle bundle = new Bundle();
                    // Two exact route strings open native screens, and any other value is opened
                    // as a web address in AdWebViewActivity; a route that differs in case or has
                    // extra text falls through to the default.
                    switch (bean.getUrl()) {
                        case "yyyd://goto/feedback":
                            bundle.putString("title", "问题反馈");
                            startActivityForResult(MakeComplaintsActivity.class, bundle, 10000);
                            break;
                        case "yyyd://goto/setting":
                            // Passes the name and avatar URL that setUserInfo cached, not values
                            // fetched at tap time.
                            bundle.putString("user_name", SharedPreferencesHelper.getInstance(getContext()).getString("nick_name"));
                            bundle.putString("avatar_url", SharedPreferencesHelper.getInstance(getContext()).getString("head_img_url"));
                            startActivityForResult(SettingActivity.class, bundle, 10000);
                            break;
                        default:
                            bundle.putString("url", bean.getUrl());
                            startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                            break;
                    }
                }

                @Override
                public boolean onItemLongClick(View view, MenuInfoBean.HelpCenterListBean bean, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }

    // Banner加载事件监听
    private ATBannerListener bannerListener = new ATBannerListener() {

        // Every callback in this listener only logs; loading, failure, clicks and refreshes change
        // no view of this fragment.
        @Override
        public void onBannerLoaded() {
            // 横幅广告已加载。
            LogUtil.i("Banner广告加载成功回调");
        }

        @Override
        public void onBannerFailed(AdError adError) {
            // 横幅广告加载失败
            LogUtil.i("Banner广告加载失败：" + adError.printStackTrace());
        }

        @Override
        public void onBannerClicked(ATAdInfo entity) {
            // 横幅广告已被点击。
            LogUtil.i("Banner广告点击");
        }

        @Override
        public void onBannerShow(ATAdInfo entity) {
            // 横幅广告展示
            LogUtil.i("Banner广告展示信息：" + entity.toString());
        }

        @Override
        public void onBannerClose(ATAdInfo entity) {
            // 横幅广告关闭
            LogUtil.i("Banner广告关闭");
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo entity) {
            // 横幅广告自动刷新
            LogUtil.i("Banner广告自动刷新回调");
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            // 横幅自动刷新失败
            LogUtil.i("Banner广告自动刷新失败回调");
        }
    };
}
