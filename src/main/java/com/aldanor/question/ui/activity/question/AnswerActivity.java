/*
 * Runs a quiz screen where the user spends stamina to answer questions, watches reward videos for
 * hints, stamina and bonuses, and sees a banner ad. The presenter drives it: getQuestion leads to
 * setQuestion, which always follows up with getStamina, and a tapped option is sent through
 * getAnswer. Results come back through setQuestion, setStamina, setAnswerResult, setAnswerFail,
 * setNoStamina and requestFail. Shared int fields record why a reward video was started, and the
 * listener's close callback reads them to choose the next request, then resets them. A
 * CountDownTimer shows the time until stamina recovers and queries stamina again when it ends;
 * onPause stops it and onResume may restart it.
 */
package com.aldanor.question.ui.activity.question;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.response.AnswerBean;
import com.aldanor.question.bean.response.QuestionBean;
import com.aldanor.question.bean.response.StaminaBean;
import com.aldanor.question.ui.adapter.question.QuestionMultiAdapter;
import com.aldanor.question.ui.constract.QuestionPageConstract;
import com.aldanor.question.ui.model.QuestionModel;
import com.aldanor.question.ui.presenter.QuestionPresenter;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.utils.DialogQuestionUtils;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.MediaPlayerUtils;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.TimeUtil;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;
import com.aldanor.question.utils.WeakHandler;

