/*
 * Builds and shows the app's popup dialogs (red envelope, reward-video prompt, answer reward,
 * stamina shortage, withdrawal limit and task income) through one lazily created shared instance.
 * Each public show method first calls getView, which creates and shows an AlertDialog, sizes its
 * window and inflates the given layout. The method then wires the views in the returned DialogBean
 * to presenters, to ToponManager calls or to the two registered listeners. Outside taps never
 * close these dialogs, and several also swallow every key, so they close only through their own
 * buttons, which call cancel(). The listeners live on the shared instance, so the last one set
 * serves every later dialog that uses it.
 */
package com.aldanor.question.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldanor.question.R;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.DialogBean;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.AnswerBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.DialogQuestionInterface;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.question.AnswerActivity;
import com.aldanor.question.ui.presenter.QuestionHomePresenter;
import com.aldanor.question.ui.presenter.QuestionPresenter;

import rx.Observable;

import java.lang.ref.WeakReference;

public class DialogQuestionUtils {
    /**
     * Created on the first getInstance call; volatile so that the double-checked lock in
     * getInstance hands other threads a fully constructed object.
     */
    private static volatile DialogQuestionUtils mSingleInstance=null;

    /**
     * Replaced by each getView call with the context of the dialog being built, and held weakly so
     * the long-lived shared instance does not keep that context reachable.
     */
    private WeakReference<Context> mContext = null;
    /**
     * Used only by showAnswerReward's play-video button when the answer carries no extra bonus; it
     * receives the dialog, which that button itself leaves open.
     */
    private DialogQuestionInterface.AnswerRewardListener mAnswerRewardListener;
    /**
     * Used only by showAddStaminaTip's add button, which passes the dialog and does not cancel it.
     */
    private DialogQuestionInterface.AddStaminaTipListener mAddStaminaTipListener;

    private DialogQuestionUtils() {
    }

