/*
 * Builds and shows the app's popup dialogs through one shared instance: a card-count tip, an exit
 * prompt with a native ad, a terms prompt with tappable links, guide dialogs, a refresh schedule,
 * a scratch-card result, a reward-video prompt and a task-income prompt. Each show method calls
 * getView, which creates, shows and sizes an AlertDialog, inflates the given layout into it and
 * returns a DialogBean holding the view, dialog and name. The method then fills the views and
 * wires the buttons. Button taps go to listener fields set through setters on the singleton; each
 * click reads the field at that moment, so the last setter call wins. getADItems must run before
 * getUpArpuNativeAdViews, because the second one reads the ATNative loader that the first one
 * stores.
 */
package com.aldanor.question.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.cmcm.cmgame.utils.DensityUtil;
import com.aldanor.question.R;
import com.aldanor.question.base.BaseApplication;
import com.aldanor.question.bean.DialogBean;
import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.scratch.NativeRender;
import com.aldanor.question.ui.adapter.card.RefreshListAdapter;
import com.aldanor.question.widget.CountDownView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class DialogUtil {
    /**
     * volatile makes a thread that sees a non-null reference in the unlocked check of getInstance
     * also see a fully constructed object.
     */
    private volatile static DialogUtil mSingleInstance = null;
    private PointFListener pointFListener;


    /**
     * Replaced on every getView call, so it only holds the context of the most recent dialog.
     */
    private WeakReference<Context> mContext = null;

    private DialogUtil() {
    }

    /**
     * Double-checked locking. The unlocked check skips the monitor once the instance exists, and
     * the check inside the lock stops two racing threads from each creating one.
     */
    public static DialogUtil getInstance() {
        if (mSingleInstance == null) {
            synchronized (DialogUtil.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new DialogUtil();
                }
            }
        }
        return mSingleInstance;
    }

    public interface ProtocolDialogListener {
        void setSure();

        void setCancel();
    }

    private ProtocolDialogListener protocolDialogListener;

    public void setProtocolDialogListener(ProtocolDialogListener listener) {
        protocolDialogListener = listener;
    }

    public interface TaskIncomeListener {
        void playVideo();

        void inYourPocket(AlertDialog dialog);
    }

    private TaskIncomeListener taskIncomeListener;

    public void setTaskIncomeListener(TaskIncomeListener listener) {
        taskIncomeListener = listener;
    }

    public interface DialogCancleListener {
        void cancleDialog(String dialogName);
    }

    private DialogCancleListener mOnCancleListener;

    public void setOnCancleListener(DialogCancleListener onCancleListener) {
        this.mOnCancleListener = onCancleListener;
    }

    /**
     * Every show method depends on this. The dialog is already visible when it returns, so callers
     * only fill views and attach listeners. dialogName is only stored in the bean, so callbacks
     * can report which dialog closed.
     */
    private DialogBean getView(Context context, int resource, String dialogName) {
        mContext = new WeakReference<Context>(context);
        // The builder gets the context back through the weak reference stored on the line above.
        // Inflation below uses the context parameter directly.
        AlertDialog dialog = new AlertDialog.Builder(mContext.get(), R.style.MyDialog).create();
        // The content view is set on the window after show(). Showing the dialog installs the
        // AlertDialog's own layout, and setting the view afterwards keeps that layout from
        // replacing this one.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width and content height. The transparent background set next means the
        // inflated layout alone draws the dialog's edges.
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.animation_translucent_zoom);
        // Only outside touches are blocked. The back key can still cancel these dialogs unless a
        // key listener consumes it, as scratchCardSuccess does.
        dialog.setCanceledOnTouchOutside(false);
        // With a null parent, the layout's root size attributes are not applied, so the window
        // size set above decides the dialog's size.
        View view = LayoutInflater.from(context).inflate(resource, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        dialogWindow.setContentView(view);
        return new DialogBean(view, dialog, dialogName);
    }

    /**
     * Both the close icon and the button cancel the dialog. No cancel listener is attached here,
     * so mOnCancleListener is not told when this tip closes.
     */
    public void cardNumTip(Context context, String dialogName, int cardNum) {
        DialogBean bean = getView(context, R.layout.dialog_card_num_tip_layout, dialogName);
        View view = bean.getView();
        ImageView iconClose = view.findViewById(R.id.icon_close);
        TextView btn = view.findViewById(R.id.tv_button);
        TextView cardNumText = view.findViewById(R.id.tv_card_num);
        // The count is concatenated as given. For example, cardNum 3 puts 3 between the two fixed
        // text parts, and 0 or a negative number is shown as it is.
        cardNumText.setText("可刮 " + cardNum + " 张刮刮卡");
        iconClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });
    }

    /**
     * Asks for a fresh native ad, then shows the exit dialog and tries to put an ad into it
     * straight away. If the loader has no ad ready yet, the ad view keeps the state its layout
     * gives it.
     */
    public void showBackAdInfo(Context context) {
        // Must come first. It stores the new ATNative in backupArapuNatives[0], and
        // getUpArpuNativeAdViews reads that slot on the next call.
        getADItems(context);
        DialogBean bean = getView(context, R.layout.dialog_back_ad_layout, "back_ad");
        View view = bean.getView();

        ATNativeAdView nativeAdView = view.findViewById(R.id.native_ad_view);
        TextView sureBtn = view.findViewById(R.id.tv_sure);
        TextView cancleBtn = view.findViewById(R.id.tv_cancel);
        getUpArpuNativeAdViews(context, nativeAdView);
        // The context must be a MainActivity, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) context;
        sureBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // cancel() also fires the OnCancelListener set below, which calls finish() as
                // well.
                bean.getDialog().cancel();
                activity.finish();
            }
        });

        cancleBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // dismiss() does not fire the OnCancelListener, so this button closes the dialog
                // and leaves the activity running.
                bean.getDialog().dismiss();
            }
        });

        // Back-key cancels land here too, so pressing back on this dialog also finishes the
        // activity.
        bean.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    public void showProtocol(Context context) {
        DialogBean bean = getView(context, R.layout.dialog_protocol_layout, "protocol");
        View view = bean.getView();

        TextView content = view.findViewById(R.id.text_content);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);

        // The two links are placed by counting back from the end of this resource string. Any
        // change to its wording must keep the link words at those offsets.
        SpannableString msp = new SpannableString(context.getString(R.string.protocal_text));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, AdWebViewActivity.class);
                Bundle bundle = new Bundle();
                // AdWebViewActivity reads the page address from the "url" extra.
                bundle.putString("url", "http://app.example/agreement/yhfwxy.html ");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.appdownloader_detail_download_blue));
                ds.setUnderlineText(true);
            }
        };
        // The span covers the four characters from 13 back to 9 back from the end. For a
        // 40-character string that is indices 27 to 30, with 31 excluded.
        msp.setSpan(clickableSpan1, msp.length() - 13, msp.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, AdWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/agreement/ysxy.html");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.appdownloader_detail_download_blue));
                ds.setUnderlineText(true);
            }
        };
        // The second link covers the four characters from 28 back to 24 back from the end, which
        // is indices 12 to 15 of a 40-character string.
        msp.setSpan(clickableSpan2, msp.length() - 28, msp.length() - 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped link from leaving a colored press background.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setText(msp);
        // ClickableSpan.onClick only runs when the TextView uses LinkMovementMethod.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The dialog closes only when a listener is registered. With no listener, both
                // buttons do nothing.
                if (protocolDialogListener != null) {
                    protocolDialogListener.setCancel();
                    bean.getDialog().cancel();
                }
            }
        });
        sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (protocolDialogListener != null) {
                    protocolDialogListener.setSure();
                    bean.getDialog().cancel();
                }
            }
        });
    }

    /**
     * Callbacks that take a start point as a PointF, one for the gold animation and one for the
     * money animation.
     */
    public interface PointFListener {
        void getStartGoldPointF(PointF pointF);

        void getStartMoneyPointF(PointF pointF);
    }

    public void setPointFListener(PointFListener listener) {
        pointFListener = listener;
    }


    /**
     * goldTarget and moneyTarget are read as {x, y}, so each must have at least two elements, or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    public void guideSuccess(Context context, String dialogName, int[] goldTarget, int[] moneyTarget) {
        DialogBean bean = getView(context, R.layout.dialog_guide_success_layout, dialogName);
        View view = bean.getView();

        ImageView iconClose = view.findViewById(R.id.icon_close);
        TextView btn = view.findViewById(R.id.tv_button);
        TextView money = view.findViewById(R.id.tv_money);
        TextView gold = view.findViewById(R.id.tv_gold);
        RelativeLayout root_view = view.findViewById(R.id.dialog_root_view);


        // The position is read after getView has already shown the dialog, and it is used as the
        // label's start point.
        int[] moneyLocation = new int[2];
        money.getLocationOnScreen(moneyLocation);
        // The money label animates toward the caller's moneyTarget using (100, 200) as its other
        // point. The gold label below animates toward the caller's goldTarget.
        AnimationUtil.setMoneyAnimtor1(money, new PointF(moneyLocation[0], moneyLocation[1]), new PointF(moneyTarget[0], moneyTarget[1]), new PointF(100, 200));


        int[] goldLocation = new int[2];
        gold.getLocationOnScreen(goldLocation);
        // The gold animation passes (0, 0) as its third point, where the money animation passes
        // (100, 200).
        AnimationUtil.setMoneyAnimtor1(gold, new PointF(goldLocation[0], goldLocation[1]), new PointF(goldTarget[0], goldTarget[1]), new PointF(0f, 0f));

        iconClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();

            }
        });

        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });

        // Both the icon and the button go through cancel(), so either one reports the dialog's
        // name to mOnCancleListener.
        bean.getDialog().setOnCancelListener(dialog -> {
            if (mOnCancleListener != null) {
                mOnCancleListener.cancleDialog(bean.getDialogName());
            }
        });
    }

    /**
     * Same close wiring as guideSuccess: each way of closing reports dialogName to
     * mOnCancleListener.
     */
    public void guideFirstTip(Context context, String dialogName) {
        DialogBean bean = getView(context, R.layout.dialog_guide_tip_layout, dialogName);
        View view = bean.getView();
        ImageView iconClose = view.findViewById(R.id.icon_close);
        TextView btn = view.findViewById(R.id.tv_button);
        iconClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });
        bean.getDialog().setOnCancelListener(dialog -> {
            if (mOnCancleListener != null) {
                mOnCancleListener.cancleDialog(bean.getDialogName());
            }
        });
    }

    public void refreshCardTime(Context context, String dialogName, CountTimeBean countTimeBean, int cardNum) {
        DialogBean bean = getView(context, R.layout.dialog_refresh_card_time_layout, dialogName);
        View view = bean.getView();
        TextView refreshCount = view.findViewById(R.id.tv_refresh_count);
        ImageView iconClose = view.findViewById(R.id.icon_close);
        TextView btn = view.findViewById(R.id.tv_button);
        TextView tv_cardNumZero = view.findViewById(R.id.tv_card_num_zero);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        iconClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });
        // The zero-cards notice appears only when cardNum is 0 or less.
        if (cardNum > 0) {
            tv_cardNumZero.setVisibility(View.GONE);
        } else {
            tv_cardNumZero.setVisibility(View.VISIBLE);
        }
        // getRefreshCount is placed between the two fixed text parts, and the rows come from
        // getTimeList through RefreshListAdapter.
        refreshCount.setText("免费刮刮卡每天" + countTimeBean.getRefreshCount() + "次刷新");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RefreshListAdapter(countTimeBean.getTimeList(), context));
    }


    /**
     * Tells the host about reward-video, close and share taps. playRewardVideo receives whether
     * doubling is still on.
     */
    public interface OnScratchCardSuccessListener {

        void playRewardVideo(boolean enableDouble);

        void iconClose();

        void shareWechat();

        void shareWechatCircle();

        void shareQQ();

        void shareWeiBo();
    }

    private OnScratchCardSuccessListener onScratchCardSuccessListener;

    public void setScratchCardSuccessDialogListener(OnScratchCardSuccessListener listener) {
        onScratchCardSuccessListener = listener;
    }

    /**
     * Picks between one combined income row and separate money and gold rows, based on resp and
     * its prize pool. It then decides from resp.isEnableDouble() whether to offer the
     * video-doubling button and the countdown.
     */
    public void scratchCardSuccess(Context context, String dialogName, CardDetailsInfoBean resp, int[] location1, int[] location2) {
        DialogBean bean = getView(context, R.layout.dialog_scratch_card_success_layout, dialogName);
        View view = bean.getView();

        ImageView iconClose = view.findViewById(R.id.icon_close);
        LinearLayout llDoubleMoney = view.findViewById(R.id.ll_double_money);
        LinearLayout llDoubleGold = view.findViewById(R.id.ll_double_gold);
        LinearLayout llsingleIncome = view.findViewById(R.id.ll_single_income);
        LinearLayout llPlayVideo = view.findViewById(R.id.ll_paly_video);
        LinearLayout llWechat = view.findViewById(R.id.ll_wechat_share);
        LinearLayout llwechatCircle = view.findViewById(R.id.ll_wechat_circle_share);
        LinearLayout llQQ = view.findViewById(R.id.ll_qq_share);
        LinearLayout llWebo = view.findViewById(R.id.ll_weibo_share);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView tvGold = view.findViewById(R.id.tv_gold);
        TextView tvIncome = view.findViewById(R.id.tv_income);
        ImageView ivMoneyType = view.findViewById(R.id.img_money_type);
        ImageView ivRewardVideo = view.findViewById(R.id.img_reward_video);
        TextView tvButton = view.findViewById(R.id.tv_button);
        CountDownView countDownView = view.findViewById(R.id.cdv_view);


        // A rewardStatus of 0 means only prize-pool items are shown, and enableDouble keeps the
        // value resp arrived with.
        if (resp.getRewardStatus() == 0) {
            llDoubleGold.setVisibility(View.GONE);
            llDoubleMoney.setVisibility(View.GONE);
            llsingleIncome.setVisibility(View.VISIBLE);
            // Only items with rewardType above 0 and a non-empty rewardStr count. Each match
            // overwrites the text, so the last matching item is the one shown.
            for (CardDetailsInfoBean.PrizePoolListBean item : resp.getPrizePoolList()) {
                if (item.getRewardType() > 0 && !TextUtils.isEmpty(item.getRewardStr())) {
                    tvIncome.setText(item.getRewardStr());
                    // rewardType 1 shows the money icon, and any other positive type shows the
                    // gold icon.
                    if (item.getRewardType() == 1) {
                        ivMoneyType.setImageResource(R.mipmap.icon_rmb);
                    } else {
                        ivMoneyType.setImageResource(R.mipmap.icon_gold);
                    }
                }
            }
        } else {
            // resp.getRewardType() 1 means the base reward is money. The item's type then decides
            // between adding the two into one row or showing them side by side.
            if (resp.getRewardType() == 1) {
                for (CardDetailsInfoBean.PrizePoolListBean item : resp.getPrizePoolList()) {
                    if (item.getRewardType() > 0 && !TextUtils.isEmpty(item.getRewardStr())) {
                        if (item.getRewardType() == 1) {
                            llDoubleMoney.setVisibility(View.GONE);
                            llDoubleGold.setVisibility(View.GONE);
                            llsingleIncome.setVisibility(View.VISIBLE);
                            // This adds two decimal amounts. With reward "2" and rewardStr "0.5" it
                            // shows "2.5", and with "1.5" and "1" it shows "2.5".
                            tvIncome.setText(new BigDecimal(resp.getReward()).add(new BigDecimal(item.getRewardStr())).toPlainString());
                            ivMoneyType.setImageResource(R.mipmap.icon_rmb);
                            resp.setEnableDouble(false);
                        } else {
                            // A money base with a gold item shows both rows: money from resp and
                            // gold from the item's numeric reward.
                            llDoubleGold.setVisibility(View.VISIBLE);
                            llDoubleMoney.setVisibility(View.VISIBLE);
                            llsingleIncome.setVisibility(View.GONE);
                            tvMoney.setText(resp.getReward());
                            tvGold.setText(String.valueOf(item.getReward()));
                            resp.setEnableDouble(false);
                        }
                    }
                }
            } else {
                // Any base reward type other than 1 is treated as gold.
                for (CardDetailsInfoBean.PrizePoolListBean item : resp.getPrizePoolList()) {
                    if (item.getRewardType() > 0 && !TextUtils.isEmpty(item.getRewardStr())) {
                        // A gold base with a money item swaps the sources: money from the item,
                        // gold from resp.
                        if (item.getRewardType() == 1) {
                            llDoubleGold.setVisibility(View.VISIBLE);
                            llDoubleMoney.setVisibility(View.VISIBLE);
                            llsingleIncome.setVisibility(View.GONE);
                            tvMoney.setText(String.valueOf(item.getReward()));
                            tvGold.setText(resp.getReward());
                            resp.setEnableDouble(false);
                        } else {
                            // Gold plus gold is summed as integers. For example, "30" and "20"
                            // give "50". A value that is not an integer string throws
                            // NumberFormatException. Only this branch keeps enableDouble as it is;
                            // the other three branches above clear it.
                            llDoubleMoney.setVisibility(View.GONE);
                            llDoubleGold.setVisibility(View.GONE);
                            llsingleIncome.setVisibility(View.VISIBLE);
                            tvIncome.setText(String.valueOf(Integer.parseInt(resp.getReward()) + Integer.parseInt(item.getRewardStr())));
                            ivMoneyType.setImageResource(R.mipmap.icon_gold);
                        }
                    }
                }
            }
        }


        // The button reads as a doubling offer only when enableDouble survived the branches above.
        if (resp.isEnableDouble()) {
            ivRewardVideo.setVisibility(View.VISIBLE);
            tvButton.setText("看视频幸运币X2");
        } else {
            ivRewardVideo.setVisibility(View.GONE);
            tvButton.setText("收入囊中");
        }

        // While doubling is offered, the close icon stays hidden until the countdown ends.
        if (resp.isEnableDouble()) {
            countDownView.setVisibility(View.VISIBLE);
            iconClose.setVisibility(View.GONE);
            countDownView.startCountDown();
        } else {
            countDownView.setVisibility(View.GONE);
        }

        // Runs when the countdown finishes. It brings back the close icon and hides the timer.
        countDownView.setAddCountDownListener(() -> {
            iconClose.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.GONE);
        });

        // Only notifies the listener and does not close the dialog. Closing is left to the host.
        iconClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onScratchCardSuccessListener != null) {
                    onScratchCardSuccessListener.iconClose();
                }
            }
        });

        llPlayVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onScratchCardSuccessListener != null) {
                    // The listener is told before cancel(), and it gets the flag as updated by the
                    // branches above.
                    onScratchCardSuccessListener.playRewardVideo(resp.isEnableDouble());
                }
                bean.getDialog().cancel();
            }
        });

        llWechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onScratchCardSuccessListener != null) {
                    onScratchCardSuccessListener.shareWechat();
                }
            }
        });
        llwechatCircle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onScratchCardSuccessListener != null) {
                    onScratchCardSuccessListener.shareWechatCircle();
                }
            }
        });
        llQQ.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onScratchCardSuccessListener != null) {
                    onScratchCardSuccessListener.shareQQ();
                }
            }
        });
        llWebo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onScratchCardSuccessListener != null) {
                    onScratchCardSuccessListener.shareWeiBo();
                }
            }
        });
        // Every back-key event is consumed, so back never cancels this dialog. The listener-driven
        // taps are the only way out.
        bean.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //点击返回的监听事件处理
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });

    }

    public interface RewardVideoTipListener {
        void noPlayVideo();

        void iconClose();

        void buttonClick();
    }

    private RewardVideoTipListener videoTipListener;

    public void setVideoTipListener(RewardVideoTipListener listener) {
        videoTipListener = listener;
    }

    /**
     * The close icon notifies the listener before cancelling. The button and the no-play link
     * cancel first and then notify.
     */
    public void rewardVideoTip(Context context, String dialogName) {

        DialogBean dialogBean = getView(context, R.layout.dialog_reward_video_tip_layout, dialogName);
        View view = dialogBean.getView();
        ImageView ivClose = view.findViewById(R.id.icon_close);
        TextView btn = view.findViewById(R.id.tv_button);
        TextView noPlay = view.findViewById(R.id.tv_no_play);
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (videoTipListener != null) {
                    videoTipListener.iconClose();
                }
                dialogBean.getDialog().cancel();
            }
        });
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialogBean.getDialog().cancel();
                if (videoTipListener != null) {
                    videoTipListener.buttonClick();
                }
            }
        });
        noPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialogBean.getDialog().cancel();
                if (videoTipListener != null) {
                    videoTipListener.noPlayVideo();
                }
            }
        });
    }

    /**
     * type 1 shows the in-your-pocket button and hides the play-video row. Any other type does the
     * reverse.
     */
    public void showTaskIncome(Context context, int type, String dialogName, String income) {
        DialogBean bean = getView(context, R.layout.dialog_task_reward_layout, dialogName);
        View view = bean.getView();
        ImageView iconClose = view.findViewById(R.id.icon_close);
        TextView incomeText = view.findViewById(R.id.tv_income);
        TextView inYourPocket = view.findViewById(R.id.tv_in_your_pocket);
        LinearLayout playVideoLayout = view.findViewById(R.id.ll_paly_video);
        iconClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                bean.getDialog().cancel();
            }
        });
        incomeText.setText(income);

        if (type == 1) {
            inYourPocket.setVisibility(View.VISIBLE);
            playVideoLayout.setVisibility(View.GONE);
        } else {
            inYourPocket.setVisibility(View.GONE);
            playVideoLayout.setVisibility(View.VISIBLE);
        }

        playVideoLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // As in showProtocol, the dialog closes only when a listener is present.
                if (taskIncomeListener != null) {
                    taskIncomeListener.playVideo();
                    bean.getDialog().cancel();
                }

            }
        });

        inYourPocket.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (taskIncomeListener != null) {
                    // The dialog is handed to the listener, which must close it. This handler
                    // never closes it itself.
                    taskIncomeListener.inYourPocket(bean.getDialog());
                }
            }
        });


    }


    /**
     * The ID array sets the size of the loader array. Only index 0 is filled and read in the
     * methods below.
     */
    String[] backunitIds = new String[]{"YOUR_PLACEMENT_ID"};
    ATNative[] backupArapuNatives = new ATNative[backunitIds.length];

    public void getADItems(Context context) {
        // Each call replaces slot 0 with a new loader. It is built with the application context
        // rather than the context passed in.
        backupArapuNatives[0] = new ATNative(BaseApplication.getAppContext(), backunitIds[0], new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // The static flag in MainActivity records whether the most recent request
                // succeeded. A failure sets it to false.
                MainActivity.backAdSuccess = true;
                LogUtil.d("信息流广告已经加载成功。。。。。。。。");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtil.d("信息流广告加载失败。。。。。。。。原因是：" + adError.printStackTrace());
                MainActivity.backAdSuccess = false;
            }
        });
        final Map<String, Object> localExtra = new HashMap<>();
        // Sizes are converted from dp to pixels. On a density-3 screen, for example, this gives
        // 840 by 750.
        localExtra.put("tt_image_width", DensityUtil.dip2px(context, 280f));
        localExtra.put("tt_image_height", DensityUtil.dip2px(context, 250f));
        backupArapuNatives[0].setLocalExtra(localExtra);
        // The request runs asynchronously and reports through the listener above, so an ad may
        // still be loading when this returns.
        backupArapuNatives[0].makeAdRequest(null);
    }

    /**
     * Holds the ad most recently rendered by getUpArpuNativeAdViews.
     */
    NativeAd backmNativeAd;

    public void getUpArpuNativeAdViews(Context context, ATNativeAdView view) {
        final NativeRender nativeRender = new NativeRender(context);
        // Slot 0 must already be filled by getADItems, or this line throws NullPointerException.
        NativeAd natvieAd = backupArapuNatives[0].getNativeAd();
        if (natvieAd != null) {
            backmNativeAd = natvieAd;
            // Renders through NativeRender, makes the ad view visible, and then calls prepare on
            // the same view.
            natvieAd.renderAdView(view, nativeRender);
            view.setVisibility(View.VISIBLE);
            backmNativeAd.prepare(view);
        }
        if (natvieAd != null) {
            // Registered only when an ad was rendered. Every callback is empty, so ad events cause
            // no action here.
            natvieAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                }
            });
        }
    }


}
