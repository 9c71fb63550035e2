/*
 * Issues the task screen's requests: counting a watched video, listing tasks and claiming a task
 * reward. The list and claim calls use QuestionSevice and pass through NetUtil.initObservable.
 * watchVideoTimes uses ApiService and returns the service Observable directly, so one model hands
 * callers differently prepared streams.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.GeneralTasksRequest;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.net.QuestionSevice;
import com.aldanor.question.ui.constract.CommonTaskConstract;

import rx.Observable;

public class CommonTaskModel implements CommonTaskConstract.Model {

    @Override
    public Observable<BaseResponse> watchVideoTimes() {
        // Sent with an empty BaseRequest body, and the result carries no typed payload.
        return NetUtil.createApi(ApiService.class).watchVideoTimes(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<CommonTaskBean>> getTaskList() {
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).getTaskList(new BaseRequest()));
    }

    @Override
    public Observable<BaseResponse<GetTaskRewardBean>> generalTasks(int taskId,int type) {
        // taskId and type reach GeneralTasksRequest in that order.
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).generalTasks(new GeneralTasksRequest(taskId,type)));
    }
}
