/*
 * Handles a task screen: listing tasks, reporting video views, claiming task rewards and loading
 * the page ad. The model returns raw BaseResponse streams for getTaskList, watchVideoTimes and
 * generalTasks. Each of those subscribers branches on isSuccess, sending the data to mView on
 * success and the server message to requestFail otherwise. getAdInfo calls ApiService through
 * NetUtil and only logs failures. Subscriptions go into mRxManage, and nothing here enforces an
 * order between the calls.
 */
package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AdRequest;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.CommonTaskConstract;
import com.aldanor.question.utils.LogUtil;

import rx.Observable;

public class CommonTaskPresenter extends CommonTaskConstract.Presenter{
    @Override
    public void getTaskList() {
        // The model's stream goes straight to subscribe; the BaseResponse stays wrapped, so the
        // refusal message can be read in _onNext.
        Observable<BaseResponse<CommonTaskBean>> observable = mModel.getTaskList();
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<CommonTaskBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getTaskList",message);
            }

            @Override
            protected void _onNext(BaseResponse<CommonTaskBean> result) {
                if(result.isSuccess()){
                    mView.setTaskListInfo(result.getData());
                }else{
                    mView.requestFail("getTaskList",result.getMessage());
                }
            }
        }));
    }

    @Override
    public void watchVideoTimes(){
        // Unlike getTaskList, this stream is passed through NetUtil.initObservable before
        // subscribing.
        Observable<BaseResponse> observable = NetUtil.initObservable(mModel.watchVideoTimes());
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("watchVideoTimes",message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                // On success the whole BaseResponse, not just its data, is passed to
                // mView.watchVideoTimes after a log line.
                if(result.isSuccess()){
                    LogUtil.e("watchVideoTimes====>>>>成功");
                    mView.watchVideoTimes(result);
                }else{
                    mView.requestFail("watchVideoTimes",result.getMessage());
                }
            }
        }));
    }

    @Override
    public void getAdInfo() {
        // The ad lookup for this screen uses 2 and "TaskPage".
        Observable<BaseResponse<AdResponse>> observable = NetUtil.initObservable(NetUtil.createApi(ApiService.class).getAdInfo(new AdRequest(2,"TaskPage")));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<AdResponse>>() {
            @Override
            protected void _onError(String message) {
                LogUtil.e("getAdInfo :"+message);

            }

            @Override
            protected void _onNext(BaseResponse<AdResponse> result) {
                if (result.isSuccess()){
                    mView.setAdInfo(result.getData());
                }else{
                    LogUtil.e("getAdInfo :"+result.getMessage());
                }
            }
        }));
    }

    @Override
    public void generalTasks(int taskId,int type) {
        // taskId and type are passed on unchanged, with no range check here.
        Observable<BaseResponse<GetTaskRewardBean>> observable = mModel.generalTasks(taskId,type);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<GetTaskRewardBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getTaskList",message);
            }

            @Override
            protected void _onNext(BaseResponse<GetTaskRewardBean> result) {
                // Only a successful claim delivers the GetTaskRewardBean to setGeneralTasks; a
                // refusal goes to requestFail with the server message.
                if(result.isSuccess()){
                    mView.setGeneralTasks(result.getData());
                }else{
                    mView.requestFail("getTaskList",result.getMessage());
                }
            }
        }));
    }
}