public class AnswerActivity extends BaseActivity<QuestionPresenter, QuestionModel>
        implements QuestionPageConstract.View, WeakHandler.IHandler {

    @BindView(R.id.tv_power_value)
    TextView mTvPowerValue;//体力值
    @BindView(R.id.tv_power_count_down)
    TextView mTvPowerCountDown;//体力倒计时时间
    @BindView(R.id.img_add_power)
    AppCompatImageView mImgAddPower;//增加体力按钮
    @BindView(R.id.frame_tip)
    RelativeLayout mFrameTip;//提示按钮所在布局
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;//答案列表
    @BindView(R.id.img_tip_anim)
    AppCompatImageView mImgTipAnim;//提示按钮上覆盖的动画－旋转
    @BindView(R.id.tv_question)
    TextView mTvQuestion;//题目问题
    @BindView(R.id.tv_power_full)
    TextView mTvPowerFull;
    @BindView(R.id.img_back)
    AppCompatImageView mImgBack;//返回按钮
    @BindView(R.id.fl_banner_ad)
    FrameLayout mFlBannerAd;//banner容器
    /**
     * Message code posted by setAnswerFail and handled in handleMsg to fetch the next question.
     */
    private static final int REFRESH_QUESTION = 9000;//刷新问题的消息码
    /**
     * Passes this activity as IHandler so delayed messages arrive in handleMsg; onDestroy drops
     * any still pending.
     */
    private WeakHandler mHandler = new WeakHandler(this);
    /**
     * Only one timer is kept; countDownTime and onPause cancel the old one before dropping it.
     */
    private CountDownTimer mTimer = null;//倒计时
    private QuestionMultiAdapter mAdapter;
    private boolean mIsHaveStamina = false;//是否还有体力
    private int mQuestionId = -1;//问题id
    /**
     * 1 for a normal stamina query, 2 when the countdown has run out; setStamina loads a new
     * question only for 2 with one stamina left.
     */
    private int mStaminaType = 1;//获取体力的状态--默认为打开页面时的状态
    /**
     * Read when a reward video closes: 1 video required before a question, 2 out of stamina, 3
     * extra bonus, 4 hint, 5 right-answer reward; reset to -1 after each close.
     */
    private int mPlayVideoType = -1;//播放视频的类型，决定视频关闭后的处理
    /**
     * Sent with getAnswer: 1 for a tapped option, 2 after the extra-bonus video, 3 after the
     * right-answer reward video; also handed to the reward dialog.
     */
    private int mRewardType = -1;//用户答题时的游戏模式
    /**
     * Sent to finishVideo when a video ends; it is 2 only when the add-stamina dialog started the
     * video, and it is reset to 1 on close.
     */
    private int mFinishVideoType = 1;
    /**
     * Set by the first option tap and cleared only in setQuestion, so one answer is sent per
     * question.
     */
    private boolean mChoseAnswer = false;//是否已经选择了答案
    /**
     * Set in onPause and cleared by setStamina, so onResume re-queries stamina only after the
     * screen was left.
     */
    private boolean mRequestStamina = false;//是否为中途切换到后台而调用的体力查询
    /**
     * True when the latest stamina result was exactly 1.
     */
    private boolean mLastQuestion = false;//体力是否只剩1
    /**
     * Taken from the tapped option so setAnswerResult shows the reward dialog only for a right
     * answer.
     */
    private boolean mIsRightAnswer;//当前所选答案是否正确

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_layout;
    }

    /**
     * Replaces any running timer with one that ticks every 1000 ms; for example, 65000 ms updates
     * the label about once a second for 65 seconds, then onFinish queries stamina with type 2.
     */
    private void countDownTime(long countdown) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new CountDownTimer(countdown, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.e("倒计时时间：" + millisUntilFinished / 1000);
                // The view field is set to null on unbind, so the tick skips the text update then.
                if (mTvPowerCountDown != null)
                    mTvPowerCountDown.setText(TimeUtil.millisToStringShorts(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                LogUtil.e("倒计时结束");
                // Type 2 tells setStamina this query came from the timer ending, so it may load a
                // new question.
                mStaminaType = 2;
                mPresenter.getStamina(mStaminaType);
            }
        }.start();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置答题列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new QuestionMultiAdapter(mContext);//答题选项集合
        mRecyclerView.setAdapter(mAdapter);
        //默认无选中项
        mAdapter.setCurrentPosition(-1);
        mAdapter.setOnItemClickListener(new QuestionMultiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (!mChoseAnswer) {
                    mChoseAnswer = true;//已点击了，在数据回来之前不可再次点击
                    // The tapped adapter item is cast to OptionsBean; its isSuccess value is both
                    // sent to the server and kept for the reward dialog.
                    QuestionBean.OptionsBean bean = (QuestionBean.OptionsBean) mAdapter.getItem(position);
                    LogUtil.e(bean.getText());
                    mAdapter.setCurrentPosition(position);
                    mRewardType = 1;
                    mIsRightAnswer = bean.isSuccess();
                    mPresenter.getAnswer(mRewardType, mQuestionId, bean.isSuccess());
                }
            }
        });

        //点击提示按钮
        mFrameTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the video so the close callback handles it as the hint case.
                mPlayVideoType = 4;
                tipRewardVideo();
            }
        });

        //设置增加体力的监听
        DialogQuestionUtils.getInstance().setAddStaminaTipListener(dialog -> {
            mFinishVideoType = 2;
            ToponManager.getInstance().playRewardVideo(this);
            // isLoadSuccess is set when a video loads and cleared on every close, so with no video
            // ready the dialog stays open and a toast appears.
            if (ToponManager.isLoadSuccess) {
                dialog.cancel();
            } else {
                ToastUtil.toast(mContext, "没点到，看清楚再点哦！！！");
            }
        });

        //答题正确奖励提示的监听
        DialogQuestionUtils.getInstance().setAnswerRewardListener(dialog -> {
            // Type 5 makes the close callback send getAnswer with reward type 3.
            mPlayVideoType = 5;
            ToponManager.getInstance().playRewardVideo(this);
            dialog.cancel();
        });

        //问题提示的动画
        AnimationUtil.questionTipSpin(mImgTipAnim);

        // Registers the reward video listener before the first question request, so it is in place
        // if setQuestion starts a video.
        initData();
        //主动恢复体力
        mImgAddPower.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DialogQuestionUtils.getInstance().showAddStaminaTip(mContext, 2);
            }
        });

        //返回按钮
        mImgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //点击刷新请求参数
        mNetErrorView.setRefreshBtnClickListener(view -> mPresenter.getQuestion());

        //原生广告
        ToponManager.getInstance().initNativeAd(this, "YOUR_NATIVE_UNIT_ID", 300, 300);
        //banner广告
        ToponManager.getInstance().initATBannerAd(AnswerActivity.this, mFlBannerAd, new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtil.e("Banner广告 ============》》" + adError.printStackTrace());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });
        // Shows the banner after its listener was registered above.
        ToponManager.getInstance().showAtBannerAd();
    }

    private void initData() {
        ToponManager.getInstance().setRewardVideoListener(mRewardVideoListener);
        mPresenter.getQuestion();
    }

    //显示提示的互动视频，首次只弹出说明
    private void tipRewardVideo() {
        // When the stored flag reads false, the explanation dialog is shown and the flag is stored
        // instead of playing a video, so later calls play the video.
        if (SharedPreferencesHelper.getInstance(mContext).getBoolean("question_first")) {
            ToponManager.getInstance().playRewardVideo(this);
        } else {
            DialogQuestionUtils.getInstance().showRewardVideoTips(mContext);
            SharedPreferencesHelper.getInstance(mContext).putInt("question_first", true);
        }
    }

    //互动广告回调监听
    private ATRewardVideoListener mRewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Read by the add-stamina dialog listener and by onResume to know whether a video is
            // ready.
            ToponManager.isLoadSuccess = true;
            LogUtil.e("视频加载成功了");
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            LogUtil.e("视频加载失败了");
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // Releases the shared media player before the video plays; the close callback starts
            // the room sound again.
            MediaPlayerUtils.getInstance().recycleMeidePlayer();
            LogUtil.e("视频开始播放");
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            LogUtil.e("现在的值是：" + mPlayVideoType);
            // mFinishVideoType still holds the value set before play, so finishVideo receives 2
            // for a stamina video and 1 otherwise.
            mPresenter.finishVideo(mFinishVideoType);
            LogUtil.e("视频结束播放");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
            LogUtil.e("视频播放失败");
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            // Example: setNoStamina sets type 2, the user watches the video, and on close this
            // switch calls getQuestion.
            switch (mPlayVideoType) {
                case 1://出题时的视频看完后调用体力请求
                    MediaPlayerUtils.getInstance().modeIndicater(mContext, R.raw.room);
                    mStaminaType = 1;
                    mPresenter.getStamina(mStaminaType);
                    break;
                case 2://体力不足时的视频看完后继续请求题目
                    mPresenter.getQuestion();
                    break;
                case 3://额外奖励的视频回调
                    mRewardType = 2;
                    mPresenter.getAnswer(mRewardType, mQuestionId, false);
                    break;
                case 5://答案正确奖励提示的视频回调
                    mRewardType = 3;
                    mPresenter.getAnswer(mRewardType, mQuestionId, false);
                    break;
                case 4://提示按钮的视频回调
                    mAdapter.setCurrentPosition(1000);
                    break;
                default:
                    break;
            }
            // Reset after every close so a video started without setting a type falls into the
            // default branch.
            mPlayVideoType = -1;
            mFinishVideoType = 1;
            ToponManager.isLoadSuccess = false;
            // Clears the ready flag and loads the next video so a later play has one available.
            ToponManager.getInstance().loadRewardVideo();
            MediaPlayerUtils.getInstance().modeIndicater(mContext, R.raw.room);
        }
        @Override
        public void onReward(ATAdInfo entity) {
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        }
    };

    @Override
    public void handleMsg(Message msg) {
        // Only REFRESH_QUESTION is handled; other codes are ignored.
        switch (msg.what) {
            case REFRESH_QUESTION:
                mPresenter.getQuestion();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; a later stamina result starts a fresh
        // timer when stamina is not full.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        MediaPlayerUtils.getInstance().recycleMeidePlayer();
        mRequestStamina = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecyclerView.requestFocus();
        // Re-queries stamina only after a pause and while a video is marked loaded; otherwise the
        // countdown stays stopped until another stamina result arrives.
        if (mRequestStamina && ToponManager.isLoadSuccess) {
            mStaminaType = 1;
            mPresenter.getStamina(mStaminaType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending REFRESH_QUESTION so no question request runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setStamina(StaminaBean bean) {
        showErrorLayout(false);

        // Example: stamina 3 of 5 shows "（3/5）", hides the full label, shows the countdown and add
        // button and starts the timer from getCountdown; 5 of 5 shows the full label and hides
        // both.
        mIsHaveStamina = bean.getStamina() != 0;
        mTvPowerValue.setText("（" + bean.getStamina() + "/" + bean.getTotalStamina() + "）");
        mLastQuestion = bean.getStamina() == 1;
        //体力不满的处理
        if (bean.getStamina() != bean.getTotalStamina()) {
            mTvPowerFull.setVisibility(View.GONE);
            mTvPowerCountDown.setVisibility(View.VISIBLE);
            mImgAddPower.setVisibility(View.VISIBLE);
            countDownTime(bean.getCountdown());
        } else {
            mTvPowerFull.setVisibility(View.VISIBLE);
            mTvPowerCountDown.setVisibility(View.GONE);
            mImgAddPower.setVisibility(View.GONE);
        }

        mRequestStamina = false;
        MediaPlayerUtils.getInstance().modeIndicater(mContext, R.raw.room);
        // Only a timer-triggered query (type 2) with exactly one stamina left loads a new question
        // here.
        if (mStaminaType == 2 &&
                mLastQuestion) {//倒计时结束后体力为1时继续出题
            mPresenter.getQuestion();
        }
    }

    @Override
    public void requestFail(String apiName, String message) {
        LogUtil.e(apiName + ":" + message);
        // Only a finishVideo failure shows the error layout; other failures are just logged.
        if (apiName.equals("finishVideo")) {
            showErrorLayout(true);
        }
    }

    @Override
    public void setQuestion(QuestionBean bean) {
        showErrorLayout(false);
        // Stored for every getAnswer call made for this question.
        mQuestionId = bean.getId();
        mAdapter.setCurrentPosition(-1);//解除之前的选择状态
        mChoseAnswer = false;
        // When the server requires a video first, type 1 makes the close callback play the room
        // sound and query stamina.
        if (bean.isShowVideo()) {//需要先看一个视频
            mPlayVideoType = 1;
            tipRewardVideo();
        }
        mTvQuestion.setText(bean.getQuestion());
        mAdapter.updateData(bean.getOptions());

        mStaminaType = 1;
        // Every new question is followed by a type 1 stamina query, which refreshes the display
        // and the timer.
        mPresenter.getStamina(mStaminaType);
    }

    @Override
    public void setAnswerResult(AnswerBean bean) {
        showErrorLayout(false);
        if (bean != null) {
            // Extra bonus sets type 3, so the next closed video sends getAnswer with reward type
            // 2.
            if (bean.isExtraBonus()) {
                mPlayVideoType = 3;
            }
            if (mIsRightAnswer) {
                // The dialog gets the presenter and the current reward type; its listener above
                // can start a type 5 video.
                DialogQuestionUtils.getInstance().showAnswerReward(mContext, bean,
                        mPresenter, mRewardType);
            }
            MediaPlayerUtils.getInstance().recycleMeidePlayer();
            MediaPlayerUtils.getInstance().modeIndicater(mContext, R.raw.right);
        }
    }


    @Override
    public void setAnswerFail() {
        showErrorLayout(false);
        // After the wrong-answer sound, REFRESH_QUESTION is posted 2000 ms later, so the next
        // question loads after a short pause.
        ToastUtil.toast(mContext, "哎呀，答错了哦！！！");
        MediaPlayerUtils.getInstance().recycleMeidePlayer();
        MediaPlayerUtils.getInstance().modeIndicater(mContext, R.raw.wrong);
        //延时重新加载题目
        mHandler.sendEmptyMessageDelayed(REFRESH_QUESTION, 2000);
    }


    @Override
    public void setNoStamina() {
        showErrorLayout(false);
        //体力为0时提示看视频增加体力
        mPlayVideoType = 2;
        // Mode 1 here, while the add-power button passes 2; type 2 set above makes closing the
        // video fetch a question.
        DialogQuestionUtils.getInstance().showAddStaminaTip(mContext, 1);
    }
}
