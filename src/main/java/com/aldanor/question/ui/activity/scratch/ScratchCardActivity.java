/*
 * Runs a scratch-card screen. The activity loads a card's details and the user's account through
 * the presenter and lets the user scratch a ScratchView while a finger animation hints where to
 * swipe. When the card is done it asks the presenter for the reward and shows a result dialog
 * whose amounts fly into the balance labels. Reward videos come from the static
 * MainActivity.rewardVideoAd player first and from ToponManager as fallback. Both sets of video
 * callbacks share videoState, isPlayVideoSuccess and the bean's enableDouble flag to decide
 * whether closing a video claims the doubled reward with getReward(2). setCardInfo must run before
 * setRewardSuccess and setSuccessDialog because those read bean, and onComplete must run before
 * the fly animation because it captures the target coordinates.
 */
package com.aldanor.question.ui.activity.scratch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.aldanor.question.R;
import com.aldanor.question.base.BaseApplication;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.adapter.carddetails.CardDetailsAdapter;
import com.aldanor.question.ui.constract.CardDetailsConstract;
import com.aldanor.question.ui.model.CardDetailsModel;
import com.aldanor.question.ui.presenter.CardDetailsPresenter;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.utils.BigDecimalUtils;
import com.aldanor.question.utils.Density;
import com.aldanor.question.utils.DialogUtil;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.RandomUtil;
import com.aldanor.question.utils.ReadPhoneInfoUtil;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;
import com.aldanor.question.widget.CountDownView;
import com.aldanor.question.widget.DividerItemDecoration;
import com.aldanor.question.widget.ScratchView;
import com.cysario.rewardvideo.RewardVideoListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View side of CardDetailsConstract: the presenter's results come back through setCardInfo,
 * setAccount, setRewardSuccess, setNiceAdvertOrder and requestFail, and this class turns them into
 * UI, video playback and further presenter calls.
 */
public class ScratchCardActivity extends BaseActivity<CardDetailsPresenter, CardDetailsModel> implements CardDetailsConstract.View {

