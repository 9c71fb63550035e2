/*
 * Shows the user's profile page: avatar, name, balance, gold total, a grid of activity-center
 * entries and an optional banner ad. Each onResume asks the presenter for menu, account, user info
 * and ad data. The presenter answers through the setX callbacks. Every successful callback hides
 * the error layout and requestFail shows it, so the layout on screen follows whichever answer came
 * last. The account and user-info answers are kept in fields that the exchange and settings click
 * handlers read later, so those buttons only act once the matching response has arrived.
 */
package com.aldanor.question.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.UserInfoBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.setting.SettingCommonActivity;
import com.aldanor.question.ui.activity.withdraw.WithDrawCommonActivity;
import com.aldanor.question.ui.adapter.mine.CommonActivityCenterMultiAdapter;
import com.aldanor.question.ui.constract.CommonMineConstract;
import com.aldanor.question.ui.model.CommonMineModel;
import com.aldanor.question.ui.presenter.CommonMinePresenter;
import com.aldanor.question.utils.BigDecimalUtils;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.widget.CircleImageView;
import com.aldanor.question.widget.recyclerview_adapter.listener.ItemListener;

public class CommonMineFragment extends BaseFragment<CommonMinePresenter, CommonMineModel> implements CommonMineConstract.View {


    @BindView(R.id.img_head_view)
    CircleImageView mImgHeadView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.img_public_list)
    AppCompatImageView mImgPublicList;
    @BindView(R.id.img_lucky_list)
    AppCompatImageView mImgLuckyList;
    @BindView(R.id.img_setting)
    AppCompatImageView mImgSetting;
    @BindView(R.id.recycler_recommend)
    RecyclerView mRecyclerRecommend;
    @BindView(R.id.tv_with_draw)
    TextView mTvWithDraw;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.cttl_money)
    ConstraintLayout mCttlMoney;

    /**
     * Null until setUserInfo runs. The settings button checks it before passing it as a Parcelable
     * under "user_info".
     */
    private UserInfoBean mUserInfoBean;//记录个人信息

    private CommonActivityCenterMultiAdapter activityCenterMultiAdapter;

    /**
     * Filled from the account response. While it is null or empty, the exchange button shows a
     * toast instead of opening the shop page.
     */
    private String exchangeMall;//兑换地址
    @BindView(R.id.img_gold_tag)
    AppCompatImageView mImgGoldTag;
    @BindView(R.id.img_ad)
    AppCompatImageView mImgAd;


    @Override
    public void setMenuInfoList(MenuInfoBean mBean) {
        //请求到的菜单数据初始化到活动中心
        showErrorLayout(false);
        // Replaces whatever the grid showed before with the activity-center list from the
        // "MinePage" menu request.
        activityCenterMultiAdapter.updateDatas(mBean.getActivityCenterList());
    }

    @Override
    protected void initPresenter() {
        // The presenter gets both this view and the model, so responses from the model come back
        // through this fragment's setX and requestFail methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImgSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap before the user-info response has arrived only logs an error, because the
                // settings screen is started with that data.
                if (mUserInfoBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user_info", mUserInfoBean);
                    startActivity(SettingCommonActivity.class, bundle);
                } else {
                    LogUtil.e("还没有加载好呢");
                }

            }
        });

        // Four activity entries per row.
        GridLayoutManager gm = new GridLayoutManager(getContext(), 4);
        mRecyclerRecommend.setLayoutManager(gm);
        // The adapter starts with no data and is filled by setMenuInfoList.
        activityCenterMultiAdapter = new CommonActivityCenterMultiAdapter(null, getContext());
        mRecyclerRecommend.setAdapter(activityCenterMultiAdapter);
        // Lets an enclosing scrolling container handle the scrolling instead of the grid.
        mRecyclerRecommend.setNestedScrollingEnabled(false);

        activityCenterMultiAdapter.setItemListener(new ItemListener<MenuInfoBean.ActivityCenterListBean>() {
            @Override
            public boolean onItemLongClick(View view, MenuInfoBean.ActivityCenterListBean itemData, int pos) {
                return false;
            }

            @Override
            public void onItemClick(View view, MenuInfoBean.ActivityCenterListBean itemData, int pos) {
                Bundle mBundle = new Bundle();
                mBundle.putString("url", itemData.getUrl());
                // Each entry opens its URL in the web view screen with request code 10000, the
                // same code the banner ad uses.
                startActivityForResult(AdWebViewActivity.class, mBundle, 10000);
            }
        });

        mTvExchange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // TextUtils.isEmpty treats both null and "" as having no shop address.
                if (!TextUtils.isEmpty(exchangeMall)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", exchangeMall);
                    bundle.putString("title", "兑换商城");
                    startActivity(AdWebViewActivity.class, bundle);
                } else {
                    ToastUtil.toast(getContext(), "商城维护中，敬请期待");
                }

            }
        });

        mTvWithDraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(WithDrawCommonActivity.class);
            }
        });

        mNetErrorView.setRefreshBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the menu, account and user-info requests but not the ad request,
                // which only onResume sends.
                mPresenter.getMenuInfoList("MinePage", 1);
                mPresenter.getAccount();
                mPresenter.getUserInfo();
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the balance and profile after returning from the
        // settings, withdraw or web screens.
        mPresenter.getMenuInfoList("MinePage", 1);
        mPresenter.getAccount();
        mPresenter.getUserInfo();
        mPresenter.getAdInfo();
    }


    @Override
    public void requestFail(String code, String message) {
        LogUtil.e(code + "========>>>" + message);
        // One failed request shows the error layout even if the other requests succeed; a later
        // success hides it again.
        showErrorLayout(true);
    }

    @Override
    public void setAccount(AccountBean mBean) {
        showErrorLayout(false);
        mTvMoney.setText(BigDecimalUtils.backTwo(mBean.getBalance()));
        mTvGold.setText(String.valueOf(mBean.getTotalGoldSummaryStr()));
        // Each account response overwrites the shop address, and an empty value switches the
        // exchange button back to the toast.
        exchangeMall = mBean.getExchangeMall();
    }

    @Override
    public void setAdInfo(AdResponse response) {
        LogUtil.e("广告返回数据了");
        // After unbind the binding class sets this field to null, so a response that arrives late
        // stops here.
        if (mImgAd == null) {
            return;
        }
        // Only the first entry of the ad list is used. A null response, a missing list or an empty
        // list hides the banner.
        if (response != null && response.getMapList() != null && response.getMapList().size() > 0) {
            mImgAd.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().glideFitCenterLoad(getContext(), response.getMapList().get(0).getImage(), mImgAd);
            // Each response replaces the earlier click listener, and the click reads the response
            // captured by this call.
            mImgAd.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", response.getMapList().get(0).getUrl());
                    startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                }
            });
        } else {
            mImgAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserInfo(UserInfoBean mUserInfoBean) {
        showErrorLayout(false);
        this.mUserInfoBean = mUserInfoBean;
        // An empty avatar or name leaves the view and the stored preference exactly as they were.
        if (!TextUtils.isEmpty(mUserInfoBean.getAvatar())) {
            // The avatar URL and the name are also saved in SharedPreferences under "head_img_url"
            // and "nick_name".
            SharedPreferencesHelper.getInstance(getContext()).putString("head_img_url", mUserInfoBean.getAvatar());
            ImageLoaderUtil.getInstance().glideLoad(getContext(), mUserInfoBean.getAvatar(), mImgHeadView);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.getName())) {
            SharedPreferencesHelper.getInstance(getContext()).putString("nick_name", mUserInfoBean.getName());
            mTvUserName.setText(mUserInfoBean.getName());
        }

    }


    @Override
    protected int getLayoutResource() {
        // Layout that holds every id looked up by CommonMineFragment_ViewBinding.
        return R.layout.fragment_commone_mine_layout;
    }
}
