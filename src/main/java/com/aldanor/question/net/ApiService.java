package com.aldanor.question.net;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.request.AppActiveRequest;
import com.aldanor.question.bean.request.BindAlipayBean;
import com.aldanor.question.bean.request.GameRequest;
import com.aldanor.question.bean.request.GeneralTasksRequest;
import com.aldanor.question.bean.request.IDRequest;
import com.aldanor.question.bean.request.LoginRequest;
import com.aldanor.question.bean.request.MenuInfoListRequest;
import com.aldanor.question.bean.request.NiceAdverOrderBean;
import com.aldanor.question.bean.request.NiceAdverOrderRequest;
import com.aldanor.question.bean.request.RewardTypeBean;
import com.aldanor.question.bean.request.TypeRequest;
import com.aldanor.question.bean.request.WithDrawRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CardDetailsInfoBean;
import com.aldanor.question.bean.response.CardListBean;
import com.aldanor.question.bean.response.CashRuleBean;
import com.aldanor.question.bean.response.CheckAlipayBindedBean;
import com.aldanor.question.bean.response.CheckSignBean;
import com.aldanor.question.bean.response.CheckVersionBean;
import com.aldanor.question.bean.response.CountTimeBean;
import com.aldanor.question.bean.response.GameUserInfo;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.bean.response.LoginResult;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.PlayGameTimesBean;
import com.aldanor.question.bean.response.PubliccityListBean;
import com.aldanor.question.bean.response.SignBean;
import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.bean.response.UserInfoBean;
import com.aldanor.question.bean.response.WithdrawSuccesBean;

import d.v.a_2;
import d.v.n;

import e.b_2;

/**
 * Each method declares one endpoint whose path is API plus a relative segment, so changing API
 * moves every endpoint at once. Request classes are shared. BaseRequest serves many endpoints,
 * TypeRequest serves signIn, playGameTimes and checkAlipayBinded, and IDRequest serves
 * getRewardInfo and finishVideo. Changing one of these classes therefore changes the body of every
 * endpoint that takes it. Methods returning BaseResponse without a type argument declare no typed
 * payload, so callers get only the envelope. logout is the only endpoint declared without a
 * parameter.
 */
public interface ApiService {

    /**
     * Must stay a compile-time constant because it is concatenated inside annotation values. A
     * non-final or computed value would not compile.
     */
    String API = "/askapi/";

    /** 登录 */
    @n(API + "user/login")
    b_2<BaseResponse<LoginResult>> loginApp(@a_2 LoginRequest request);

    /** 注销 */
    @n(API + "user/logout")
    b_2<BaseResponse> logout();


    /** 绑定微信游戏属性 */
    @n(API + "user/bindGameInfo")
    b_2<BaseResponse<GameUserInfo>> bindGameInfo(@a_2 GameRequest request);

    /** 新用户首次激活接口 */
    @n(API + "user/initializeUserInfo")
    b_2<BaseResponse> initializeUserInfo(@a_2 BaseRequest request);

    /** 传递gaid和oaid给服务器 */
    @n(API + "user/deviceActive")
    b_2<BaseResponse> deviceRegister(@a_2 BaseRequest request);

    /** 传递oaid给服务器 */
    @n(API + "user/appActive")
    b_2<BaseResponse> appActive(@a_2 AppActiveRequest request);


    /** 用户信息 */
    @n(API + "user/getUserInfo")
    b_2<BaseResponse<UserInfoBean>> getUserInfo(@a_2 BaseRequest request);


    /** 用户签到 */
    @n(API + "user/signIn")
    b_2<BaseResponse<SignBean>> signIn(@a_2 TypeRequest request);

    /** 检查用户当月签到情况 */
    @n(API + "user/checkSignIn")
    b_2<BaseResponse<CheckSignBean>> checkSignIn(@a_2 BaseRequest request);



    /** 任务列表 */
    @n(API + "task/getTaskList")
    b_2<BaseResponse<TaskResponse>>  getTaskList(@a_2 BaseRequest request);


    /** 固定游戏时长奖励接口 */
    @n(API + "task/playGameTimes")
    b_2<BaseResponse<PlayGameTimesBean>> playGameTimes(@a_2 TypeRequest request);



    /** 获取广告信息 */
    @n(API + "askAd/getAdInfo")
    b_2<BaseResponse<AdResponse>> getAdInfo(@a_2 AdRequest request);

    /** 完成试玩行为对接口 */
    @n(API + "askAd/getNiceAdvertOrder")
    b_2<BaseResponse<NiceAdverOrderBean>> getNiceAdvertOrder(@a_2 NiceAdverOrderRequest niceAdverOrderRequest);


    /** 刷新时间展示 */
    @n(API + "card/getShowTime")
    b_2<BaseResponse<CountTimeBean>> getShowTime(@a_2 BaseRequest request);


    /** 返回卡片详情信息 */
    @n(API + "card/getRewardInfo")
    b_2<BaseResponse<CardDetailsInfoBean>> getRewardInfo(@a_2 IDRequest request);

    /** 完成试玩 */
    @n(API + "card/finishVideo")
    b_2<BaseResponse> finishVideo(@a_2 IDRequest request);



    /** 升级提示 */
    @n(API + "version/check")
    b_2<BaseResponse<CheckVersionBean>> checkVersion(@a_2 BaseRequest request);



    /** 获得现金和体力 */
    @n(API + "card/getReward")
    b_2<BaseResponse> getReward(@a_2 RewardTypeBean request);

    /**广告观看次数 */
    @n(API + "task/watchVideoTimes")
    b_2<BaseResponse> watchVideoTimes(@a_2 BaseRequest request);

    /** 获取金币,体力列表(卡片列表) */
    @n(API + "card/getCardList")
    b_2<BaseResponse<CardListBean>> getCardList(@a_2 BaseRequest request);


    /**获取金币列表 */
    @n(API + "accountRecord/getAccount")
    b_2<BaseResponse<AccountBean>> getAccount(@a_2 BaseRequest request);

    /** 获取提现列表 */
    @n(API + "accountRecord/getCashRule")
    b_2<BaseResponse<CashRuleBean>> getCashRule(@a_2 BaseRequest request);



    /** 获取lunbo列表 */
    @n(API + "accountRecord/getPublicListRotation")
    b_2<BaseResponse<PubliccityListBean>> getPublicListRotation(@a_2 BaseRequest request);




    /** 提现申请 */
    @n(API + "accountRecord/withDrawCash")
    b_2<BaseResponse<WithdrawSuccesBean>> withDrawCash(@a_2 WithDrawRequest request);

    /** 获取例表对接口 */
    @n(API + "menu/getMenuInfoList")
    b_2<BaseResponse<MenuInfoBean>> getMenuInfoList(@a_2 MenuInfoListRequest menuInfoListRequest);

    /** 绑定支付宝 */
    @n(API + "user/alipayBind")
    b_2<BaseResponse> alipayBind(@a_2 BindAlipayBean bindAlipayBean);

    /** 检测支付宝是否绑定 */
    @n(API + "user/checkAlipayBinded")
    b_2<BaseResponse<CheckAlipayBindedBean>> checkAlipayBinded(@a_2 TypeRequest typeRequest);

    /** 通用奖励接口 */
    @n(API + "task/generalTasks")
    b_2<BaseResponse<GetTaskRewardBean>> generalTasks(@a_2 GeneralTasksRequest generalTasksRequest);


}
