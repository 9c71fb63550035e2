/*
 * Declares the server's HTTP endpoints for Retrofit, which turns this interface into a working
 * client when NetUtil.createApi is called. Every method is a POST under the same path prefix and
 * sends its request object as a JSON body through the Gson converter that NetUtil installs. Each
 * method returns an RxJava Observable of BaseResponse, typed with a payload class where the reply
 * carries data and left raw where only the outcome is read. Nothing is sent until the Observable
 * is subscribed. NetUtil.initObservable can move that work to a background thread and deliver
 * results on the main thread.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * As an interface field this is implicitly a static final constant, which is what lets it
     * appear inside the annotation values. The leading slash makes Retrofit resolve each path from
     * the root of the base URL's host, replacing any path the base URL has. With a base URL whose
     * path is /v1/, user/login resolves to /askapi/user/login, not /v1/askapi/user/login. Without
     * the slash it would be appended after /v1/.
     */
    String API = "/askapi/";

    /** 登录 */
    @POST(API + "user/login")
    Observable<BaseResponse<LoginResult>> loginApp(@Body LoginRequest request);

    /** 注销 */
    @POST(API + "user/logout")
    Observable<BaseResponse> logout();


    /** 绑定微信游戏属性 */
    @POST(API + "user/bindGameInfo")
    Observable<BaseResponse<GameUserInfo>> bindGameInfo(@Body GameRequest request);

    /** 新用户首次激活接口 */
    @POST(API + "user/initializeUserInfo")
    Observable<BaseResponse> initializeUserInfo(@Body BaseRequest request);

    /** 传递gaid和oaid给服务器 */
    @POST(API + "user/deviceActive")
    Observable<BaseResponse> deviceRegister(@Body BaseRequest request);

    /** 传递oaid给服务器 */
    @POST(API + "user/appActive")
    Observable<BaseResponse> appActive(@Body AppActiveRequest request);


    /** 用户信息 */
    @POST(API + "user/getUserInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Body BaseRequest request);


    /** 用户签到 */
    @POST(API + "user/signIn")
    Observable<BaseResponse<SignBean>> signIn(@Body TypeRequest request);

    /** 检查用户当月签到情况 */
    @POST(API + "user/checkSignIn")
    Observable<BaseResponse<CheckSignBean>> checkSignIn(@Body BaseRequest request);



    /** 任务列表 */
    @POST(API + "task/getTaskList")
    Observable<BaseResponse<TaskResponse>>  getTaskList(@Body BaseRequest request);


    /** 固定游戏时长奖励接口 */
    @POST(API + "task/playGameTimes")
    Observable<BaseResponse<PlayGameTimesBean>> playGameTimes(@Body TypeRequest request);



    /** 获取广告信息 */
    @POST(API + "askAd/getAdInfo")
    Observable<BaseResponse<AdResponse>> getAdInfo(@Body AdRequest request);

    /** 完成试玩行为对接口 */
    @POST(API + "askAd/getNiceAdvertOrder")
    Observable<BaseResponse<NiceAdverOrderBean>> getNiceAdvertOrder(@Body NiceAdverOrderRequest niceAdverOrderRequest);


    /** 刷新时间展示 */
    @POST(API + "card/getShowTime")
    Observable<BaseResponse<CountTimeBean>> getShowTime(@Body BaseRequest request);


    /** 返回卡片详情信息 */
    @POST(API + "card/getRewardInfo")
    Observable<BaseResponse<CardDetailsInfoBean>> getRewardInfo(@Body IDRequest request);

    /** 完成试玩 */
    @POST(API + "card/finishVideo")
    Observable<BaseResponse> finishVideo(@Body IDRequest request);



    /** 升级提示 */
    @POST(API + "version/check")
    Observable<BaseResponse<CheckVersionBean>> checkVersion(@Body BaseRequest request);



    /** 获得现金和体力 */
    @POST(API + "card/getReward")
    Observable<BaseResponse> getReward(@Body RewardTypeBean request);

    /**广告观看次数 */
    @POST(API + "task/watchVideoTimes")
    Observable<BaseResponse> watchVideoTimes(@Body BaseRequest request);

    /** 获取金币,体力列表(卡片列表) */
    @POST(API + "card/getCardList")
    Observable<BaseResponse<CardListBean>> getCardList(@Body BaseRequest request);


    /**获取金币列表 */
    @POST(API + "accountRecord/getAccount")
    Observable<BaseResponse<AccountBean>> getAccount(@Body BaseRequest request);

    /** 获取提现列表 */
    @POST(API + "accountRecord/getCashRule")
    Observable<BaseResponse<CashRuleBean>> getCashRule(@Body BaseRequest request);



    /** 获取lunbo列表 */
    @POST(API + "accountRecord/getPublicListRotation")
    Observable<BaseResponse<PubliccityListBean>> getPublicListRotation(@Body BaseRequest request);




    /** 提现申请 */
    @POST(API + "accountRecord/withDrawCash")
    Observable<BaseResponse<WithdrawSuccesBean>> withDrawCash(@Body WithDrawRequest request);

    /** 获取例表对接口 */
    @POST(API + "menu/getMenuInfoList")
    Observable<BaseResponse<MenuInfoBean>> getMenuInfoList(@Body MenuInfoListRequest menuInfoListRequest);

    /** 绑定支付宝 */
    @POST(API + "user/alipayBind")
    Observable<BaseResponse> alipayBind(@Body BindAlipayBean bindAlipayBean);

    /** 检测支付宝是否绑定 */
    @POST(API + "user/checkAlipayBinded")
    Observable<BaseResponse<CheckAlipayBindedBean>> checkAlipayBinded(@Body TypeRequest typeRequest);

    /** 通用奖励接口 */
    @POST(API + "task/generalTasks")
    Observable<BaseResponse<GetTaskRewardBean>> generalTasks(@Body GeneralTasksRequest generalTasksRequest);


}
