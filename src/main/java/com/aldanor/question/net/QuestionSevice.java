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

import d.v.a_2;
import d.v.n;

import e.b_2;

/**
 * Endpoint declarations for the quiz backend. Every path is prefixed with API, and each call
 * returns a b_2 over BaseResponse with the payload type as its generic argument. getQuestion is
 * the only call that takes no request body.
 */
public interface QuestionSevice {

    /**
     * Must keep its trailing slash because the paths below are appended without a leading one. For
     * example, "user/login" becomes "askapi/user/login".
     */
    String API = "askapi/";

    /**
     * 用户登陆
     */
    @n(API + "user/login")
    b_2<BaseResponse<LoginResult>> login(@a_2 LoginRequest request);

    /**
     * 用户游客登陆
     */
    @n(API + "user/visitorLogin")
    b_2<BaseResponse<LoginResult>> visitorLogin(@a_2 LoginRequest request);


    /**
     * Declares a raw BaseResponse, as finishVideo does, so callers get no typed payload.
     */
    @n(API + "user/appActive")
    b_2<BaseResponse> appActive(@a_2 AppActiveRequest request);

    /**
     * 获取账户信息
     */
    @n(API + "accountRecord/getAccount")
    b_2<BaseResponse<AccountBean>> getAccount(@a_2 BaseRequest request);

    /**
     * 获取考题
     */
    @n(API + "ask/getQuestion")
    b_2<BaseResponse<QuestionBean>> getQuestion();

    /**
     * 获取答题体力
     */
    @n(API + "ask/getStamina")
    b_2<BaseResponse<StaminaBean>> getStamina(@a_2 QuestionTypeRequest request);

    /**
     * 获取答题结果
     */
    @n(API + "ask/answer")
    b_2<BaseResponse<AnswerBean>> getAnswer(@a_2 AnswerTypeRequest request);

    /**
     * 完成看视频
     */
    @n(API + "ask/finishVideo")
    b_2<BaseResponse> finishVideo(@a_2 QuestionTypeRequest request);

    /**
     * 获取日常任务列表
     */
    @n(API + "task/getTaskList")
    b_2<BaseResponse<CommonTaskBean>> getTaskList(@a_2 BaseRequest request);

    /**
     * 完成通用任务
     */
    @n(API + "task/generalTasks")
    b_2<BaseResponse<GetTaskRewardBean>> generalTasks(@a_2 GeneralTasksRequest request);

    /**
     * 获取首页tab 数组
     */
    @n(API + "menu/getMenuInfoList")
    b_2<BaseResponse<MenuInfoBean>> getMenuInfoList(@a_2 MenuInfoListRequest request);
}
