/*
 * Runs the task tab: it shows the task list, the daily sign-in panel and a floating ad icon, and
 * it links reward-video events to the server requests that grant rewards. Each onResume asks the
 * presenter for the task list, the sign-in status and the ad info, and the presenter answers
 * through setTaskListInfo, setcheckSignIn and setAdInfo. Tapping sign-in or a claimable task sends
 * step 1 and records playRewardVideoType, isFirstReward and doubleRewardTask. The result dialog
 * can then start a reward video, and closing that video sends the matching follow-up request. Load
 * retries share AppApplication.TASK_LOAD_VIDEO_COUNT with onResume.
 */
package com.aldanor.question.ui.fragment;

import android.Manifest;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.aldanor.question.AppApplication;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CheckSignBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.bean.response.SignBean;
import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.novel.NovelActivity;
import com.aldanor.question.ui.adapter.task.BonusPollSignAdapter;
import com.aldanor.question.ui.adapter.task.TaskMultiAdapter;
import com.aldanor.question.ui.constract.TaskConstract;
import com.aldanor.question.ui.model.TaskModel;
import com.aldanor.question.ui.presenter.TaskPresenter;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.utils.DialogUtil;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.JumpUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.ReadPhoneInfoUtil;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;
import com.aldanor.question.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment<TaskPresenter, TaskModel> implements TaskConstract.View, WeakHandler.IHandler {


    /**
     * Requested with request code 1000 each time the game wall is opened from initXiangwan.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET
    };

    /**
     * Backing list handed to TaskMultiAdapter in initView; setTaskListInfo refills this same
     * instance instead of replacing it.
     */
    private List<TaskResponse.TaskBean> list = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sign_recycler_view)
    RecyclerView signRecyclerView;
    @BindView(R.id.img_sign_bg)
    ImageView imgSignBg;
    @BindView(R.id.img_already_sign)
    ImageView imgAlreadySign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.fl_sign)
    FrameLayout flSign;

    @BindView(R.id.ll_novel)
    LinearLayout llNovel;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;

    /**
     * Built in initView, so setTaskListInfo skips the refresh while it is still null.
     */
    private TaskMultiAdapter adapter;
    @BindView(R.id.icon_float)
    ImageView iconFloat;


    @Override
    public void watchVideoTimes(BaseResponse response) {
    }

    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * Set to 0 when a reward video starts and to 1 by its reward, so only a video watched to its
     * reward sends the follow-up request chosen by playRewardVideoType when it closes.
     */
    private int palyVideoStatus = 1;
    /**
     * Task most recently claimed with step 1; the video-close callback reads its id to send step 2
     * when playRewardVideoType is 2.
     */
    private TaskResponse.TaskBean.TasksBean doubleRewardTask;
    /**
     * Posts the delayed reload retries; onDestroyView clears its queue.
     */
    private WeakHandler mHandler = new WeakHandler(this);

    /**
     * Requests the permissions and loads the game wall right away without waiting for the
     * permission result, passing the stored open_id and the device id.
     */
    private void initXiangwan() {
        PceggsWallUtils.setAuthorities("com.aldanor.catfish.fileprovider");
        ActivityCompat.requestPermissions(getActivity(), permissions, 1000);
        String open_id = SharedPreferencesHelper.getInstance(getContext()).getString("open_id");
        PceggsWallUtils.loadAd(getActivity(), "YOUR_PCEGGS_APP_ID", "YOUR_PCEGGS_APP_KEY", open_id, ReadPhoneInfoUtil.getDeviceId(getContext()));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task_layout;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    /**
     * Registers the reward-video listener on the ToponManager singleton, so video events reach
     * this fragment only after lazyLoad has run.
     */
    @Override
    protected void lazyLoad() {

        ToponManager.getInstance().setRewardVideoListener(new ATRewardVideoListener() {
            @Override
            public void onReward(ATAdInfo entity) {
                LogUtil.e("TaskFragment========>>>onReward");
                palyVideoStatus = 1;
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayStart");
                palyVideoStatus = 0;
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError p0, ATAdInfo p1) {
                LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayFailed");

                ToastUtil.toast(getContext(), "翻倍视频播放失败");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                LogUtil.e("TaskFragment========>>>onRewardedVideoAdClosed");

                // Follow-up by the action that started the video: 1 sends the second sign-in step
                // "2", 2 sends step 2 for the chosen task, anything else counts a plain watch.
                // Clearing isFirstReward makes the next result dialog use the second-time
                // variant.
                if (palyVideoStatus == 1) {
                    isFirstReward = false;
                    if (playRewardVideoType == 1) {
                        mPresenter.signIn("2");
                    } else if (playRewardVideoType == 2) {
                        // Type 2 is only set together with doubleRewardTask in the task click
                        // handler, so the field is non-null here.
                        mPresenter.generalTasks(doubleRewardTask.getId(), 2);
                    } else {
                        mPresenter.watchVideoTimes();
                    }
                }
                //加载广告
                ToponManager.getInstance().loadRewardVideo();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                LogUtil.e("TaskFragment========>>>onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // Zero marks "no retry cycle running", which lets onResume start a new load.
                AppApplication.TASK_LOAD_VIDEO_COUNT = 0;
                LogUtil.e("TaskFragment========>>>onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                // Retry budget: failures 1 to 5 each schedule a reload after 700 ms, and the sixth
                // failure resets the count to 0 without retrying, so the next onResume starts
                // over.
                AppApplication.TASK_LOAD_VIDEO_COUNT++;
                if (AppApplication.TASK_LOAD_VIDEO_COUNT <= 5) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToponManager.getInstance().loadRewardVideo();
                        }
                    }, 700);
                } else
                    AppApplication.TASK_LOAD_VIDEO_COUNT = 0;
                LogUtil.e("TaskFragment========>>>onRewardedVideoAdFailed");
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The vertical list shares the list field with the adapter, so clearing and refilling it
        // in setTaskListInfo is enough before updateDatas.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskMultiAdapter(list, getContext());
        recyclerView.setAdapter(adapter);

        // First step of sign-in: type 1 and isFirstReward true make setSign show the first-time
        // dialog; a video played from it and then closed sends step "2".
        flSign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                playRewardVideoType = 1;
                isFirstReward = true;
                mPresenter.signIn("1");
            }
        });

        //点击事件
        adapter.setActionListener(task -> {
            // A claimable task takes step 1 now; the video offered in its result dialog leads to
            // step 2 for the same task.
            if (task.isEnableTake()) {
                playRewardVideoType = 2;
                doubleRewardTask = task;
                isFirstReward = true;
                mPresenter.generalTasks(task.getId(), 1);
            } else {
                if ("yyyd://goto/playrewrdvideo".equals(task.getAction())) {
                    // Type 3 makes the close callback send watchVideoTimes; isFirstReward is left
                    // unchanged here.
                    playRewardVideoType = 3;
                    //观看广告视频
                    ToponManager.getInstance().playRewardVideo(getActivity());
                } else {
                    //跳转
                    Bundle bundle = new Bundle();
                    // Two actions switch bottom tabs in place; any other action string is opened
                    // as a URL in AdWebViewActivity with request code 10000.
                    switch (task.getAction()) {
                        case "yyyd://goto/scratchCard":
                            //刮刮卡
                            JumpUtil.gotoBottomWhichPage(getContext(), R.id.menu_welfare);

                            break;
                        case "yyyd://goto/playGame":
                            //玩游戏
                            JumpUtil.gotoBottomWhichPage(getContext(), R.id.menu_leisure);
                            break;
                        default:
                            bundle.putString("url", task.getAction());
                            startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                            break;
                    }
                }

            }
        });

        //播放签到动画
        AnimationUtil.signScal2(imgSignBg);

        // The dialog's video button plays whatever is loaded; the follow-up request is chosen by
        // the playRewardVideoType and isFirstReward values that the tap before the dialog set.
        DialogUtil.getInstance().setTaskIncomeListener(new DialogUtil.TaskIncomeListener() {
            @Override
            public void inYourPocket(AlertDialog dialog) {

                dialog.cancel();
            }

            @Override
            public void playVideo() {


                ToponManager.getInstance().playRewardVideo(getActivity());
            }
        });

        //移动动画
        AnimationUtil.iconMove(llNovel);
        AnimationUtil.iconMove(llPlay);

        //小说
        llNovel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(NovelActivity.class);
            }
        });

        //翔玩游戏
        llPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initXiangwan();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending retry runnables so none runs after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        // Runs on every resume, for example on return from AdWebViewActivity, so tasks, sign-in
        // state and the ad icon are fetched again each time.
        super.onResume();
        //请求任务列表
        mPresenter.getTaskList();
        //查询签到
        mPresenter.checkSignIn();
        //获取广告
        mPresenter.getAdInfo();

        // Starts a load only when no retry cycle is counting; during a cycle the failure callback
        // handles reloading.
        if (AppApplication.TASK_LOAD_VIDEO_COUNT == 0)
            ToponManager.getInstance().loadRewardVideo();
    }

    /**
     * Selects the request sent when a rewarded video closes: 1 for sign-in step 2, 2 for task step
     * 2, and any other value (3 or the initial 0) for watchVideoTimes.
     */
    private int playRewardVideoType;

    @Override
    public void requestFail(String errorCode, String errorMsg) {
        LogUtil.e(errorCode + ":" + errorMsg);
    }

    @Override
    public void setAdInfo(AdResponse response) {
        //广告返回数据了
        LogUtil.e("任务广告返回数据了");
        // The icon is shown only when the response has at least one map entry; the first entry
        // supplies both the image and the URL it opens.
        if (iconFloat != null)
            if (response != null && response.getMapList() != null && response.getMapList().size() > 0) {
                iconFloat.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().glideFitCenterLoad(getContext(), response.getMapList().get(0).getImage(), iconFloat);

                iconFloat.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //点击
                        Bundle bundle = new Bundle();
                        bundle.putString("url", response.getMapList().get(0).getUrl());
                        startActivityForResult(AdWebViewActivity.class, bundle, 10000);

                    }
                });
            } else {
                iconFloat.setVisibility(View.GONE);
            }
    }

    /**
     * True right after a sign-in or task tap, false once a rewarded video has closed; it picks
     * dialog type 2 with the first-time text or type 1 with the second-time text.
     */
    private boolean isFirstReward;

    @Override
    public void setGeneralTasks(GetTaskRewardBean getTaskRewardBean) {
        LogUtil.e("任务奖励返回数据了");
        //刷新任务
        mPresenter.getTaskList();

        if (isFirstReward) {
            DialogUtil.getInstance().showTaskIncome(getContext(), 2, "任务获取奖励第一次", String.valueOf(getTaskRewardBean.getMoney()));
        } else {
            DialogUtil.getInstance().showTaskIncome(getContext(), 1, "任务获取奖励第二次", String.valueOf(getTaskRewardBean.getMoney()));
        }
    }

    @Override
    public void setSign(SignBean signBean) {
        LogUtil.e("签到返回数据了");
        // Queries sign-in again so the header switches to the signed state and the day count
        // updates.
        mPresenter.checkSignIn();

        if (isFirstReward) {
            DialogUtil.getInstance().showTaskIncome(getContext(), 2, "签到成功第一次", String.valueOf(signBean.getTodayMoney()));
        } else {
            DialogUtil.getInstance().showTaskIncome(getContext(), 1, "签到成功第二次", String.valueOf(signBean.getTodayMoney()));
        }
    }

    @Override
    public void setTaskListInfo(TaskResponse taskBeanList) {
        LogUtil.e("任务列表返回数据了");
        if (adapter != null) {
            list.clear();
            // Each response replaces the whole list rather than merging with it.
            list.addAll(taskBeanList.getTask());
            adapter.updateDatas(list);
        }
    }

    private BonusPollSignAdapter pollSignAdapter;

    @Override
    public void setcheckSignIn(CheckSignBean checkSignBean) {
        LogUtil.e("检测签到返回数据了");
        // The catch covers only Resources.NotFoundException from the getColor calls; other
        // exceptions still propagate.
        try {
            //设置当前签到状态
            if (checkSignBean.isTodaySignStatus()) {
                //已经签到
                imgSignBg.setVisibility(View.INVISIBLE);
                imgAlreadySign.setVisibility(View.VISIBLE);
                tvSign.setText("已签到");
                tvSign.setTextColor(getResources().getColor(R.color.text_sign_color_already));
                // Disabling the frame stops taps from sending another step 1 once today is signed.
                flSign.setEnabled(false);
            } else {
                imgSignBg.setVisibility(View.VISIBLE);
                imgAlreadySign.setVisibility(View.INVISIBLE);
                tvSign.setText("未签到");
                tvSign.setTextColor(getResources().getColor(R.color.text_sign_color_no));
                flSign.setEnabled(true);
            }
            tvSignDay.setText(String.valueOf(checkSignBean.getSignCount()));


            //签到列表

            signRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), checkSignBean.getDay().size()));
            // A new adapter is built on every check and given the whole bean; the grid set just
            // before has one column per entry of getDay().
            pollSignAdapter = new BonusPollSignAdapter(getContext());
            signRecyclerView.setAdapter(pollSignAdapter);
            pollSignAdapter.setSignData(checkSignBean);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }
}
