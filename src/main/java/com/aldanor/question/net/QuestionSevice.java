/*
 * Declares the Retrofit calls the app makes to its quiz backend: login, account data, questions,
 * stamina, answers, video completion, daily tasks and home menu tabs. Each method is a POST whose
 * @Body object is serialized by the converter set on the Retrofit instance. No request is sent
 * until the returned Observable is subscribed. The interface only describes requests; a Retrofit
 * instance turns it into working calls.
 */
package com.aldanor.question.net;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AnswerTypeRequest;
import com.aldanor.question.bean.request.AppActiveRequest;
import com.aldanor.question.bean.request.GeneralTasksRequest;
import com.aldanor.question.bean.request.LoginRequest;
import com.aldanor.question.bean.request.MenuInfoListRequest;
import com.aldanor.question.bean.request.QuestionTypeRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.AnswerBean;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.bean.response.LoginResult;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.QuestionBean;
import com.aldanor.question.bean.response.StaminaBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Endpoint declarations for the quiz backend. Every path is prefixed with API, and each call
 * returns an Observable over BaseResponse with the payload type as its generic argument. getQuestion is
 * the only call that takes no request body.
 */
public interface QuestionSevice {

    /**
     * The prefix has no leading slash, so Retrofit resolves each path relative to the base URL and
     * keeps any path the base URL already has; for example, a base ending in /v1/ gives
     * /v1/askapi/user/login.
     */
    String API = "askapi/";

    /**
     * 用户登陆
     */
    @POST(API + "user/login")
    Observable<BaseResponse<LoginResult>> login(@Body LoginRequest request);

    /**
     * 用户游客登陆
     */
    @POST(API + "user/visitorLogin")
    Observable<BaseResponse<LoginResult>> visitorLogin(@Body LoginRequest request);


    /**
     * appActive and finishVideo use the raw BaseResponse type, so their callers get the response
     * envelope with no typed payload.
     */
    @POST(API + "user/appActive")
    Observable<BaseResponse> appActive(@Body AppActiveRequest request);

    /**
     * 获取账户信息
     */
    @POST(API + "accountRecord/getAccount")
    Observable<BaseResponse<AccountBean>> getAccount(@Body BaseRequest request);

    /**
     * 获取考题
     */
    @POST(API + "ask/getQuestion")
    Observable<BaseResponse<QuestionBean>> getQuestion();

    /**
     * 获取答题体力
     */
    @POST(API + "ask/getStamina")
    Observable<BaseResponse<StaminaBean>> getStamina(@Body QuestionTypeRequest request);

    /**
     * 获取答题结果
     */
    @POST(API + "ask/answer")
    Observable<BaseResponse<AnswerBean>> getAnswer(@Body AnswerTypeRequest request);

    /**
     * 完成看视频
     */
    @POST(API + "ask/finishVideo")
    Observable<BaseResponse> finishVideo(@Body QuestionTypeRequest request);

    /**
     * 获取日常任务列表
     */
    @POST(API + "task/getTaskList")
    Observable<BaseResponse<CommonTaskBean>> getTaskList(@Body BaseRequest request);

    /**
     * 完成通用任务
     */
    @POST(API + "task/generalTasks")
    Observable<BaseResponse<GetTaskRewardBean>> generalTasks(@Body GeneralTasksRequest request);

    /**
     * 获取首页tab 数组
     */
    @POST(API + "menu/getMenuInfoList")
    Observable<BaseResponse<MenuInfoBean>> getMenuInfoList(@Body MenuInfoListRequest request);
}
