/*
 * Sends the task screen's requests through ApiService: checking and performing sign-in, counting a
 * watched video, listing tasks and claiming a task reward. Every method returns the service
 * Observable unchanged, so unlike CommonTaskModel no call passes through NetUtil.initObservable.
 * The task list comes back as TaskResponse here rather than CommonTaskBean, so the two models
 * cannot replace each other for that list.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.GeneralTasksRequest;
import com.aldanor.question.bean.request.TypeRequest;
import com.aldanor.question.bean.response.CheckSignBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.bean.response.SignBean;
import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.TaskConstract;

import rx.Observable;

public class TaskModel implements TaskConstract.Model {


    @Override
    public Observable<BaseResponse<CheckSignBean>> checkSignIn() {
        return NetUtil.createApi(ApiService.class).checkSignIn(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<SignBean>> signIn(String type) {
        // type is sent as the TypeRequest value, the same request type that
        // WithDrawModel.checkAlipayBinded uses.
        return NetUtil.createApi(ApiService.class).signIn(new TypeRequest(type));
    }

    @Override
    public Observable<BaseResponse> watchVideoTimes() {
        // Same empty-body request as CommonTaskModel.watchVideoTimes, with no typed payload in the
        // result.
        return NetUtil.createApi(ApiService.class).watchVideoTimes(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<TaskResponse>> getTaskList() {
        return NetUtil.createApi(ApiService.class).getTaskList(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<GetTaskRewardBean>> generalTasks(int taskId,int type) {
        // taskId and type fill the two GeneralTasksRequest arguments in that order.
        return NetUtil.createApi(ApiService.class).generalTasks(new GeneralTasksRequest(taskId,type));
    }
}
