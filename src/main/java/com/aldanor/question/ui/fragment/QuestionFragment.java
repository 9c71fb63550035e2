/*
 * Runs the quiz home screen, which shows stamina, account balance and an optional banner, and is
 * driven by presenter callbacks. Each onResume asks the presenter for stamina, ad data and either
 * the account or, once, the red-envelope dialog, and the presenter replies through setAccount,
 * setStamina, setAdInfo or requestFail. setStamina decides whether a refill countdown runs, and
 * when the countdown ends it asks for stamina again, so the display keeps refreshing until stamina
 * is full. Stamina is added through a tip dialog that plays a reward video, and the video listener
 * reports completion to the presenter and loads the next video.
 */
package com.aldanor.question.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.StaminaBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.question.AnswerActivity;
import com.aldanor.question.ui.constract.QuestionHomeConstract;
import com.aldanor.question.ui.model.QuestionHomeModel;
import com.aldanor.question.ui.presenter.QuestionHomePresenter;
import com.aldanor.question.utils.BigDecimalUtils;
import com.aldanor.question.utils.DialogQuestionUtils;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.TimeUtil;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;

/**
 * Description: 答题
 */
public class QuestionFragment extends BaseFragment<QuestionHomePresenter, QuestionHomeModel>
        implements QuestionHomeConstract.View {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragmnet_question_layout;
    }

    @BindView(R.id.tv_power_value)
    TextView mTvPowerValue;

    @BindView(R.id.tv_power_count_down)
    TextView mTvPowerCountDown;

    @BindView(R.id.img_add_power)
    AppCompatImageView mImgAddPower;

    @BindView(R.id.tv_answer_start)
    TextView mTvAnswerStart;

    @BindView(R.id.tv_answer_money)
    TextView mTvAnswerMoney;

    @BindView(R.id.tv_power_full)
    TextView mTvPowerFull;

    @BindView(R.id.img_ad)
    AppCompatImageView mImgAd;



    @Override
    protected void lazyLoad() {

    }

    /**
     * Set only in setStamina, so it stays false until the first stamina reply arrives; a tap on
     * start before then opens the add-stamina tip instead of the answer screen.
     */
    private boolean mIsHaveStamina = false;

    /**
     * Holds the single refill countdown; countDownTime replaces it and onPause cancels it.
     */
    private CountDownTimer mTimer = null;


    /**
     * @param times 倒计时时间 单位： 毫秒
     */
    private void countDownTime(long times) {
        // The old timer is cancelled first so that repeated setStamina replies never leave two
        // timers writing the same label and each calling getStamina when it finishes.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Ticks once a second for the given span, so times 125000 gives about 125 updates, each
        // showing the remaining milliseconds as formatted by TimeUtil.
        mTimer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.e("倒计时时间：" + millisUntilFinished / 1000);
                mTvPowerCountDown.setText(TimeUtil.millisToStringShorts(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                LogUtil.e("倒计时结束");
                // This passes 2, while resume and video close pass 1; the reply goes back into
                // setStamina, which starts the next countdown if stamina is still below the total.
                mPresenter.getStamina(2);
            }
        }.start();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    private Bundle mBundle;
    private boolean mShowRedEnvelope = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the host activity's intent extras; without extras mShowRedEnvelope stays false.
        mBundle = getActivity().getIntent().getExtras();

        if (mBundle != null) {
            mShowRedEnvelope = mBundle.getBoolean("redEnvelopes");
        }

        mTvAnswerStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (mIsHaveStamina) {
                    startActivity(AnswerActivity.class);
                } else {
                    // The start button passes 2 and the add button passes 1; the fragment only
                    // forwards the value to the dialog.
                    DialogQuestionUtils.getInstance().showAddStaminaTip(getContext(), 2);
                }

            }
        });

        mImgAddPower.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DialogQuestionUtils.getInstance().showAddStaminaTip(getContext(), 1);
            }
        });

        // The retry button on the error view requests account and stamina again, but not the
        // banner.
        mNetErrorView.setRefreshBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getAccount();
                mPresenter.getStamina(1);
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is kept after cancel; onResume's getStamina leads to setStamina, which
        // replaces the timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red envelope shows only on the first resume with the extra; clearing the flag makes
        // later resumes fetch the account instead, and on this pass no account request is made.
        if (mShowRedEnvelope) {
            // 获取红包弹框
            DialogQuestionUtils.getInstance().showRedEnvelope(getContext(), mPresenter);
            mShowRedEnvelope = false;
        } else {
            mPresenter.getAccount();
        }

        mPresenter.getStamina(1);

        mPresenter.getAdInfo();

        // 设置视频播放监听
        ToponManager.getInstance().setRewardVideoListener(mATRewardVideoListener);

        // 提示弹框回调
        DialogQuestionUtils.getInstance().setAddStaminaTipListener(dialog -> {
            // 播放视频
            ToponManager.getInstance().playRewardVideo(getActivity());
            // playRewardVideo is called first and the flag is checked after it; the dialog closes
            // only once onRewardedVideoAdLoaded has set the flag, otherwise a toast shows and the
            // dialog stays open.
            if (ToponManager.isLoadSuccess) {
                // 关闭提示弹框
                dialog.cancel();
            } else {
                ToastUtil.toast(getContext(), "没点到，看清楚再点哦！！！");
            }
        });

    }


    /**
     * isLoadSuccess is set true when a video loads and reset on close, and the close handler at
     * once loads the next video, so the flag tells whether a video is ready.
     */
    private ATRewardVideoListener mATRewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            ToponManager.isLoadSuccess = true;
            LogUtil.e("视频加载成功了");
        }

        @Override
        public void onRewardedVideoAdFailed(AdError errorInfo) {
            LogUtil.e("视频加载失败了" + errorInfo.printStackTrace());
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            // Reports the finished video to the presenter with 2; the stamina refresh waits until
            // the ad is closed.
            mPresenter.finishVideo(2);


        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errorInfo, ATAdInfo entity) {

        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            // Refreshes stamina after the video is closed so that any reward shows, then resets
            // the flag and starts loading the next video.
            mPresenter.getStamina(1);
            ToponManager.isLoadSuccess = false;
            ToponManager.getInstance().loadRewardVideo();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

        }

        @Override
        public void onReward(ATAdInfo entity) {

        }
    };

    @Override
    public void requestFail(String api, String errorMsg) {
        LogUtil.e(api +" =======>>>>" +errorMsg);
        // A failure from any request shows the error layout; setAccount and setStamina hide it
        // again on success.
        showErrorLayout(true);
    }



    @Override
    public void setAccount(AccountBean mData) {
        showErrorLayout(false);
        mTvAnswerMoney.setText(BigDecimalUtils.backTwo(mData.getBalance()));
    }

    @Override
    public void setAdInfo(AdResponse mData) {
        if (mImgAd != null) {
            // The banner shows only for a non-empty list, and only its first entry supplies both
            // the image and the click URL.
            if (mData != null && mData.getMapList() != null && mData.getMapList().size() > 0) {
                mImgAd.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().glideFitCenterLoad(getContext(), mData.getMapList().get(0).getImage(), mImgAd);

                mImgAd.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("url", mData.getMapList().get(0).getUrl());

                        // Opens the banner URL in AdWebViewActivity with request code 10000.
                        startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                    }
                });

            } else {
                mImgAd.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setStamina(StaminaBean mData) {
        showErrorLayout(false);

        // Any non-zero stamina allows starting a round.
        mIsHaveStamina = mData.getStamina() == 0 ? false : true;

        mTvPowerValue.setText("（" + mData.getStamina() + "/" + mData.getTotalStamina() + "）");

        // Full is decided by exact equality: with 3/5 the countdown and add button show and a
        // timer starts from getCountdown() milliseconds; with 5/5 both are hidden and no new timer
        // starts.
        if (mData.getStamina() == mData.getTotalStamina()) {
            mTvPowerFull.setVisibility(View.VISIBLE);
            mTvPowerCountDown.setVisibility(View.GONE);
            mImgAddPower.setVisibility(View.GONE);
        } else {
            mTvPowerFull.setVisibility(View.GONE);
            mTvPowerCountDown.setVisibility(View.VISIBLE);
            mImgAddPower.setVisibility(View.VISIBLE);

            countDownTime(mData.getCountdown());
        }
    }
}