    /**
     * Set true when the doubling countdown runs out and the close link appears, and reset to false
     * in initView. Because it is static, one value is shared by every instance and can be read
     * from other classes.
     */
    public static boolean isShowDialogSuccess = false;
    @BindView(R.id.fl_scratch)
    FrameLayout flScratch;
    @BindView(R.id.scratch_main)
    ScratchView scratchView;
    @BindView(R.id.img_reward_video)
    ImageView imgRewardVideo;
    @BindView(R.id.ll_double_gold)
    LinearLayout llDoubleGold;
    @BindView(R.id.cdv_view)
    CountDownView cdvView;
    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R.id.ll_paly_video)
    LinearLayout llPalyVideo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_dialog_gold)
    TextView tvDialogGold;
    @BindView(R.id.tv_dialog_money)
    TextView tvDialogMoney;
    @BindView(R.id.rel_success)
    FrameLayout flSuccess;
    @BindView(R.id.tv_close_dialog)
    TextView tvClose;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.fl_dialog)
    FrameLayout flDialog;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.ff_loading)
    FrameLayout ffLoading;
    @BindView(R.id.img_win_scratch)
    ImageView imgWinScratch;
    @BindView(R.id.tv_wan)
    TextView tvWan;
    @BindView(R.id.tv_double_tips)
    TextView tvDoubleTips;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.img_money_type)
    ImageView imgMoneyType;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_dialog_income)
    TextView tvDialogIncome;
    @BindView(R.id.img_dialog_money_type)
    ImageView imgDialogMoneyType;
    @BindView(R.id.ll_single_income)
    LinearLayout llSingleIncome;
    @BindView(R.id.ll_double_money)
    LinearLayout llDoubleMoney;
    @BindView(R.id.fl_native_ad)
    ATNativeAdView flNativeAd;
    @BindView(R.id.ll_scratch_win)
    LinearLayout llScratchWin;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.fl_banner_ad)
    FrameLayout flBannerAd;
    @BindView(R.id.img_normal_nine)
    ImageView imgNormalNine;
    @BindView(R.id.ll_reward_bg)
    LinearLayout llRewardBg;
    @BindView(R.id.img_nice_ad)
    ImageView imgNiceAd;
    @BindView(R.id.img_baozha)
    ImageView imgBaozha;
    /**
     * Intent extra key under which the caller passes the card id; initView reads it with getInt.
     */
    public static final String CARD_ID = "card_id";
    private boolean isScratchCard = false;//是否再刮卡
    /**
     * Becomes true on the first onComplete and stays true; it gates the back icon, the back-key
     * toast, the rescheduling of the finger hint and the one-time reward request.
     */
    private boolean isFinishCard = false;//是否刮卡完成
    private boolean isShowDialog = false;//是否展示奖励弹窗
    /**
     * Card id taken from the intent and sent to getRewardInfo and finishVideo; it holds -1 only
     * until initView runs.
     */
    private int cardId = -1;
    private CardDetailsAdapter adapter;
    private List<CardDetailsInfoBean.PrizePoolListBean> list = new ArrayList<>();
    /**
     * Main-thread handler for the finger hint, the delayed reward request and the fly animation;
     * onDestroy clears its queue and sets it to null.
     */
    private Handler mHandler = new Handler();
    /**
     * Screen positions of the money and gold balance labels, captured in onComplete and used as
     * end points for the flying amounts in setSuccessDialog.
     */
    private int[] goldLocation, moneyLocation;
    /**
     * 0 while videos are only shown before or during scratching, 1 once a video is started from
     * the result dialog, 2 after that video has closed and the doubled claim was handled; both
     * video listeners read it to pick toasts, the loading overlay and reward behavior.
     */
    public int videoState = 0;
    /**
     * Card details kept from setCardInfo; its enableDouble flag is cleared once the doubled claim
     * is attempted, or when setSuccessDialog decides the reward is not doubled.
     */
    private CardDetailsInfoBean bean;
    private int[] startPoint;
    private int scratchCardRewardType;
    private String scratchReward;
    /**
     * The looping tada animation on the video button, cancelled in onDestroy.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Moves the hint finger over scratchView along four screen points built from the view's
     * position and size. For example, with the view at (50, 800) sized 600 by 400, the points are
     * (150, 500), (450, 600), (650, 400) and (250, 800).
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            int[] location;
            location = new int[2];
            scratchView.getLocationOnScreen(location);

            //X，y       Y方向变换为负数   X方向不变  屏幕底向顶为负，顶向底为正
            PointF p1 = new PointF(location[0] + 100, location[1] - scratchView.getHeight() + 100);
            PointF p2 = new PointF(location[0] + scratchView.getWidth() - 200, location[1] - 200);
            PointF p3 = new PointF(location[0] + scratchView.getWidth(), location[1] - scratchView.getHeight());
            PointF p4 = new PointF(location[0] + 200, location[1]);
            AnimationUtil.setFingerAnimtor(imgFinger, p1, p2, p3, p4);
        }
    };
    /**
     * Chooses which balance label the single-income amount flies to: 1 sends it to the money
     * label, any other value to the gold label. setSuccessDialog sets it; until then it is 0.
     */
    private int incomeType;
    private boolean isPlayVideoSuccess = true;//广告视频播放是否成功，如果未成功，则翻倍的奖励数据不读取

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_card_layout;
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and the model, so its results arrive through the
        // View methods above.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The field is static, so a value left by an earlier instance is cleared for this screen.
        isShowDialogSuccess = false;
        imgNormalNine.setVisibility(View.GONE);
        // The loading overlay stays until setCardInfo arrives or getRewardInfo fails.
        ffLoading.setVisibility(View.VISIBLE);
        // The caller must pass extras that hold CARD_ID.
        cardId = getIntent().getExtras().getInt(CARD_ID);
        // Scratch listeners are attached before any network result, and the first finger hint is
        // posted for 1.5 s later.
        scratchCardAction();
        mPresenter.getRewardInfo(cardId);
        mPresenter.getAccount();//获取账号信息
        // The tip dialog opened from setCardInfo reports back here: accepting plays the video,
        // while closing it or declining leaves the screen.
        DialogUtil.getInstance().setVideoTipListener(new DialogUtil.RewardVideoTipListener() {
            @Override
            public void buttonClick() {
                loadNiceVideo();
            }

            @Override
            public void iconClose() {
                finish();
            }

            @Override
            public void noPlayVideo() {
                finish();
            }
        });
        iconBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Leaving is allowed only after the card has been fully scratched; before that a
                // toast says the card is not finished.
                if (isFinishCard){
                    finish();
                }else {
                    ToastUtil.toast(mContext,"卡片还没有刮完哦");
                }
            }
        });
        // Every banner callback is empty, so the banner is loaded and shown with no reaction to
        // its events.
        ToponManager.getInstance().initATBannerAd(this, flBannerAd, new ATBannerListener() {
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerFailed(AdError adError) {
            }

            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
            }
        });
        ToponManager.getInstance().showAtBannerAd();
        // Starts the native ad request now, so an ad may already be loaded when setNiceAdvertOrder
        // falls back to it.
        getADItem(mContext);
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad that getUpArpuNativeAdView kept.
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
        if (mHandler != null) {
            // Removing all callbacks drops pending finger hints, the delayed reward request and
            // the fly animation before the field is set to null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (flRootView != null)
            flRootView.removeAllViews();
        if (objectAnimator != null)
            objectAnimator.cancel();
        // Stops the finger path animation started by run.
        AnimationUtil.cancelMoveFigner();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown. Before the card is finished it only shows a
        // toast, so the user leaves through the back icon or the dialog buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFinishCard) {
                ToastUtil.toast(mContext, "卡片还没有刮完哦");
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the native ad, if one has been shown.
        if (mNativeAd != null)
            mNativeAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNativeAd != null)
            mNativeAd.onResume();
    }

    @Override
    public void requestFail(String apiName, String errorMsg) {
        // A failed reward says why. Without the card's details there is nothing to scratch, so the
        // screen closes with the reason instead of loading forever.
        if (apiName.equals("getReward")) {
            LogUtil.i(apiName + ":" + errorMsg);
            ToastUtil.toast(mContext, errorMsg);
        } else {
            // Other failures are only logged, apart from getRewardInfo below.
            LogUtil.i(apiName + ":" + errorMsg);
            if (apiName.equals("getRewardInfo")) {
                ToastUtil.toast(mContext, errorMsg);
                finish();
            }
        }
    }

    @Override
    public void setAccount(AccountBean bean) {
        // The balance is shown with two decimals by BigDecimalUtils.backTwo. This runs again after
        // the fly animation, which refreshes both labels.
        tvMoney.setText(BigDecimalUtils.backTwo(bean.getBalance()));
        tvGold.setText(String.valueOf(bean.getTotalGoldSummaryStr()));
    }

    @Override
    public void setCardInfo(final CardDetailsInfoBean resp) {
        // The card data has arrived, so the loading overlay is removed.
        ffLoading.setVisibility(View.GONE);
        bean = resp;
        tvIncome.setText(String.valueOf(resp.getReward()));
        // Reward type 1 shows the money icon; every other value shows the gold icon.
        if (resp.getRewardType() == 1) {
            imgMoneyType.setImageResource(R.mipmap.icon_rmb);
        } else {
            imgMoneyType.setImageResource(R.mipmap.icon_gold);
        }
        ImageLoaderUtil.getInstance().glideLoad(mContext, resp.getRewardImg(), imgWinScratch);
        setScratchNicePic(resp.getPrizePoolList());

        // When videos are enabled, the first visit shows a tip dialog and sets the preference
        // flag, and later visits play the video at once. The dialog's button reaches loadNiceVideo
        // through the listener set in initView.
        if (resp.isEnableShowVideo()) {
            if (SharedPreferencesHelper.getInstance(mContext).getBoolean("play_reward_video_tio")) {
                loadNiceVideo();
            }else {
                DialogUtil.getInstance().rewardVideoTip(mContext,"播放广告提示弹框");
                SharedPreferencesHelper.getInstance(mContext).putBoolean("play_reward_video_tio", true);//激励视频提示弹框
            }
        }

        // Registered on each setCardInfo call, replacing ToponManager's previous listener. It
        // captures resp, the same object stored in bean.
        ToponManager.getInstance().setRewardVideoListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // A loaded video plays only while a result-dialog video is being waited for;
                // otherwise it stays loaded for later.
                if (videoState == 1) {
                    ToponManager.getInstance().playRewardVideo(ScratchCardActivity.this);
                    ffLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                // Records the failure so that a later close does not claim the doubled reward.
                isPlayVideoSuccess = false;
                LogUtil.e("激励视频记载失败："+errorCode.printStackTrace());
                ffLoading.setVisibility(View.GONE);
                if (videoState == 1) {
                    ToastUtil.toast(mContext,"视频加载失败，请重试");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                LogUtil.e("ScratchCardActivity==========>>> video is start");
                if (videoState == 0) {
                    ToastUtil.toast(mContext,"观看视频\n可以继续刮卡哦");
                }else {
                    ToastUtil.toast(mContext,"观看视频\n可以获得双倍奖励哦");
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // Reports the watched video for this card and marks success, which the close
                // handler checks.
                mPresenter.finishVideo(cardId);
                isPlayVideoSuccess = true;
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                isPlayVideoSuccess = false;
                ToastUtil.toast(mContext, "视频播放失败，请重试");
                LogUtil.e("激励视频记载失败："+errorCode.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // Only a result-dialog video claims a reward. The state moves to 2, enableDouble
                // is cleared so the claim is tried once, and getReward(2) is sent only while
                // isPlayVideoSuccess is true.
                if (videoState == 1) {
                    videoState = 2;
                    if (resp.isEnableDouble()) {
                        resp.setEnableDouble(false);
                        if (isPlayVideoSuccess){
                            mPresenter.getReward(2);
                        }else {
                            ToastUtil.toast(mContext,"视频播放失败，您的翻倍奖励获取失败");
                        }
                    }
                }
                // A new video is requested after every close, so the next one can be ready.
                ToponManager.getInstance().loadRewardVideo();
            }

            @Override
            public void onReward(ATAdInfo entity) {

            }
        });
    }

    @Override
    public void setNiceAdvertOrder(AdResponse resp) {
        // A non-empty list shows its first entry as a clickable image ad; otherwise the native ad
        // preloaded by getADItem is shown in its slot.
        if (resp != null && resp.getMapList() != null && resp.getMapList().size() > 0) {
            flNativeAd.setVisibility(View.GONE);
            imgNiceAd.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().glideFitCenterLoad(mContext, resp.getMapList().get(0).getImage(), imgNiceAd);
            // The image view's background must be an AnimationDrawable; it is started once and
            // left running.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgNiceAd.getBackground();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            imgNiceAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the first entry's url in AdWebViewActivity under the key url.
                    Bundle b = new Bundle();
                    b.putString("url", resp.getMapList().get(0).getUrl());
                    startActivity(AdWebViewActivity.class, b);
                }
            });
        } else {
            flNativeAd.setVisibility(View.VISIBLE);
            imgNiceAd.setVisibility(View.GONE);
            getUpArpuNativeAdView(mContext, flNativeAd);
        }
    }

    @Override
    public void setRewardSuccess() {
        LogUtil.e(new Gson().toJson(bean));
        // Each prize entry with a positive type and a non-blank reward string opens the result
        // dialog, so several such entries open it once each.
        for (CardDetailsInfoBean.PrizePoolListBean detailsInfoBean : bean.getPrizePoolList()) {
            final int rewardType = detailsInfoBean.getRewardType();
            final String reward = detailsInfoBean.getRewardStr();
            if (rewardType > 0 && !TextUtils.isEmpty(reward)) {
                // Money prizes, and money cards with rewardStatus 1, first play the debris GIF
                // once over imgBaozha and open the dialog when it ends; all other wins open it at
                // once.
                if (detailsInfoBean.getRewardType() == 1 || (bean.getRewardType() == 1 && bean.getRewardStatus() == 1)){
                        ImageLoaderUtil.loadOneTimeGif(mContext, R.mipmap.icon_debris, imgBaozha, 1, new ImageLoaderUtil.GifListener() {
                            @Override
                            public void gifPlayComplete() {
                                imgBaozha.setVisibility(View.GONE);
                                flSuccess.setVisibility(View.VISIBLE);
                                mPresenter.getNiceAdvertOrder();
                                setSuccessDialog();
                            }
                        });
                }else {
                    flSuccess.setVisibility(View.VISIBLE);
                    setSuccessDialog();
                    mPresenter.getNiceAdvertOrder();
                }
            }
        }

    }

    //播放nice激励视频
    private void loadNiceVideo() {
        // Tries the shared MainActivity.rewardVideoAd first. Its callbacks follow the same
        // videoState rules as the ToponManager listener set in setCardInfo.
        MainActivity.rewardVideoAd.playRewardVideo(this, new RewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoad() {
                LogUtil.e("Nice的视频加载成功");
            }

            // Falls back to the ToponManager video. If that one is not ready it is loaded instead.
            // The spinner shows only when the user is waiting for the doubled reward, because
            // onRewardedVideoAdLoaded plays the video only when videoState is 1.
            @Override
            public void onRewardedVideoAdFailed(int code) {
                isPlayVideoSuccess = false;
                if (ToponManager.getInstance().rewardVideoReady()){
                    ToponManager.getInstance().playRewardVideo(ScratchCardActivity.this);
                }else {
                    if (videoState == 1) {
                        ToponManager.getInstance().loadRewardVideo();
                        if (ffLoading!=null){
                            ffLoading.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToponManager.getInstance().loadRewardVideo();
                    }
                }

                if (videoState == 0) {
                    // Before the dialog stage a new Nice video is requested. From Android Q on,
                    // the device value sent is ReadPhoneInfoUtil.md5Decode16 of BaseRequest's mac;
                    // on earlier versions it is BaseRequest's imei.
                    MainActivity.rewardVideoAd.loadRewardVideoAd(ScratchCardActivity.this, "YOUR_REWARD_VIDEO_ID", "152", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ReadPhoneInfoUtil.md5Decode16(new BaseRequest().mac) : new BaseRequest().imei);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                LogUtil.e("Nice的视频开始播放");
                if (videoState == 0) {
                    ToastUtil.toast(mContext,"观看视频\n可以继续刮卡哦");
                }else {
                    ToastUtil.toast(mContext,"观看视频\n可以获得双倍奖励哦");
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                LogUtil.e("Nice的视频播放结束");
                // As on the ToponManager path, this reports the watched video and marks success
                // for the close handler.
                mPresenter.finishVideo(cardId);
                isPlayVideoSuccess = true;
            }

            @Override
            public void onRewardedVideoAdPlayFailed() {
                LogUtil.e("Nice的视频播放失败");
                // A failure is recorded only while the card still allows doubling.
                if (bean.isEnableDouble()) {
                    isPlayVideoSuccess = false;
                    ToastUtil.toast(mContext, "视频播放失败，请重试");
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                LogUtil.e("Nice的视频关闭");
                // Same close handling as the ToponManager listener: a dialog-stage close moves to
                // state 2 and claims getReward(2) once, provided no failure was recorded.
                if (videoState == 1) {
                    videoState = 2;
                    if (bean.isEnableDouble()) {
                        bean.setEnableDouble(false);
                        if (isPlayVideoSuccess){
                            mPresenter.getReward(2);
                        }else {
                            ToastUtil.toast(mContext,"视频播放失败，您的翻倍奖励获取失败");
                        }
                    }
                }

                // In the pre-dialog stage both video sources are reloaded for the next play.
                if (videoState == 0) {
                    MainActivity.rewardVideoAd.loadRewardVideoAd(ScratchCardActivity.this, "YOUR_REWARD_VIDEO_ID", "152", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ReadPhoneInfoUtil.md5Decode16(new BaseRequest().mac) : new BaseRequest().imei);
                    ToponManager.getInstance().loadRewardVideo();
                }
            }
        });
    }

    /**
     * Connects the ScratchView callbacks to the finger hint and the reward request. The hint is
     * posted 1.5 s after start, removed while the user scratches, and posted again 2 s after each
     * pause until the card completes.
     */
    private void scratchCardAction() {
        mHandler.postDelayed(run, 1500);
        scratchView.setOnCompleteListener(new ScratchView.OnCompleteListener() {
            @Override
            public void onComplete() {
                // onComplete() can fire more than once. The flag makes the reward request and the
                // position capture happen only once.
                if (!isFinishCard) {
                    mHandler.removeCallbacks(run);
                    imgFinger.setVisibility(View.GONE);
                    // The label positions are captured now and used later as the fly targets in
                    // setSuccessDialog.
                    moneyLocation = AnimationUtil.getViewXY(tvMoney);
                    goldLocation = AnimationUtil.getViewXY(tvGold);
                    isFinishCard = true;
                    // The normal reward is requested with getReward(1) one second after
                    // completion; video closes use getReward(2) instead.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getReward(1);
                        }
                    }, 1000);
                }
            }
        });
        scratchView.setOnScratchListener(new ScratchView.OnScratchListener() {
            @Override
            public void onScratch() {
                isScratchCard = true;
                // removeCallbacks drops every pending copy of run, so a hint scheduled by an
                // earlier pause does not show up mid-scratch.
                mHandler.removeCallbacks(run);
                imgFinger.setVisibility(View.GONE);
                llScratchWin.setVisibility(View.GONE);
            }
        });
        scratchView.setOnKeepOnScrollListener(new ScratchView.OnKeepOnScrollListener() {
            @Override
            public void onKeepOnScroll(boolean isScratching) {
                if (!isFinishCard) {
                    if (!isScratching) {
                        // Each pause posts another hint, and several pauses can queue several; the
                        // next scratch removes them all.
                        mHandler.postDelayed(run, 2000);
                    }
                }
            }
        });
    }

    /**
     * Shows the prize pool as a three-column grid with 7 dp transparent gaps in both directions.
     * The change animation is set to zero duration, so item updates are not animated.
     */
    private void setScratchNicePic(List<CardDetailsInfoBean.PrizePoolListBean> list) {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.getItemAnimator().setChangeDuration(0);
        DividerItemDecoration V_divider = new DividerItemDecoration(this,
                RecyclerView.VERTICAL, (int) Density.dpToPx(mContext, 7), getResources().getColor(R.color.transparent));
        DividerItemDecoration H_divider = new DividerItemDecoration(this,
                RecyclerView.HORIZONTAL, (int) Density.dpToPx(mContext, 7), getResources().getColor(R.color.transparent));
        recyclerView.addItemDecoration(V_divider);
        recyclerView.addItemDecoration(H_divider);
        recyclerView.setLayoutManager(manager);
        adapter = new CardDetailsAdapter(list, mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the result dialog from bean and its prize pool, then sets up the doubling button, the
     * close link, the button animation and the delayed fly animation. The layout depends on
     * rewardStatus and the card's rewardType: status 0 shows one income. Otherwise a prize of the
     * same kind as the card is added to the card's reward, and a prize of the other kind shows
     * money and gold side by side.
     */
    private void setSuccessDialog() {
        // With rewardStatus 0 only the prize entry's own amount is shown, the last qualifying
        // entry wins, and enableDouble keeps the value the server sent.
        if (bean.getRewardStatus() == 0) {
            llDoubleGold.setVisibility(View.GONE);
            llDoubleMoney.setVisibility(View.GONE);
            llSingleIncome.setVisibility(View.VISIBLE);
            // Entries with reward type 0 or a blank reward string are skipped in every branch.
            for (CardDetailsInfoBean.PrizePoolListBean detailsInfoBean : bean.getPrizePoolList()) {
                final int rewardType = detailsInfoBean.getRewardType();
                final String reward = detailsInfoBean.getRewardStr();
                if (rewardType > 0 && !TextUtils.isEmpty(reward)) {
                    incomeType = detailsInfoBean.getRewardType();
                    tvDialogIncome.setText(detailsInfoBean.getRewardStr());
                    if (detailsInfoBean.getRewardType() == 1) {
                        imgDialogMoneyType.setImageResource(R.mipmap.icon_rmb);
                    } else {
                        imgDialogMoneyType.setImageResource(R.mipmap.icon_gold);
                        llRewardBg.setBackgroundResource(R.mipmap.icon_double_new_reward);
                    }
                }
            }

        } else if (bean.getRewardType() == 1) {
            for (CardDetailsInfoBean.PrizePoolListBean detailsInfoBean : bean.getPrizePoolList()) {
                final int rewardType = detailsInfoBean.getRewardType();
                final String reward = detailsInfoBean.getRewardStr();
                if (rewardType > 0 && !TextUtils.isEmpty(reward)) {
                    if (detailsInfoBean.getRewardType() == 1) {
                        llDoubleMoney.setVisibility(View.GONE);
                        llDoubleGold.setVisibility(View.GONE);
                        llSingleIncome.setVisibility(View.VISIBLE);
                        // Both amounts may be fractional. For example, card "2" plus prize "0.5"
                        // shows "2.5".
                        String money = new BigDecimal(bean.getReward()).add(new BigDecimal(detailsInfoBean.getRewardStr())).toPlainString();
                        tvDialogIncome.setText(money);
                        imgDialogMoneyType.setImageResource(R.mipmap.icon_rmb);
                        incomeType = 1;
                        bean.setEnableDouble(false);//置为不是双倍算
                    } else {
                        // A gold prize on a money card shows the card's money and the prize's gold
                        // in the two-amount layout.
                        llDoubleMoney.setVisibility(View.VISIBLE);
                        llDoubleGold.setVisibility(View.VISIBLE);
                        llSingleIncome.setVisibility(View.GONE);
                        tvDialogMoney.setText(bean.getReward());
                        tvDialogGold.setText(String.valueOf(detailsInfoBean.getRewardStr()));
                        bean.setEnableDouble(false);//置为不是双倍算
                    }
                }
            }
        } else {
            for (CardDetailsInfoBean.PrizePoolListBean detailsInfoBean : bean.getPrizePoolList()) {
                final int rewardType = detailsInfoBean.getRewardType();
                final String reward = detailsInfoBean.getRewardStr();
                if (rewardType > 0 && !TextUtils.isEmpty(reward)) {
                    if (detailsInfoBean.getRewardType() == 1) {
                        llDoubleGold.setVisibility(View.VISIBLE);
                        llDoubleMoney.setVisibility(View.VISIBLE);
                        llSingleIncome.setVisibility(View.GONE);
                        tvDialogMoney.setText(String.valueOf(detailsInfoBean.getRewardStr()));
                        tvDialogGold.setText(bean.getReward());
                        bean.setEnableDouble(false);//置为不是双倍算
                    } else {
                        llDoubleMoney.setVisibility(View.GONE);
                        llDoubleGold.setVisibility(View.GONE);
                        llSingleIncome.setVisibility(View.VISIBLE);
                        incomeType = 2;
                        // Both strings must hold whole numbers for Integer.parseInt; for example,
                        // card 30 plus prize 20 shows 50.
                        String gold = String.valueOf(Integer.parseInt(bean.getReward()) + Integer.parseInt(detailsInfoBean.getRewardStr()));
                        tvDialogIncome.setText(gold);
                        imgDialogMoneyType.setImageResource(R.mipmap.icon_gold);
                        llRewardBg.setBackgroundResource(R.mipmap.icon_double_new_reward);
                    }
                }
            }
        }

        // With doubling offered, the close link appears only when the countdown ends, and the
        // countdown runs only if its view is visible.
        if (bean.isEnableDouble()) {
            imgRewardVideo.setVisibility(View.VISIBLE);
            tvButton.setText("翻倍领取");
            tvDoubleTips.setVisibility(View.VISIBLE);
            if (cdvView != null && cdvView.getVisibility() == View.VISIBLE) {
                cdvView.startCountDown();
                cdvView.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {
                    @Override
                    public void countDownFinished() {
                        if (tvClose != null && cdvView != null) {
                            tvClose.setVisibility(View.VISIBLE);
                        }
                        cdvView.setVisibility(View.INVISIBLE);
                        isShowDialogSuccess = true;
                    }
                });
            }
        } else {
            // Without doubling, the button simply closes the screen and the close link stays
            // hidden.
            imgRewardVideo.setVisibility(View.GONE);
            tvButton.setText("收入囊中");
            tvDoubleTips.setVisibility(View.GONE);
            tvClose.setVisibility(View.INVISIBLE);
            cdvView.setVisibility(View.INVISIBLE);
        }

        tvClose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下滑线
        llPalyVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // While doubling is still open, this starts the dialog-stage video (videoState 1)
                // and hides the dialog, and the close callback then claims getReward(2). Otherwise
                // the screen closes.
                if (bean.isEnableDouble()) {
                    videoState = 1;
                    cdvView.stopCountDown();
                    loadNiceVideo();
                    flSuccess.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            }
        });

        tvClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closing may still play a video. RandomUtil decides that. videoState is set to 1
                // so the close callback follows the doubling path.
                if (RandomUtil.isPlayVideo()) {
                    videoState = 1;
                    loadNiceVideo();
                    flSuccess.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            }
        });
        // The button pulses for 3 s in each direction and keeps repeating until onDestroy cancels
        // it.
        objectAnimator = AnimationUtil.tada(llPalyVideo, 1f);
        objectAnimator.setDuration(3000);
        objectAnimator.setRepeatCount(Animation.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
        // After one second, copies of the shown amounts fly from the dialog labels to the balance
        // labels captured in onComplete, and the target labels pulse. The null check on
        // llSingleIncome skips all of this once the views are gone.
        mHandler.postDelayed(() -> {
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (llSingleIncome != null) {
                if (llSingleIncome.getVisibility() == View.VISIBLE) {
                    // The single income flies from the label that shows it, whatever its type.
                    startPoint = AnimationUtil.getViewXY(tvDialogIncome);
                    LogUtil.e("结束点的坐标：（" + goldLocation[0] + "," + goldLocation[1] + ")");

                    final TextView flyingIncome = new TextView(mContext);
                    flyingIncome.setText(tvDialogIncome.getText().toString());
                    flyingIncome.setTextSize(36);
                    flyingIncome.setTextColor(Color.parseColor("#fffee102"));
                    flSuccess.addView(flyingIncome, params);
                    // incomeType 1 flies to the money label; 2 or any other value flies to the
                    // gold label.
                    if (incomeType == 1) {
                        AnimationUtil.setMoneyAnimtor(flyingIncome, new PointF(startPoint[0], startPoint[1]), new PointF(moneyLocation[0], moneyLocation[1]), new PointF(0, 0));
                        AnimationUtil.scalMoney(tvMoney);
                    } else {
                        AnimationUtil.setMoneyAnimtor(flyingIncome, new PointF(startPoint[0], startPoint[1]), new PointF(goldLocation[0], goldLocation[1]), new PointF(0, 0));
                        AnimationUtil.scalMoney(tvGold);
                    }
                } else {
                    // In the two-amount layout both amounts fly: money with (400, 400) as the
                    // third PointF argument, gold with (0, 0).
                    int[] moneyStart = AnimationUtil.getViewXY(tvDialogMoney);
                    final TextView flyingMoney = new TextView(mContext);
                    flyingMoney.setText(tvDialogMoney.getText().toString());
                    flyingMoney.setTextSize(36);
                    flyingMoney.setTextColor(Color.parseColor("#fffee102"));
                    flSuccess.addView(flyingMoney, params);
                    AnimationUtil.setMoneyAnimtor(flyingMoney, new PointF(moneyStart[0], moneyStart[1]), new PointF(moneyLocation[0], moneyLocation[1]), new PointF(400, 400));
                    AnimationUtil.scalMoney(tvMoney);

                    int[] goldStart = AnimationUtil.getViewXY(tvDialogGold);
                    final TextView flyingGold = new TextView(mContext);
                    flyingGold.setText(tvDialogGold.getText().toString());
                    flyingGold.setTextSize(36);
                    flyingGold.setTextColor(Color.parseColor("#fffee102"));
                    flSuccess.addView(flyingGold, params);
                    AnimationUtil.setMoneyAnimtor(flyingGold, new PointF(goldStart[0], goldStart[1]), new PointF(goldLocation[0], goldLocation[1]), new PointF(0, 0));
                    AnimationUtil.scalMoney(tvGold);
                }
                mPresenter.getAccount();//获取账号信息
            }
        }, 1000);
    }

    //信息流广告
    String[] unitIds = new String[] {"YOUR_NATIVE_PLACEMENT_ID"};

    ATNative[] upArapuNatives = new ATNative[unitIds.length];

    /**
     * Builds the native ad loader for the placement and starts a request; its callbacks only log,
     * and getUpArpuNativeAdView picks up the loaded ad later. The local extras pass an image width
     * of 10 dp converted to pixels and a height of 0.
     */
    public void getADItem(final Context activity) {
        upArapuNatives[0] = new ATNative(BaseApplication.getAppContext(), unitIds[0], new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {//广告已成功加载好了
                LogUtil.d("信息流广告已经加载成功。。。。。。。。");

            }

            @Override
            public void onNativeAdLoadFail(final AdError adError) {//广告加载失败
                LogUtil.d("信息流广告加载失败。。。。。。。。原因是："+adError.printStackTrace());
            }
        });
        final Map<String, Object> localMap = new HashMap<>();
        localMap.put("tt_image_width", Density.dpToPx(activity,10));
        localMap.put("tt_image_height", 0);
        upArapuNatives[0].setLocalExtra(localMap);
        upArapuNatives[0].makeAdRequest(null);
    }

    /**
     * The native ad currently shown; onPause, onResume and onDestroy forward to it.
     */
    NativeAd mNativeAd;
    /**
     * Renders the ad loaded by getADItem into the given view with NativeScratchRender and keeps it
     * in mNativeAd. If no ad has loaded yet, nothing is shown and no event listener is set.
     */
    public void getUpArpuNativeAdView(final Context activity, final ATNativeAdView mUpArpuNativeAdView) {
        final NativeScratchRender adRender = new NativeScratchRender(activity);
        // 准备呈现和跟踪创意
        NativeAd ad = upArapuNatives[0].getNativeAd();
        if (ad != null) {
            mNativeAd = ad;
            ad.renderAdView(mUpArpuNativeAdView, adRender);
            mUpArpuNativeAdView.setVisibility(View.VISIBLE);
            mNativeAd.prepare(mUpArpuNativeAdView);
        }

        if (ad != null) {
            ad.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                    //广告展示
                    LogUtil.d("信息流广告展示成功");
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                    //广告点击
                    LogUtil.d("onAdVideoStart:信息流广告被点击");
                    // Clicking the native ad stops the result dialog's countdown.
                    if (cdvView !=null)
                    cdvView.stopCountDown();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView nativeAdView) {
                    LogUtil.d("onAdVideoStart:信息流广告开始");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView nativeAdView) {
                    LogUtil.d("onAdVideoEnd:信息流广告被点击");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView nativeAdView, int i) {
                    LogUtil.d("onAdVideoProgress:信息流广告："+i);
                }
            });
        }
    }
}