    /**
     * The unsynchronized null test skips the lock once the instance exists. The second test inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static DialogQuestionUtils getInstance() {
        if (mSingleInstance == null) {
            synchronized (DialogQuestionUtils.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new DialogQuestionUtils();
                }
            }
        }
        return mSingleInstance;
    }

    /**
     * The dialog is shown before its window is configured, and the inflated layout becomes the
     * window's whole content. The tag picks the width: only "showAnswerReward" fills the screen
     * width, and every other tag wraps its content. Height always wraps. The tag is also stored in
     * the returned DialogBean next to the view and dialog.
     */
    private DialogBean getView(Context context, int layout, String tag) {
        mContext = new WeakReference<>(context);
        AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext.get(), R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lPm = window.getAttributes();
        if ("showAnswerReward".equals(tag)) {
            lPm.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lPm.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lPm.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lPm);
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        dialog.setCanceledOnTouchOutside(false);
        // Inflated with a null parent, so the window attributes set above decide the content's
        // outer size.
        View view = LayoutInflater.from(context).inflate(layout, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        window.setContentView(view);
        return new DialogBean(view, dialog, tag);
    }

    /**
     * Second step of the red-envelope flow, opened only from showRedEnvelope's open button. The
     * amount shown is fixed at 10, whatever the server holds. Closing asks the presenter to
     * refresh the account before cancelling the dialog.
     */
    private void showRedEnvelopeReward(Context context, QuestionHomePresenter presenter) {
        DialogBean dialogBean = getView(context, R.layout.dialog_show_new_reawd_layout, "showRedEnvelopeReward");
        View view = dialogBean.getView();
        TextView mTvReward = view.findViewById(R.id.tv_reward);
        AppCompatImageView mImgColse = view.findViewById(R.id.img_colse);
        mTvReward.setText("10");
        mImgColse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                presenter.getAccount();
                dialogBean.getDialog().cancel();
            }
        });
        // Returning true consumes every key, Back included. With outside taps also disabled, the
        // close image is the only way to leave this dialog.
        dialogBean.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    public void setAddStaminaTipListener(DialogQuestionInterface.AddStaminaTipListener mAddStaminaTipListener) {
        this.mAddStaminaTipListener = mAddStaminaTipListener;
    }

    public void setAnswerRewardListener(DialogQuestionInterface.AnswerRewardListener answerRewardListener) {
        this.mAnswerRewardListener = answerRewardListener;
    }

    //领取红包
    public void showRedEnvelope(Context context, QuestionHomePresenter presenter) {
        // The open button shows the reward dialog first and cancels this one afterwards. Both
        // dialogs go through getView with the same context, so mContext ends up unchanged.
        DialogBean dialogBean = getView(context, R.layout.dailog_new_user_layout, "showRedEnvelope");
        View view = dialogBean.getView();
        AppCompatImageView mImgOpen = view.findViewById(R.id.img_open);
        mImgOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showRedEnvelopeReward(context, presenter);
                dialogBean.getDialog().cancel();
            }
        });
        dialogBean.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    //提醒观看激励视频
    public void showRewardVideoTips(Context context) {
        // The single button both starts a reward video and closes the prompt. The context must be
        // an Activity, because the click handler casts it to one.
        DialogBean dialogBean = getView(context, R.layout.dialog_question_play_video_tip_layout, "showRewardVideoTips");
        View view = dialogBean.getView();
        TextView mTvCloseDialog = view.findViewById(R.id.tv_close_dialog);
        mTvCloseDialog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ToponManager.getInstance().playRewardVideo((Activity) context);
                dialogBean.getDialog().cancel();
            }
        });
    }

    //答题奖励提示
    public void showAnswerReward(Context context, AnswerBean response, BasePresenter presenter, int type) {
        // The presenter must be a QuestionPresenter and the context an AnswerActivity, since both
        // are cast in this method. The presenter cast here fails at once if another type is
        // passed.
        QuestionPresenter mPresenter = (QuestionPresenter) presenter;
        DialogBean dialogBean = getView(context, R.layout.dialog_question_reward_layout, "showAnswerReward");
        View view = dialogBean.getView();
        AppCompatImageView mImgTypeTag = view.findViewById(R.id.img_reward_type);
        AppCompatImageView mImgLight = view.findViewById(R.id.img_roate_light);
        AppCompatImageView img_ad = view.findViewById(R.id.img_ad);
        TextView mTvReward = view.findViewById(R.id.tv_reward);
        TextView mTvNextQuestion = view.findViewById(R.id.tv_next_question);
        TextView mTvDoubleTip = view.findViewById(R.id.tv_double_tips);
        TextView mTvPlayVideo = view.findViewById(R.id.tv_question_play_video);
        TextView mTvNextSmall = view.findViewById(R.id.tv_next_small);
        FrameLayout fl_native_ad = view.findViewById(R.id.fl_native_ad);
        RelativeLayout rel_play_video = view.findViewById(R.id.rel_play_video);


        AnimationUtil.questionLightAnim(mImgLight);
        // The two spans colour the first two characters and the last character white, leaving the
        // formatted amount between them in the layout's text colour. The span indexes rely on the
        // fixed two-character prefix and one-character suffix built on this line.
        String answerStr = "奖励 " + BigDecimalUtils.backTwo(response.getMoney()) + " 元";
        SpannableStringBuilder builder = new SpannableStringBuilder(answerStr);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), answerStr.length() - 1, answerStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvReward.setText(builder);
        //下划线
        mTvNextSmall.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        mTvNextSmall.getPaint().setAntiAlias(true);

        // The animator is kept in a local so that the cancel listener further down can stop it.
        ObjectAnimator tada = AnimationUtil.tada(rel_play_video, 1);
        tada.setDuration(3000);
        // With REVERSE, each 3000 ms pass plays forward and then backward, until the dialog is
        // cancelled.
        tada.setRepeatCount(ObjectAnimator.INFINITE);
        tada.setRepeatMode(ObjectAnimator.REVERSE);
        tada.start();

        // Both next-question buttons ask the presenter for a new question and then close. The type
        // check below makes only one of them visible.
        mTvNextQuestion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.getQuestion();
                dialogBean.getDialog().cancel();
            }
        });

        mTvNextSmall.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.getQuestion();
                dialogBean.getDialog().cancel();
            }
        });

        mTvPlayVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With an extra bonus the button plays a reward video and closes the dialog.
                // Otherwise the listener gets the still-open dialog, and the tap does nothing if
                // no listener has been set.
                if (response.isExtraBonus()) {
                    ToponManager.getInstance().playRewardVideo((Activity) context);
                    dialogBean.getDialog().cancel();
                } else {
                    if (mAnswerRewardListener != null) {
                        mAnswerRewardListener.buttonClick(dialogBean.getDialog());
                    }
                }
            }
        });

        LogUtil.e("现在的类型是:" + type);
        // Types 2 and 3 show only the large next-question button. Any other value, for example
        // type 1, shows the play-video button, the small underlined next link and the multiplier
        // tag.
        if (type == 3 || type == 2) {
            mTvPlayVideo.setVisibility(View.GONE);
            mTvNextSmall.setVisibility(View.GONE);
            mTvNextQuestion.setVisibility(View.VISIBLE);
            mTvDoubleTip.setVisibility(View.GONE);
            LogUtil.e("我是翻倍的类型");
        } else {
            mTvPlayVideo.setVisibility(View.VISIBLE);
            mTvNextSmall.setVisibility(View.VISIBLE);
            mTvDoubleTip.setVisibility(View.VISIBLE);
            mTvNextQuestion.setVisibility(View.GONE);
            LogUtil.e("我是普通的类型");
        }
        // Checked regardless of type: the extra-bonus flag picks the tag image, the "x 10" or "x
        // 2" multiplier label, and the button's text and background, even when type has hidden
        // those views.
        if (response.isExtraBonus()) {
            mImgTypeTag.setImageResource(R.mipmap.ic_question_three);
            mTvDoubleTip.setText("x 10");
            mTvDoubleTip.setBackgroundResource(R.mipmap.ic_super_reward_tip);
            mTvPlayVideo.setText("超级奖励");
            mTvPlayVideo.setBackgroundResource(R.drawable.question_btn_super_bg);

        } else {
            mImgTypeTag.setImageResource(R.mipmap.ic_question_single);
            mTvDoubleTip.setBackgroundResource(R.mipmap.ic_double_reward_tip);
            mTvDoubleTip.setText("x 2");
            mTvPlayVideo.setText("翻倍领取");
            mTvPlayVideo.setBackgroundResource(R.drawable.question_btn_bg);

        }

        // Consumes all keys, so Back cannot dismiss this dialog either; only the buttons that
        // cancel it can.
        dialogBean.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // Every close button here uses cancel(), so each of them stops the endless animation,
        // empties the native ad container and requests a new native ad.
        dialogBean.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                tada.cancel();
                fl_native_ad.removeAllViews();
                ToponManager.getInstance().initNativeAd((AnswerActivity) context, "YOUR_NATIVE_PLACEMENT_ID", 300, 300);
            }
        });


        // The ad image's background must be an AnimationDrawable, or this cast throws. It is
        // started only when it is not already running.
        AnimationDrawable frameAnim = (AnimationDrawable) img_ad.getBackground();
        if (!frameAnim.isRunning()) {
            frameAnim.start();
        }

        // Requests ad info with the arguments 4 and "AskReward", and registers the subscription in
        // the activity's mRxManager. Three cases fall back to the ToponManager native ad in
        // fl_native_ad: a request error, an unsuccessful response, and a successful response whose
        // data is null or whose map list is null or empty.
        Observable adInfo = NetUtil.getApiSevice().getAdInfo(new AdRequest(4, "AskReward"));
        Observable adResponseObservable = NetUtil.initObservable(adInfo);
        ((AnswerActivity) context).mRxManager.add(adResponseObservable.subscribe(new RxSubscriber<BaseResponse<AdResponse>>() {
            @Override
            protected void _onError(String message) {
                LogUtil.e("AskReward ========" + message);
                img_ad.setVisibility(View.GONE);
                fl_native_ad.setVisibility(View.VISIBLE);
                ToponManager.getInstance().showNativeAd((AnswerActivity) context, fl_native_ad);
            }

            @Override
            protected void _onNext(BaseResponse<AdResponse> adResponseBaseResponse) {
                if (adResponseBaseResponse.isSuccess()) {
                    img_ad.setVisibility(View.VISIBLE);
                    fl_native_ad.setVisibility(View.GONE);
                    // Only the first entry of the map list is used, both for the picture and for
                    // the click target.
                    if (adResponseBaseResponse.getData() != null && adResponseBaseResponse.getData().getMapList() != null && adResponseBaseResponse.getData().getMapList().size() > 0) {
                        ImageLoaderUtil.getInstance().glideFitCenterLoad(context, adResponseBaseResponse.getData().getMapList().get(0).getImage(), img_ad);
                        img_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The URL is read from the response when the image is tapped and
                                // passed under the key "url" to AdWebViewActivity.
                                bundle.putString("url", adResponseBaseResponse.getData().getMapList().get(0).getUrl());
                                ((AnswerActivity) context).startActivity(AdWebViewActivity.class, bundle);
                            }
                        });
                    } else {
                        LogUtil.e("AskReward ========" + adResponseBaseResponse.getMessage());
                        img_ad.setVisibility(View.GONE);
                        fl_native_ad.setVisibility(View.VISIBLE);
                        ToponManager.getInstance().showNativeAd((AnswerActivity) context, fl_native_ad);
                    }

                } else {
                    img_ad.setVisibility(View.GONE);
                    fl_native_ad.setVisibility(View.VISIBLE);
                    ToponManager.getInstance().showNativeAd((AnswerActivity) context, fl_native_ad);
                }
            }
        }));
    }

    //体力不够提示
    public void showAddStaminaTip(Context context, int checkInDay) {
        // The add button only hands the open dialog to mAddStaminaTipListener, if one is set. Only
        // the close image cancels the dialog here.
        DialogBean dialogBean = getView(context, R.layout.dialog_no_stamina_layout, "showAddStaminaTip");
        View view = dialogBean.getView();
        TextView mTvAddTip = view.findViewById(R.id.tv_add_stamina);
        AppCompatImageView mImgColse = view.findViewById(R.id.img_colse);

        mTvAddTip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mAddStaminaTipListener != null) {
                    mAddStaminaTipListener.clickAddTextView(dialogBean.getDialog());
                }
            }
        });

        mImgColse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogBean.getDialog().cancel();
            }
        });

    }

    public void showWithDrawQuotaTip(Context context, int type) {
        // A type of 1 shows the insufficient-balance text. Any other value shows the text saying
        // today's withdrawal places are gone.
        DialogBean dialogBean = getView(context, R.layout.dialog_withdraw_quota_layout, "showWithDrawQuotaTip");
        View view = dialogBean.getView();
        ImageView img_close = view.findViewById(R.id.img_close);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        if (type == 1) {
            tv_tip.setText("您的可提现余额不足");
        } else {
            tv_tip.setText("今天提现名额已抢完");
        }
        img_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogBean.getDialog().cancel();
            }
        });
    }

    public void showTaskIncome(Context context, int type, GetTaskRewardBean getTaskRewardBean) {
        // Outside taps do not close this dialog, but unlike the answer and red-envelope dialogs,
        // Back still can, because no key listener is set.
        DialogBean dialogBean = getView(context, R.layout.dialog_common_task_layout, "showTaskIncome");
        View view = dialogBean.getView();
        AppCompatImageView img_reward_type = view.findViewById(R.id.img_reward_type);
        AppCompatImageView img_colse = view.findViewById(R.id.img_colse);
        AppCompatImageView img_roate_light = view.findViewById(R.id.img_roate_light);

        TextView tv_reward = view.findViewById(R.id.tv_reward);
        TextView tv_get_reward_video = view.findViewById(R.id.tv_get_reward_video);
        TextView tv_get_reward_normal = view.findViewById(R.id.tv_get_reward_normal);
        TextView tv_get_reward_single = view.findViewById(R.id.tv_get_reward_single);

        img_colse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogBean.getDialog().cancel();
            }
        });

        tv_reward.setText(getTaskRewardBean.getMoney());
        // A reward type of 2 shows the gold tag; any other value shows the money tag.
        if (getTaskRewardBean.getType() == 2) {
            img_reward_type.setImageResource(R.mipmap.ic_task_reward_glod_tag);
        } else {
            img_reward_type.setImageResource(R.mipmap.ic_task_reward_money_tag);
        }
        AnimationUtil.questionLightAnim(img_roate_light);
        // Type 1 shows only the single claim button. Any other type shows both the video claim
        // button and the normal claim button.
        if (type == 1) {
            tv_get_reward_video.setVisibility(View.GONE);
            tv_get_reward_normal.setVisibility(View.GONE);
            tv_get_reward_single.setVisibility(View.VISIBLE);
        } else {
            tv_get_reward_video.setVisibility(View.VISIBLE);
            tv_get_reward_normal.setVisibility(View.VISIBLE);
            tv_get_reward_single.setVisibility(View.GONE);
        }
        tv_get_reward_video.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The video is requested first, and then ToponManager.isLoadSuccess decides. When
                // it is set the dialog closes. When it is not, the dialog stays open with a toast
                // so the user can tap again.
                ToponManager.getInstance().playRewardVideo((Activity) context);
                if (ToponManager.isLoadSuccess) {
                    dialogBean.getDialog().cancel();
                } else {
                    ToastUtil.toast(context, "没点到，看清楚再点哦！！！");
                }
            }
        });

        // The normal claim and single claim buttons only close the dialog; neither calls any
        // presenter.
        tv_get_reward_normal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogBean.getDialog().cancel();
            }
        });
        tv_get_reward_single.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogBean.getDialog().cancel();
            }
        });
    }


}
