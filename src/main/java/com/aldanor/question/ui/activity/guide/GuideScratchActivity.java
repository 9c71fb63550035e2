/*
 * Runs a guided first scratch card. On start it hides the loading, list and back views and opens a
 * tip dialog, and cancelling that dialog schedules a looping finger hint over the card and records
 * where the money and gold counters sit on screen. Scratching stops the hint, and lifting the
 * finger before the card is done schedules it again. When ScratchView reports the card complete, a
 * one-shot gif plays, the reward dialog appears and setMoneyAnimation flies copies of its amounts
 * toward the recorded counters. The close icon, the dialog button, a tip dialog cancel with
 * another tag, and Back after completion all open LoginByWeChatActivity and finish this activity.
 */
package com.aldanor.question.ui.activity.guide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.ui.activity.login.LoginByWeChatActivity;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.utils.DialogUtil;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.widget.ScratchView;
import com.aldanor.question.widget.anim.FingerEvaluator;

public class GuideScratchActivity extends BaseActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.scratch_main)
    ScratchView scratchView;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.img_money_type)
    ImageView imgMoneyType;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.img_win_scratch)
    ImageView imgWinScratch;
    @BindView(R.id.ll_scratch_win)
    LinearLayout llScratchWin;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.img_normal_nine)
    ImageView imgNormalNine;
    @BindView(R.id.fl_scratch)
    FrameLayout flScratch;
    @BindView(R.id.ff_loading)
    FrameLayout ffLoading;
    @BindView(R.id.icon_close)
    ImageView iconClose;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.dialog_root_view)
    RelativeLayout dialogRootView;
    @BindView(R.id.img_baozha)
    ImageView imgBaozha;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_wan)
    TextView tvWan;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R.id.tv_dialog_money)
    TextView tvDialogMoney;
    @BindView(R.id.tv_dialog_gold)
    TextView tvDialogGold;

    /**
     * Set by the first scratch and never cleared; after that, cancelling the guide dialog no
     * longer schedules the hint.
     */
    private boolean isScratchCard = false;
    /**
     * Set once, in onComplete. It keeps the reward sequence from running twice, stops finger lifts
     * from queuing new hints, and lets Back leave the screen.
     */
    private boolean isFinishCard = false;
    private Handler mHandler = new Handler();
    /**
     * Screen positions of tvMoney and tvGold, filled only when the guide dialog is cancelled
     * before any scratch; setMoneyAnimation reads them as the flight targets.
     */
    private int[] moneyLocation;
    private int[] goldLocation;
    /**
     * Current hint animation, kept so run, onScratch and onDestroy can cancel it; null until the
     * first hint starts.
     */
    private AnimatorSet fingerAnimator;

    /**
     * Posted with a delay from the dialog cancel (1500 ms) and from each finger lift (2000 ms);
     * because every post uses this one instance, removeCallbacks(run) drops all pending posts at
     * once.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // A hint that is still running gives way to the new one.
            if (fingerAnimator != null) {
                fingerAnimator.cancel();
            }
            fingerAnimator = createFingerAnimator(imgFinger);
            fingerAnimator.start();
        }
    };

    /**
     * Builds, without starting, a hint that moves the given view along a path made from
     * scratchView's on-screen position and size; FingerEvaluator turns each fraction into a point
     * and the listener places the view there. For example, with the card at (50, 800) and 600 by
     * 400, the path runs from (150, 500) to (450, 600), with ctrlF at (650, 400) and ctrl1 at
     * (250, 800).
     */
    private AnimatorSet createFingerAnimator(final View view) {
        // The finger becomes visible as soon as the hint is built, before it starts moving.
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        int[] xy = new int[2];
        scratchView.getLocationOnScreen(xy);
        PointF startF = new PointF(xy[0] + 100, xy[1] - scratchView.getHeight() + 100);
        PointF endF = new PointF(xy[0] + scratchView.getWidth() - 200, xy[1] - 200);
        PointF ctrlF = new PointF(xy[0] + scratchView.getWidth(), xy[1] - scratchView.getHeight());
        PointF ctrl1 = new PointF(xy[0] + 200, xy[1]);

        ValueAnimator animator = ValueAnimator.ofObject(new FingerEvaluator(ctrlF, ctrl1), startF, endF);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF1 = (PointF) animation.getAnimatedValue();
                view.setX(pointF1.x);
                view.setY(pointF1.y);
            }
        });
        // Infinite repeat, so the set never ends by itself; a scratch, the next hint or onDestroy
        // cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.play(animator);
        // The set's duration is applied to its child animator, so each pass of the repeating path
        // takes 2000 ms.
        animatorSet.setDuration(2000);
        return animatorSet;
    }

    /**
     * Empty, so this screen works without a presenter.
     */
    @Override
    protected void initPresenter() {

    }


    /**
     * Called once, after the debris gif ends and the reward dialog is shown. Half a second later
     * it adds two floating TextViews to dialogRootView that copy the dialog's money and gold text
     * and fly from those texts to moneyLocation and goldLocation, while the header counters get a
     * scale animation. Before that delay ends, the counters get fixed values and both exit
     * controls are wired.
     */
    final void setMoneyAnimation() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The start point is read only when the delayed post runs, from the dialog text's
                // position at that moment.
                int[] fromLocation = AnimationUtil.getViewXY(tvDialogMoney);

                TextView moneytxt = new TextView(mContext);
                moneytxt.setText(tvDialogMoney.getText().toString());
                moneytxt.setTextSize(36);
                moneytxt.setTextColor(Color.parseColor("#fffee102"));
                // The same layoutParams object serves both floating views; each is added
                // wrap-sized inside dialogRootView.
                dialogRootView.addView(moneytxt, layoutParams);
                AnimationUtil.setMoneyAnimtor(moneytxt, new PointF(fromLocation[0], fromLocation[1]), new PointF(moneyLocation[0], moneyLocation[1]), new PointF(400, 400));
                AnimationUtil.scalMoney(tvMoney);

                int[] fromGoldLocation = AnimationUtil.getViewXY(tvDialogGold);
                TextView tvGoldTxt = new TextView(mContext);
                tvGoldTxt.setText(tvDialogGold.getText().toString());
                tvGoldTxt.setTextSize(36);
                tvGoldTxt.setTextColor(Color.parseColor("#fffee102"));
                dialogRootView.addView(tvGoldTxt, layoutParams);
                AnimationUtil.setMoneyAnimtor(tvGoldTxt, new PointF(fromGoldLocation[0], fromGoldLocation[1]), new PointF(goldLocation[0], goldLocation[1]), new PointF(0, 0));
                AnimationUtil.scalMoney(tvGold);
            }
        }, 500);

        // These run immediately, so the counters already show the fixed reward before the floating
        // copies set off 500 ms later.
        tvGold.setText("2000");
        tvMoney.setText("10.00");
        // The close icon and the button share one exit: open the login screen and finish this
        // activity.
        iconClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(LoginByWeChatActivity.class);
                finish();
            }
        });

        tvButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(LoginByWeChatActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the loading overlay, the list and the back icon, which this guided flow leaves
        // out.
        ffLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        iconBack.setVisibility(View.GONE);

        // Only a cancel of the dialog tagged guide_dialog leads into the hint; a cancel carrying
        // any other tag sends the user to login.
        DialogUtil.getInstance().guideFirstTip(mContext, "guide_dialog");
        DialogUtil.getInstance().setOnCancleListener(new DialogUtil.DialogCancleListener() {
            @Override
            public void cancleDialog(String tag) {
                if (tag.equals("guide_dialog")) {
                    if (!isScratchCard) {
                        mHandler.postDelayed(run, 1500);
                        // The counter positions are captured here, after the dialog closes, and
                        // are set nowhere else in this class.
                        moneyLocation = AnimationUtil.getViewXY(tvMoney);
                        goldLocation = AnimationUtil.getViewXY(tvGold);
                    }
                } else {
                    startActivity(LoginByWeChatActivity.class);
                    finish();
                }
            }
        });

        scratchView.setOnCompleteListener(new ScratchView.OnCompleteListener() {
            @Override
            public void onComplete() {
                // isFinishCard lets the gif and the reward run only on the first completion
                // report.
                if (!isFinishCard) {
                    isFinishCard = true;
                    // Plays icon_debris once in imgBaozha. Only when it ends is the burst image
                    // hidden, the reward dialog shown and the money flight started.
                    ImageLoaderUtil.loadOneTimeGif(mContext, R.mipmap.icon_debris, imgBaozha, 1, new ImageLoaderUtil.GifListener() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void gifPlayComplete() {
                            imgBaozha.setVisibility(View.GONE);
                            dialogRootView.setVisibility(View.VISIBLE);
                            setMoneyAnimation();
                        }
                    });
                }
            }
        });

        scratchView.setOnScratchListener(new ScratchView.OnScratchListener() {
            @Override
            public void onScratch() {
                // Any scratch stops the hint, pending or running, and hides the finger.
                // isScratchCard keeps a later dialog cancel from restarting the hint.
                isScratchCard = true;
                mHandler.removeCallbacks(run);
                if (fingerAnimator != null) {
                    fingerAnimator.cancel();
                }
                imgFinger.setVisibility(View.GONE);
                llScratchWin.setVisibility(View.GONE);
            }
        });

        scratchView.setOnKeepOnScrollListener(new ScratchView.OnKeepOnScrollListener() {
            @Override
            public void onKeepOnScroll(boolean isTouching) {
                // Each time the finger lifts before the card is complete, the hint is queued again
                // after 2000 ms; the next scratch removes it through removeCallbacks.
                if (!isFinishCard) {
                    if (!isTouching) {
                        mHandler.postDelayed(run, 2000);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending hint post so it cannot start after the activity is gone, and stops a
        // running one.
        mHandler.removeCallbacks(run);
        if (fingerAnimator != null) {
            fingerAnimator.cancel();
        }
    }

    /**
     * For Back, super.onKeyDown is never called. After completion Back opens login and finishes;
     * before that it only shows a toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFinishCard) {
                startActivity(LoginByWeChatActivity.class);
                finish();
            } else {
                ToastUtil.toast(mContext, "卡片还没有刮完哦");
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_card_layout;
    }
}
