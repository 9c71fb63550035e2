/*
 * Shows the home screen: a list of cards, the account balance, a countdown, a floating ad icon and
 * a horizontally auto-scrolling publicity strip, all filled in by presenter callbacks. requestApi
 * fires the presenter requests on every resume, on a retry tap and when the countdown ends. The
 * set* and requestFail callbacks then change the views, and each first checks that the bound views
 * they touch are still non-null, so late replies after unbind are dropped. Tapping a card opens
 * the scratch screen, a game or a web page. When the card list stops scrolling, a delayed handler
 * message plays a finger-tap hint over the first fully visible card; the timer and pending
 * messages are cleared in onDestroyView and stopLoad.
 */
package com.aldanor.question.ui.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cmcm.cmgame.CmGameSdk;
import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseFragment;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardListBean;
import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.bean.response.PubliccityListBean;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.scratch.ScratchCardActivity;
import com.aldanor.question.ui.adapter.card.CardListDiffCallBack;
import com.aldanor.question.ui.adapter.card.MyAdapter;
import com.aldanor.question.ui.adapter.card.PublicityListAdapter;
import com.aldanor.question.ui.constract.CardConstract;
import com.aldanor.question.ui.model.CardModel;
import com.aldanor.question.ui.presenter.CardPresenter;
import com.aldanor.question.utils.AnimationUtil;
import com.aldanor.question.utils.BigDecimalUtils;
import com.aldanor.question.utils.DialogUtil;
import com.aldanor.question.utils.ImageLoaderUtil;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.TimeUtil;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.WeakHandler;
import com.aldanor.question.widget.AutoScrollLayoutManager;
import com.aldanor.question.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class CardFragment extends BaseFragment<CardPresenter, CardModel>
        implements CardConstract.View, WeakHandler.IHandler {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_show_time)
    TextView tvShowTime;
    @BindView(R.id.ll_show_time)
    LinearLayout llShowTime;
    //总的金额（金换币）
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.recycler_view_publicity)
    MyRecyclerView recyclerViewPublicity;
    @BindView(R.id.ll_pubicity_list)
    LinearLayout llPubicityList;
    @BindView(R.id.to_load_again)
    TextView toLoadAgain;
    @BindView(R.id.ll_load_fail)
    LinearLayout llLoadFail;
    @BindView(R.id.ll_load_success)
    LinearLayout llLoadSuccess;
    @BindView(R.id.fl_publicity_list)
    FrameLayout flPublicityList;
    //根布局
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.img_big_click)
    ImageView imgBigClick;
    @BindView(R.id.img_center_click)
    ImageView imgCenterClick;
    @BindView(R.id.img_small_click)
    ImageView imgSmallClick;
    @BindView(R.id.fl_finger_click)
    FrameLayout flFingerClick;
    @BindView(R.id.icon_float)
    ImageView iconFloat;
    @BindView(R.id.ll_with_draw)
    LinearLayout llWithDraw;
    @BindView(R.id.img_with_draw)
    ImageView imgWithDraw;
    @BindView(R.id.ll_lucky_list)
    LinearLayout llLuckyList;
    /**
     * Cards on screen; given to the adapter in initView, shortened when a scratch card is tapped,
     * and replaced by the server list in setCardList after the diff against it has been
     * dispatched.
     */
    private List<CardListBean.HomeListBean> list = new ArrayList<>();
    private List<CardListBean.HomeListBean> updateList = new ArrayList<>();
    private MyAdapter adapter;
    private List<PubliccityListBean> listBeanList = new ArrayList<>();
    private LinearLayoutManager manager;
    private PubliccityListBean publiccityListBean;
    private PublicityListAdapter publicityListAdapter;
    /**
     * The one running countdown; countTimeDown cancels any earlier one before it starts a new one,
     * so only one timer writes the time label.
     */
    private CountDownTimer timer = null;
    /**
     * Adapter position of the first fully visible card, recomputed by fignerAnimator each time
     * scrolling stops.
     */
    private int currentPosition = 0;
    private WeakHandler mHandler = new WeakHandler(this);
    /**
     * Gate for card taps: it is cleared when a scratch card is opened and set again by setCardList
     * or a failed game start, so a second tap before the list refreshes is only logged.
     */
    private boolean isClickRecyclerView = true;
    private String publicityList;
    /**
     * Screen coordinates [x, y] of the chosen card's finger view, written by fignerAnimator just
     * before it queues message 0, and read by handleMsg.
     */
    private int[] location;
    /**
     * Count of unscratched cards from the last card list, read when the time row is tapped.
     */
    private int cardNum;

    //开启倒计时
    private void countTimeDown(long totalTime) {
        // Each resume leads to another setShowTime call, so without this cancel several timers
        // would write to the same label.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 每秒刷新一次剩余时间
        timer = new CountDownTimer(totalTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String showTime = TimeUtil.millisToStringShort(millisUntilFinished);
                // tvShowTime is nulled on unbind, so a tick that arrives after the view is gone is
                // skipped.
                if (tvShowTime != null) {
                    tvShowTime.setText(showTime);
                }
            }

            @Override
            public void onFinish() {
                if (timer != null) {
                    timer = null;
                }
                // Type 1 also asks for the show time again, so a fresh countdown starts from the
                // server's value.
                requestApi(1);
            }
        };
        timer.start();
    }

    //执行手指点击的动画
    private void fignerAnimator(@NonNull RecyclerView rv, LinearLayoutManager layoutManager) {
        // With no layout manager passed, the previously stored position is used.
        if (layoutManager != null) {
            currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        LogUtil.e("当前可见的item的postion:" + currentPosition);
        if (adapter.getItemCount() > 0) {
            RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(currentPosition);
            if (null != viewHolder && viewHolder instanceof MyAdapter.ViewHolder) {
                MyAdapter.ViewHolder holder = (MyAdapter.ViewHolder) viewHolder;
                location = new int[2];
                holder.fl_finger_click.getLocationOnScreen(location);
                // The scroll listener does not remove this message, so it still runs even if a new
                // drag starts within the 1.5 s.
                mHandler.sendEmptyMessageDelayed(0, 1500);
            }
        }
    }


    /**
     * Always asks for the card list, account and ad info; type 1 also asks for the countdown and
     * the publicity strip. Every caller in this class passes 1.
     */
    private void requestApi(int type) {
        mPresenter.getCardList();
        mPresenter.getAccount();
        mPresenter.getAdInfo();
        if (type == 1) {
            mPresenter.getShowTime();
            mPresenter.getPublicListRotation();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                //手指随便移动的动画
                if (flFingerClick == null || imgBigClick == null || imgCenterClick == null || imgSmallClick == null) {
                    return;
                }
                AnimationUtil.moveFigner(flFingerClick, new PointF(location[0], location[1] + 60));
                AnimationUtil.fignerScal2(imgBigClick);
                AnimationUtil.fignerScal2(imgCenterClick);
                AnimationUtil.fignerScal2(imgSmallClick);
                break;

            default:
                break;
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtil.e("首页创建");

        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(getContext(), R.anim.item_anim));
        recyclerView.setLayoutAnimation(controller);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new MyAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        recyclerView.setEnabled(false);
        // Type 1 is a scratch card: it is removed locally at once, opened with request code 10000,
        // and further taps are blocked until setCardList enables them again. Types 2 and 3 open a
        // game or a web page, and other types do nothing.
        adapter.setOnItemOnClickListener((view, data, postion) -> {
            if (isClickRecyclerView) {
                Bundle bundle = new Bundle();
                if (data.getType() == 1) {
                    //刮刮卡，去刮卡界面
                    list.remove(postion);
                    // Because the card is removed before the screen opens, setCardList later diffs
                    // the server list against this shorter list.
                    adapter.notifyItemRemoved(postion);
                    bundle.putInt("card_id", data.getId());
                    startActivityForResult(ScratchCardActivity.class, bundle, 10000);
                    isClickRecyclerView = false;
                } else if (data.getType() == 2 || data.getType() == 3) {
                    if (data.getJumpUrl().startsWith("game_")) {
                        //类型是游戏， 除了“game_”，都是游戏的id
                        String gameId = data.getJumpUrl().substring(5);
                        Log.e("******", gameId);
                        if (CmGameSdk.hasGame(gameId)) {
                            CmGameSdk.startH5Game(gameId);
                        } else {
                            ToastUtil.toast(getContext(), "游戏加载失败");
                            // Only the scratch-card branch clears the flag, so here it just stays
                            // true.
                            isClickRecyclerView = true;
                        }

                    } else {
                        //视频跟链接，去跳的域名
                        bundle.putString("url", data.getJumpUrl());
                        // Any jump url that is not a game opens in the web screen with the same
                        // request code as the scratch screen.
                        startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                    }
                }
            } else {
                LogUtil.e("请不要过快操作，影响您的体验");
            }
        });

        flPublicityList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });

        llLoadFail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the failure panel runs the full set of requests again; a success then
                // shows the content again through setCardList.
                requestApi(1);
            }
        });

        LogUtil.e("当前可见的item的postion:" + currentPosition);

        llWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag or fling cancels the finger hint and hides it; once scrolling stops, the
                // hint is aimed at whichever card is now first fully visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (flFingerClick != null) {
                        AnimationUtil.cancleFigner(flFingerClick);
                        flFingerClick.clearAnimation();
                        flFingerClick.setVisibility(View.GONE);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止后获取屏幕上item的位置
                    fignerAnimator(recyclerView,manager);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e("首页销毁");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches all data again, including the countdown, which countTimeDown
        // restarts from the new value.
        requestApi(1);
    }

    @Override
    public void requestFail(String msg, String apiName) {
        LogUtil.d("error api name :" + msg + ":" + apiName);
        if (TextUtils.isEmpty(apiName)) {
            return;
        }
        if (llLoadFail == null || llLoadSuccess == null || flFingerClick == null) {
            return;
        }
        //首页请求有一个错误，页面调整
        llLoadFail.setVisibility(View.VISIBLE);
        llLoadSuccess.setVisibility(View.GONE);
        flFingerClick.setVisibility(View.GONE);
    }

    @Override
    public void setAccount(AccountBean resp) {
        if (tvMoney != null && tvGold != null) {
            tvMoney.setText(BigDecimalUtils.backTwo(resp.getBalance()));
            tvGold.setText(String.valueOf(resp.getTotalGoldSummaryStr()));
        }
        if (llLuckyList != null && !TextUtils.isEmpty(resp.getLuckList())) {
            // The listener captures this reply, so each new reply with a link replaces it with one
            // that opens that link.
            llLuckyList.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", resp.getLuckList());
                    startActivity(AdWebViewActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void setAdInfo(AdResponse response) {
        if (iconFloat == null) {
            return;
        }
        if (response != null && response.getMapList() != null && response.getMapList().size() > 0) {
            iconFloat.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().glideFitCenterLoad(getContext(), response.getMapList().get(0).getImage(), iconFloat);
            iconFloat.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", response.getMapList().get(0).getUrl());
                    startActivityForResult(AdWebViewActivity.class, bundle, 10000);
                }
            });
        } else {
            iconFloat.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCardList(CardListBean bean) {
        if (llLoadFail == null || llLoadSuccess == null) {
            return;
        }
        //首页请求一切都正常，页面调整
        llLoadFail.setVisibility(View.GONE);
        llLoadSuccess.setVisibility(View.VISIBLE);
        cardNum = bean.getCardSize();
        recyclerView.requestFocus();
        // The stored "card_num" flag makes the tip a one-time dialog: once it is true, later lists
        // that have cards do not show it again.
        if (!SharedPreferencesHelper.getInstance(getContext()).getBoolean("card_num") && bean.getCardSize() > 0) {
            //你还有多少张元气卡片未刮
            DialogUtil.getInstance().cardNumTip(getContext(), "元气满满的一天", bean.getCardSize());
            SharedPreferencesHelper.getInstance(getContext()).putBoolean("card_num", true);
        }
        isClickRecyclerView = true;



        // The diff must be taken against the old list before list is reassigned below; true turns
        // on move detection.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CardListDiffCallBack(list, bean.getHomeList()), true);

        diffResult.dispatchUpdatesTo(adapter);

        // From here list refers to the server's own list object, so the removal in the tap handler
        // acts on it.
        list = bean.getHomeList();
        adapter.setDatas(list);
    }

    @Override
    public void setPublicListRotation(PubliccityListBean publiccityListBean) {
        try {
            if (recyclerViewPublicity != null) {
                this.publiccityListBean = publiccityListBean;

                // Each call rebuilds the layout manager, adapter and scroll listener from scratch.
                AutoScrollLayoutManager autoScrollLayoutManager = new AutoScrollLayoutManager(getContext());
                autoScrollLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewPublicity.setLayoutManager(autoScrollLayoutManager);
                publicityListAdapter = new PublicityListAdapter(getContext());
                recyclerViewPublicity.setAdapter(publicityListAdapter);
                recyclerViewPublicity.smoothScrollToPosition(publicityListAdapter.getItemCount());
                // Clearing first means repeated calls leave exactly one looping listener on the
                // strip.
                recyclerViewPublicity.clearOnScrollListeners();
                recyclerViewPublicity.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            AutoScrollLayoutManager layoutManager = (AutoScrollLayoutManager) recyclerView.getLayoutManager();
                            int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            int itemCount = layoutManager.getItemCount();
                            // Example: with 5 items, coming to rest with position 4 fully visible
                            // jumps to 0 and starts the scroll toward the end again.
                            if (lastItemPosition == (itemCount - 1)) {
                                layoutManager.scrollToPosition(0);
                                recyclerView.smoothScrollToPosition(publicityListAdapter.getItemCount());
                            }
                        }
                    }
                });

                publicityListAdapter.setDatas(publiccityListBean.getPublicityList());
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("getPublicListRotation" + e.getMessage());
        } finally {
            LogUtil.e("getPublicListRotation");
        }

    }

    @Override
    public void setShowTime(CountTimeBean resp) {
        if (llShowTime == null) {
            return;
        }
        //计时的时间
        countTimeDown(resp.getCountdown());
        llShowTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DialogUtil.getInstance().refreshCardTime(getContext(), "refreshList", resp, cardNum);
            }
        });
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
