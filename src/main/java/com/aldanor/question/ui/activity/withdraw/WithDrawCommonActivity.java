/*
 * Runs the withdrawal screen. It loads the account balance from the question service and lists
 * four fixed amounts in a two-column grid. It also lets the user pick one of two payout options,
 * flWechat or flAliPay, with flWechat selected at start. The withdraw button gets its click
 * handler only after the balance loads, and that handler only opens a quota tip dialog, chosen by
 * whether the balance is below 50. A banner ad is set up in flBannerAd and shown at the end of
 * initView.
 */
package com.aldanor.question.ui.activity.withdraw;

import android.os.Bundle;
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
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.MoneyBean;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.adapter.withdraw.WithDrawCommonAdapter;
import com.aldanor.question.utils.BigDecimalUtils;
import com.aldanor.question.utils.DialogQuestionUtils;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.StatusBarUtils;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class WithDrawCommonActivity extends BaseActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_withdraw_record)
    TextView tvWithdrawRecord;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.recycler_view_money)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.img_ali_pay)
    ImageView imgAliPay;
    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.fl_wechat)
    FrameLayout flWechat;
    @BindView(R.id.tv_with_draw)
    TextView tvWithDraw;
    @BindView(R.id.fl_banner_ad)
    FrameLayout flBannerAd;

    /**
     * Index into list of the picked amount. It starts at 0, so the first entry, "50", is
     * highlighted when the adapter is built, and item clicks update it.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_layout;
    }

    /**
     * Backing list for WithDrawCommonAdapter, which initView fills with four MoneyBean amounts
     * before it creates the adapter.
     */
    private List<MoneyBean> list = new ArrayList<>();

    @Override
    protected void initPresenter() {

    }


    /**
     * Requests the account with an empty BaseRequest and handles the reply asynchronously; the
     * subscription is added to mRxManager from BaseActivity.
     */
    private void getAccount() {
        Observable observable = NetUtil.initObservable(NetUtil.getQuestionSevice().getAccount(new BaseRequest()));
        mRxManager.add(observable.subscribe(new RxSubscriber<BaseResponse<AccountBean>>() {
            @Override
            protected void _onNext(BaseResponse<AccountBean> response) {
                // On an unsuccessful response the balance text stays as the layout set it, and
                // tvWithDraw gets no click handler.
                if (!response.isSuccess()){
                    return;
                }
                tvReward.setText(BigDecimalUtils.backTwo(response.getData().getBalance()));
                // The handler is attached only after a successful load, so taps on tvWithDraw
                // before then do nothing here. It captures this response, so it never sees a later
                // balance.
                tvWithDraw.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Chooses tip mode 1 for balances under 50 and mode 2 otherwise: a balance
                        // of 49.99 gives 1, and exactly 50 gives 2.
                        if (response.getData().getBalance() < 50){
                            DialogQuestionUtils.getInstance().showWithDrawQuotaTip(mContext,1);

                        }else{
                            DialogQuestionUtils.getInstance().showWithDrawQuotaTip(mContext,2);
                        }

                    }
                });
            }

            // Errors are ignored, which leaves the same state as the unsuccessful branch above.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this, true);
        // Started first so the network call runs while the rest of the screen is set up.
        getAccount();
        // flWechat starts selected with its image shown; the two click handlers below keep exactly
        // one option selected and one image visible.
        flWechat.setSelected(true);
        flAliPay.setSelected(false);
        imgWechat.setVisibility(View.VISIBLE);
        imgAliPay.setVisibility(View.GONE);

        list.add(new MoneyBean("50"));
        list.add(new MoneyBean("100"));
        list.add(new MoneyBean("200"));
        list.add(new MoneyBean("500"));
        // Two columns, so the four amounts lay out as two rows of two.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        WithDrawCommonAdapter adapter = new WithDrawCommonAdapter(list, mContext);

        recyclerView.setAdapter(adapter);

        iconBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvWithdrawRecord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ToastUtil.toast(mContext, "暂无提现记录");
            }
        });
        flAliPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                flWechat.setSelected(false);
                flAliPay.setSelected(true);
                imgWechat.setVisibility(View.GONE);
                imgAliPay.setVisibility(View.VISIBLE);

            }
        });
        flWechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                flWechat.setSelected(true);
                flAliPay.setSelected(false);
                imgWechat.setVisibility(View.VISIBLE);
                imgAliPay.setVisibility(View.GONE);

            }
        });
        adapter.setSeclection(currentPosition);
        adapter.setOnItemClickListener((view, position) -> {
            currentPosition = position;
            adapter.setSeclection(position);
            // Redraws every item, so the earlier highlight is cleared as the new one is drawn.
            adapter.notifyDataSetChanged();
        });
        // Loads a banner into flBannerAd; every callback is empty, so load failures and clicks
        // change nothing on this screen.
        ToponManager.getInstance().initATBannerAd(this, flBannerAd, new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {

            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        // The show is requested only after the banner has been set up with flBannerAd and the
        // listener above.
        ToponManager.getInstance().showAtBannerAd();
    }
}
