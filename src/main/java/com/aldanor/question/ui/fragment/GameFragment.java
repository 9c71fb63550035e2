/*
 * Hosts the game SDK's game list and a draggable floating ring that counts each minute of play.
 * initView inflates the list, builds the floating view, registers this fragment for the SDK
 * callbacks and adds a local broadcast receiver. onDestroyView and onDestroy detach them again. A
 * game click starts a one-minute CountDownTimer and reports a start (1) through the presenter.
 * Each finished minute reports an end (2) and restarts the timer until setPlayGameTimes sees the
 * server count reach its total, and each resume asks the presenter for ad info, which setAdInfo
 * shows as a clickable floating icon.
 */
package com.aldanor.question.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.IGameExitInfoCallback;
import com.cmcm.cmgame.IGameListReadyCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.cmcm.cmgame.IGameStateCallback;
import com.cmcm.cmgame.view.CmGameTopView;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.GameUserInfo;
import com.aldanor.question.bean.response.PlayGameTimesBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.constract.GameConstract;
import com.aldanor.question.ui.model.GameModel;
import com.aldanor.question.ui.presenter.GamePresenter;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.widget.CircleProgressBar;

public class GameFragment extends BaseFragment<GamePresenter, GameModel> implements GameConstract.View,
        IAppCallback, IGamePlayTimeCallback, IGameAdCallback,
        IGameAccountCallback, IGameExitInfoCallback, IGameStateCallback, IGameListReadyCallback {

    /**
     * Found in rootView and inflated with the activity in initView.
     */
    private GameView gameTabsClassifyView;
    GameView gameView;
    @BindView(R.id.icon_float)
    ImageView iconFloat;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    private CircleProgressBar circleProgressBar;
    private TextView tv_progress;

    private String gameInfo;
    /**
     * True once the server's current play count equals its total, as set in setPlayGameTimes; it
     * stops onFinish from reporting and restarting the ring.
     */
    private boolean isContinue;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Ring steps, from 0 up to about 360; reset on each game click and each restarted minute.
     */
    private int progress;

    private int playGameTimesType;//1.开始 2.结束

    // 初始化游戏浮层：
    private void initMoveView() {
        // moveLayout is the inflated overlay layout, not the bound rootView. The
        // progress ring and counter below come from it, not from the fragment layout.
        View moveLayout = LayoutInflater.from(getContext()).inflate(R.layout.game_move_layout, null);
        // The click callback is empty, so taps on the floating view run no code here.
        CmGameTopView cmGameTopView = new CmGameTopView(moveLayout, new CmGameTopView.CmViewClickCallback() {
            @Override
            public void onClick(View view) {

            }
        });
        // Pins the view to the end edge, 100 px in from it and 350 px down; FrameLayout margins
        // are in pixels, so the spot on screen changes with density.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.rightMargin = 100;
        layoutParams.topMargin = 350;
        cmGameTopView.setLayoutParams(layoutParams);
        cmGameTopView.setMoveEnable(true);
        cmGameTopView.setNeedShowAfterGameShow(true);
        // These screen callbacks only log drag, touch and visibility events.
        cmGameTopView.setScreenCallback(new CmGameTopView.ScreenEventCallback() {
            @Override
            public void onDrag(MotionEvent event) {
                Log.d("cmgamesdk_Main2Activity", "控件拖拽：" + event.getAction() + ":" + event.getX() + "," + event.getY());
            }

            @Override
            public void onScreenTouch(MotionEvent event) {
                Log.d("cmgamesdk_Main2Activity", "屏幕点击：" + event.getAction() + ":" + event.getX() + "," + event.getY());
            }

            @Override
            public void onViewVisible() {
                Log.d("cmgamesdk_Main2Activity", "onVisible");
            }
        });
        // onTick uses circleProgressBar with no null check, so this method has to run (it does in
        // initView) before any game click can start the timer.
        circleProgressBar = moveLayout.findViewById(R.id.img_circle);
        tv_progress = moveLayout.findViewById(R.id.tv_progress);
        // Hands the floating view to the SDK; both destroy methods later pass null to drop it.
        CmGameSdk.setMoveView(cmGameTopView);
    }

    /**
     * Runs 60 000 ms with a tick every 60 000 / 360 = 166 ms (integer division), so one minute of
     * play fills about 360 steps of the ring, one per tick.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 60 * 1000 / 360) {

        @Override
        public void onTick(long millisUntilFinished) {
            // 倒计时中
            progress++;
            // Empty label: the count text lives in tv_progress instead.
            circleProgressBar.update(progress, "");
        }

        @Override
        public void onFinish() {
            // 倒计时结束
            // 上报游戏时长
            LogUtil.e("调用了玩游戏时间长度的接口");
            playGameTimesType = 2;
            // With a server count of 3/5 the minute is reported and the timer restarts from zero
            // so the next minute counts too; after a 5/5 reply the ring stays full at 360 and the
            // timer is not restarted.
            if (!isContinue) {
                mPresenter.playGameTimes(2);
                progress = 0;
                timer.start();
            } else {
                progress = 360;
            }
        }
    };

    private BroadcastReceiver gameStateReceiver;

    private void registerGameStateReceiver() {
        // Only logs state broadcasts. Missing extras read as null or 0. onDestroyView unregisters
        // it, so each view has one.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(gameStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String gameId = intent.getStringExtra("game_id");
                String gameName = intent.getStringExtra("game_name");
                int gameType = intent.getIntExtra("game_type", 0);
                String state = intent.getStringExtra("game_state");
                long playTime = intent.getLongExtra("play_time", 0);
                Log.i("cmgamesdk_Main2Activity", "GameStateBroadcast::gameId:"
                        + gameId + " gameName:" + gameName + " gameType:" + gameType
                        + " gameState:" + state + " playTime：" + playTime);
            }
        }, new IntentFilter("cmgamesdk_game_state"));
    }

    @Override
    public void gameStateCallback(int i) {

    }

    @Override
    public void onGameAdAction(String s, int i, int i1, String s1) {

    }

    @Override
    public void onGameListReady() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only warns below Android 5.0; the setup below still runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(getContext(), "不支持低版本，仅支持android 5.0或以上版本!", Toast.LENGTH_LONG).show();
        }
        // rootView must already be bound here, or this line throws a NullPointerException.
        gameTabsClassifyView = rootView.findViewById(R.id.gameView);
        gameTabsClassifyView.inflate(getActivity());
        initMoveView();
        // Registers this fragment for each SDK callback; onDestroyView and onDestroy remove the
        // same set.
        CmGameSdk.setGameClickCallback(this);
        CmGameSdk.setGamePlayTimeCallback(this);
        CmGameSdk.setGameAdCallback(this);
        CmGameSdk.setGameAccountCallback(this);
        CmGameSdk.setGameExitInfoCallback(this);
        CmGameSdk.setGameStateCallback(this);
        // 游戏列表加载完成回调：
        CmGameSdk.setGameListReadyCallback(this);
        registerGameStateReceiver();
    }

    @Override
    protected void lazyLoad() {

    }


    // 游戏开始进行回调：
    @Override
    public void gameClickCallback(String gameId, String gameName) {

        Log.d("cmgamesdk_Main2Activity", gameName + "----" + gameId);
        // Each click resets the ring to zero and starts the minute timer, then reports a start (1)
        // to the server.
        if (timer != null) {
            progress = 0;
            timer.start();
        }
        playGameTimesType = 1;
        mPresenter.playGameTimes(1);

    }

    // 退出游戏回调
    @Override
    public void gameExitInfoCallback(String s) {
        LogUtil.d("cmgamesdk_Main2Activity" + "gameExitInfoCallback: " + s);

    }

    /**
     * 游戏时长回调，当退出游戏或者游戏关闭会回调该接口。
     *
     * @param gameId            游戏id
     * @param playTimeInSeconds 游戏游玩时长，单位秒。
     */
    @Override
    public void gamePlayTimeCallback(String gameId, int playTimeInSeconds) {
        LogUtil.d("cmgamesdk_Main2Activity" + "play game ：" + gameId + "playTimeInSeconds : " + playTimeInSeconds);
        // The SDK's reported time is only logged; cancelling the timer stops the ring so no
        // further minute is reported after the game ends.
        if (timer != null) {
            timer.cancel();
        }

    }


    @Override
    public void onDestroy() {
        // Repeats the removals done in onDestroyView and drops the timer, after which the click
        // and play-time callbacks skip it.
        super.onDestroy();
        CmGameSdk.removeGameClickCallback();
        CmGameSdk.setMoveView(null);
        CmGameSdk.removeGamePlayTimeCallback();
        CmGameSdk.removeGameAdCallback();
        CmGameSdk.removeGameAccountCallback();
        CmGameSdk.removeGameStateCallback();
        CmGameSdk.removeGameExitInfoCallback();
        CmGameSdk.removeGameListReadyCallback();
        if (timer != null) {
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the ticker and detaches every SDK callback and the receiver set in initView, so
        // no callback reaches views that are gone. onDestroy repeats the SDK removals.
        super.onDestroyView();
        LogUtil.e("游戏页面已被销毁");
        if (timer != null) {
            timer.cancel();
        }
        CmGameSdk.removeGameClickCallback();
        CmGameSdk.setMoveView(null);
        CmGameSdk.removeGamePlayTimeCallback();
        CmGameSdk.removeGameAdCallback();
        CmGameSdk.removeGameAccountCallback();
        CmGameSdk.removeGameStateCallback();
        CmGameSdk.removeGameExitInfoCallback();
        CmGameSdk.removeGameListReadyCallback();
        // Uses the receiver saved in registerGameStateReceiver, so initView must have run for this
        // view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(gameStateReceiver);
    }

    @Override
    public void onGameAccount(String loginInfo) {
        Log.d("cmgamesdk_Main2Activity", "onGameAccount loginInfo: " + loginInfo);
        // Null or empty login info is ignored; otherwise the presenter binds the account, and
        // setBindResult only logs the reply.
        if (!TextUtils.isEmpty(loginInfo)) {
            mPresenter.bindGameInfo(loginInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the floating ad icon is refreshed each time the fragment comes
        // back; the reply arrives in setAdInfo or requestFail.
        mPresenter.getAdInfo();
    }

    @Override
    public void requestFail(String errCode, String errMsg) {
        LogUtil.e(errCode + ":" + errMsg);
    }

    @Override
    public void setAdInfo(final AdResponse response) {
        try {
            // iconFloat is null once the binding is cleared, so a reply that arrives late is
            // ignored.
            if (iconFloat != null) {
                // Only the first entry of the map list is used; a null response or an empty list
                // hides the icon.
                if (response != null && null != response.getMapList() && response.getMapList().size() > 0) {
                    iconFloat.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance().glideFitCenterLoad(getContext(), response.getMapList().get(0).getImage(), iconFloat);
                    iconFloat.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            Bundle bundle = new Bundle();
                            // The URL is read from the same first entry at tap time, and the web
                            // page opens with request code 10000.
                            bundle.putString("url", response.getMapList().get(0).getUrl());
                            startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                        }
                    });
                } else {
                    iconFloat.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LogUtil.e("游戏页面获取广告完成");
        }

    }

    @Override
    public void setBindResult(GameUserInfo result) {
        LogUtil.e("游戏账号绑定成功");
    }

    @Override
    public void setPlayGameTimes(PlayGameTimesBean bean) {
        // Nothing changes if the floating view was never built.
        if (tv_progress != null) {
            // For example, nowValue 3 and totalValue 5 show "3/5" and leave isContinue false; 5 of
            // 5 sets it true, so the next onFinish stops reporting.
            tv_progress.setText(bean.getNowValue() + "/" + bean.getTotalValue());
            isContinue = bean.getNowValue() == bean.getTotalValue();
        }
    }
}
