/*
 * Shows the task list with a scratch-card shortcut and a banner ad, and runs task rewards,
 * including a second claim after a rewarded video. onResume reloads the tasks and the ad and
 * installs the video listener on the shared ToponManager. Tapping a task does one of three things:
 * it claims a reward (type 1), plays a video, or opens a page chosen by the task's action string.
 * Four fields carry a tap through to the later video callbacks. playRewardVideoType says what the
 * close should claim, doubleRewardTask keeps the task, palyVideoStatus tracks playback, and
 * isFirstReward picks the dialog that setGeneralTasks shows.
 */
package com.aldanor.question.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.scratch.CommonCardActivity;
import com.aldanor.question.ui.adapter.task.CommonTaskMultiAdapter;
import com.aldanor.question.ui.constract.CommonTaskConstract;
import com.aldanor.question.ui.model.CommonTaskModel;
import com.aldanor.question.ui.presenter.CommonTaskPresenter;
import com.aldanor.question.utils.DialogQuestionUtils;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.JumpUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.ToponManager;

import java.util.ArrayList;
import java.util.List;

public class CommonTaskFragment extends BaseFragment<CommonTaskPresenter, CommonTaskModel> implements CommonTaskConstract.View {
    @BindView(R.id.img_card)
    AppCompatImageView mImgCard;
    @BindView(R.id.img_tree)
    AppCompatImageView mImgTree;
    @BindView(R.id.img_question)
    AppCompatImageView mImgQuestion;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_ad)
    AppCompatImageView mImgAd;

    private CommonTaskMultiAdapter adapter;
    /**
     * The adapter gets this same list instance, and setTaskListInfo refills it in place.
     */
    private List<CommonTaskBean.TaskBean> list = new ArrayList<>();
    /**
     * The task last claimed directly. Its id is reused for the type-2 claim when a fully played
     * video closes.
     */
    private CommonTaskBean.TaskBean.TasksBean doubleRewardTask;
    private int playRewardVideoType = 2;//2标识视频看完后领取任务翻倍奖励，3标识单纯播放广告获得奖励

    /**
     * True after a direct claim, which shows dialog style 2. It turns false once a fully played
     * video closes, so the next claim result shows style 1.
     */
    private boolean isFirstReward = true;//标记任务领取奖励弹框样式

    private int palyVideoStatus = 1;//1标识播放视频成功，2标识播放视频没有获得奖励

    @Override
    public void watchVideoTimes(BaseResponse mBaseResponse) {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(lm);
        adapter = new CommonTaskMultiAdapter(list, getContext());
        mRecyclerView.setAdapter(adapter);
        // Must run after the adapter is created, because it registers the action listener on it.
        initListener();

        //圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        //加载本地gif
        Glide.with(getContext()).
                asGif().
                load(R.mipmap.ic_card_launch).
                apply(options).
                into(mImgCard);

        mNetErrorView.setRefreshBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTaskList();
            }
        });
    }

    private void initListener() {
        adapter.setActionListener(new CommonTaskMultiAdapter.ActionListener() {
            @Override
            public void clickListener(CommonTaskBean.TaskBean.TasksBean task) {
                // A claimable task is claimed with type 1 and remembered, so a later video close
                // can claim type 2 for the same id.
                if (task.isEnableTake()) {//直接领取奖励
                    playRewardVideoType = 2;
                    doubleRewardTask = task;
                    isFirstReward = true;
                    mPresenter.generalTasks(task.getId(), 1);
                } else {
                    // Putting the constant first means a null action does not throw here, but the
                    // switch below would throw on a null action.
                    if ("common://goto/playrewrdvideo".equals(task.getAction())) {//播放广告
                        playRewardVideoType = 3;
                        ToponManager.getInstance().playRewardVideo(getActivity());
                    } else {
                        Bundle mBundle = new Bundle();
                        switch (task.getAction()) {
                            case "common://goto/scratchCard":
                                startActivity(CommonCardActivity.class);
                                break;
                            case "common://goto/playGame":
                                JumpUtil.gotoBottomWhichPage(getContext(), R.id.menu_leisure);
                                break;
                            case "common://goto/answerQuestion":
                                JumpUtil.gotoBottomWhichPage(getContext(), R.id.menu_welfare);
                                break;
                            default:
                                mBundle.putString("url", task.getAction());
                                startActivity(AdWebViewActivity.class, mBundle);
                                break;
                        }
                    }
                }
            }
        });

        mImgCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(CommonCardActivity.class);
            }
        });
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows any task state that changed while another screen was in
        // front.
        mPresenter.getTaskList();
        mPresenter.getAdInfo();
        // Set on every resume, so this listener is the one installed whenever the fragment comes
        // back to the foreground.
        ToponManager.getInstance().setRewardVideoListener(mATRewardVideoListener);
    }

    //激励视频回调
    private ATRewardVideoListener mATRewardVideoListener = new ATRewardVideoListener() {

        @Override
        public void onReward(ATAdInfo entity) {
            // Only logs; the reward request is sent from onRewardedVideoAdClosed.
            LogUtil.e("TaskFragment========>>>onReward");
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // Start marks 2 until the end marks success, so a video closed before its end gets no
            // reward. Load or play failure marks 2, and that blocks the reward on close.
            palyVideoStatus = 2;
            LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayStart");
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            // Reaching the end is the only thing that marks success.
            palyVideoStatus = 1;
            LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayEnd");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayFailed");
            palyVideoStatus = 2;
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            LogUtil.e("TaskFragment========>>>onRewardedVideoAdClosed");
            // A reward is requested only if the video played to its end and nothing failed since.
            // Type 2 claims the double, type 3 counts the watch.
            if (palyVideoStatus == 1) {
                // Any completed video clears the flag, so the next claim result shows dialog style
                // 1.
                isFirstReward = false;
                if (playRewardVideoType == 2) {
                    mPresenter.generalTasks(doubleRewardTask.getId(), 2);
                }
                if (playRewardVideoType == 3) {
                    mPresenter.watchVideoTimes();
                }
            }

            // After every close, rewarded or not, the ready flag is cleared and the next video
            // starts loading.
            ToponManager.isLoadSuccess = false;
            ToponManager.getInstance().loadRewardVideo();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayClicked");
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            // Marks a video as ready in ToponManager's static flag, which onRewardedVideoAdClosed
            // resets.
            ToponManager.isLoadSuccess = true;
            LogUtil.e("TaskFragment========>>>onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdFailed(AdError errorCode) {
            LogUtil.e("TaskFragment========>>>onRewardedVideoAdFailed");
            palyVideoStatus = 2;
        }
    };

    @Override
    public void requestFail(String code, String msg) {
        LogUtil.e(code + "==========>>>" + msg);
        // Any failing request, whether tasks, ad or claim, shows the error layout until the next
        // task list arrives.
        showErrorLayout(true);
    }

    @Override
    public void setAdInfo(AdResponse response) {
        LogUtil.e("任务广告返回数据了");
        // The binding class sets this field to null on unbind, so a late ad response stops here.
        if (mImgAd == null) {
            return;
        }
        // Only the first ad entry is shown. A null response, a missing list or an empty list hides
        // the banner.
        if (response != null && response.getMapList() != null && response.getMapList().size() > 0) {
            mImgAd.setVisibility(View.VISIBLE);

            ImageLoaderUtil.getInstance().glideFitCenterLoad(getContext(), response.getMapList().get(0).getImage(), mImgAd);
            // Each response replaces the click listener, and the click opens the URL of the
            // response captured here.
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
    public void setGeneralTasks(GetTaskRewardBean mBean) {
        // The list is reloaded after every claim, so the claimed task's new state appears.
        mPresenter.getTaskList();
        // Trace: tapping a claimable task claims type 1, and the result shows style 2. A video
        // watched to its end then closed claims type 2 with isFirstReward false, and the result
        // shows style 1.
        if (isFirstReward) {//显示领取对话框
            DialogQuestionUtils.getInstance().showTaskIncome(getContext(), 2, mBean);
        } else {//显示领取双倍奖励
            DialogQuestionUtils.getInstance().showTaskIncome(getContext(), 1, mBean);
        }
    }

    @Override
    public void setTaskListInfo(CommonTaskBean mBean) {
        showErrorLayout(false);
        //加载任务列表
        list.clear();
        this.list.addAll(mBean.getTask());
        adapter.updateDatas(list);
    }

    @Override
    protected int getLayoutResource() {
        // Layout that holds every id looked up by CommonTaskFragment_ViewBinding.
        return R.layout.fragment_new_task_layout;
    }
}
