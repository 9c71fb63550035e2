package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CheckSignBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.bean.response.SignBean;
import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.TaskConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

/**
 * Presenter for the task page: the task list, the daily sign-in, task rewards, the watched-video
 * count and the page's ad.
 */
public class TaskPresenter extends TaskConstract.Presenter {

    @Override
    public void getTaskList() {
        Observable<TaskResponse> observable = mModel.getTaskList()
                .compose(RxSchedulers.<BaseResponse<TaskResponse>>io_main())
                .compose(RxHelper.getInstance().<TaskResponse>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<TaskResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getTaskList", message);
            }

            @Override
            protected void _onNext(TaskResponse result) {
                mView.setTaskListInfo(result);
            }
        }));
    }

    @Override
    public void signIn(String type) {
        Observable<SignBean> observable = mModel.signIn(type)
                .compose(RxSchedulers.<BaseResponse<SignBean>>io_main())
                .compose(RxHelper.getInstance().<SignBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<SignBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("signIn", message);
            }

            @Override
            protected void _onNext(SignBean result) {
                mView.setSign(result);
            }
        }));
    }

    @Override
    public void checkSignIn() {
        Observable<CheckSignBean> observable = mModel.checkSignIn()
                .compose(RxSchedulers.<BaseResponse<CheckSignBean>>io_main())
                .compose(RxHelper.getInstance().<CheckSignBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<CheckSignBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("checkSignIn", message);
            }

            @Override
            protected void _onNext(CheckSignBean result) {
                mView.setcheckSignIn(result);
            }
        }));
    }

    @Override
    public void generalTasks(int taskId, int type) {
        Observable<GetTaskRewardBean> observable = mModel.generalTasks(taskId, type)
                .compose(RxSchedulers.<BaseResponse<GetTaskRewardBean>>io_main())
                .compose(RxHelper.getInstance().<GetTaskRewardBean>handleResult(mContext));
        mRxManage.add(observable.subscribe(new RxSubscriber<GetTaskRewardBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("generalTasks", message);
            }

            @Override
            protected void _onNext(GetTaskRewardBean result) {
                mView.setGeneralTasks(result);
            }
        }));
    }

    @Override
    public void watchVideoTimes() {
        Observable<BaseResponse> observable = NetUtil.initObservable(mModel.watchVideoTimes());
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("watchVideoTimes", message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                mView.watchVideoTimes(result);
            }
        }));
    }

    @Override
    public void getAdInfo() {
        // Position 2 with "TaskPage", the task tab's slot.
        Observable<BaseResponse<AdResponse>> observable = NetUtil.initObservable(NetUtil.createApi(ApiService.class).getAdInfo(new AdRequest(2, "TaskPage")));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<AdResponse>>() {
            @Override
            protected void _onError(String message) {
                LogUtil.e("getAdInfo :" + message);
            }

            @Override
            protected void _onNext(BaseResponse<AdResponse> result) {
                if (result.isSuccess()) {
                    mView.setAdInfo(result.getData());
                } else {
                    LogUtil.e("getAdInfo :" + result.getMessage());
                }
            }
        }));
    }
}
