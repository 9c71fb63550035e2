/*
 * Declares task list, sign-in, sign-in check, task reward, video-count and ad calls. Each
 * Presenter method except getAdInfo has a Model method with the same name and parameters, and each
 * typed response's bean has a matching View setter, while watchVideoTimes instead hands the View a
 * whole BaseResponse.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AdResponse;
import com.aldanor.question.bean.response.CheckSignBean;
import com.aldanor.question.bean.response.GetTaskRewardBean;
import com.aldanor.question.bean.response.SignBean;
import com.aldanor.question.bean.response.TaskResponse;

import rx.Observable;

public interface TaskConstract {

    interface Model extends BaseModel {

        Observable<BaseResponse<TaskResponse>> getTaskList();

        /**
         * The type arrives as a String, and its value is set by the caller.
         */
        Observable<BaseResponse<SignBean>> signIn(String type);

        /**
         * Takes no parameters; setcheckSignIn takes the CheckSignBean type it carries.
         */
        Observable<BaseResponse<CheckSignBean>> checkSignIn();

        Observable<BaseResponse<GetTaskRewardBean>> generalTasks(int taskId, int type);

        /**
         * Untyped response; the View's watchVideoTimes takes a whole BaseResponse.
         */
        Observable<BaseResponse> watchVideoTimes();
    }

    interface View extends BaseView {

        void setTaskListInfo(TaskResponse taskList);

        void setSign(SignBean signBean);

        void setcheckSignIn(CheckSignBean checkSignIn);

        void setGeneralTasks(GetTaskRewardBean bean);

        void watchVideoTimes(BaseResponse response);

        void setAdInfo(AdResponse adResponse);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTaskList();

        /**
         * Same String parameter as the Model's signIn.
         */
        public abstract void signIn(String type);

        public abstract void checkSignIn();

        public abstract void generalTasks(int taskId, int type);

        public abstract void watchVideoTimes();

        /**
         * Has no Model counterpart; setAdInfo takes its AdResponse type.
         */
        public abstract void getAdInfo();
    }
}
