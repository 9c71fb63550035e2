/*
 * Declares task list, task reward and video-count calls plus an ad fetch. Each Presenter method is
 * a void counterpart of a Model method with the same parameters, except getAdInfo, which has none
 * in Model.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CommonTaskBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;

import rx.Observable;

public interface CommonTaskConstract {

    interface Model extends BaseModel {

        /**
         * Same parameters as the Presenter's generalTasks; the View's setGeneralTasks takes the
         * GetTaskRewardBean type.
         */
        Observable<BaseResponse<GetTaskRewardBean>> generalTasks(int taskId, int type);

        Observable<BaseResponse<CommonTaskBean>> getTaskList();

        /**
         * Untyped response; the View's watchVideoTimes receives a whole BaseResponse rather than
         * an unwrapped bean.
         */
        Observable<BaseResponse> watchVideoTimes();
    }

    interface View extends BaseView {

        void setTaskListInfo(CommonTaskBean bean);

        void setGeneralTasks(GetTaskRewardBean bean);

        void watchVideoTimes(BaseResponse response);

        void setAdInfo(AdResponse adResponse);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void generalTasks(int taskId, int type);

        public abstract void getTaskList();

        public abstract void watchVideoTimes();

        public abstract void getAdInfo();
    }
}
