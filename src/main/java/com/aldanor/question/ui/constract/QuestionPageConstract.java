/*
 * Declares stamina, question, answer and video-completion calls, with each Presenter method taking
 * the same parameters as its Model counterpart and returning nothing.
 */
package com.aldanor.question.ui.constract;

import com.aldanor.question.base.basemvp.BaseModel;
import com.aldanor.question.base.basemvp.BasePresenter;
import com.aldanor.question.base.basemvp.BaseView;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AnswerBean;
import com.aldanor.question.bean.response.QuestionBean;
import com.aldanor.question.bean.response.StaminaBean;

import rx.Observable;

public interface QuestionPageConstract {

    interface Model extends BaseModel {

        /**
         * The View's setStamina takes the StaminaBean type this response wraps.
         */
        Observable<BaseResponse<StaminaBean>> getStamina(int questionType);

        Observable<BaseResponse<QuestionBean>> getQuestion();

        /**
         * The Presenter's getAnswer has the same three parameters.
         */
        Observable<BaseResponse<AnswerBean>> getAnswer(int type, int questionId, boolean success);

        /**
         * Returns an untyped BaseResponse; none of the View setters takes its payload.
         */
        Observable<BaseResponse> finishVideo(int questionType);
    }

    interface View extends BaseView {

        void setStamina(StaminaBean staminaBean);

        void setQuestion(QuestionBean questionBean);

        void setAnswerResult(AnswerBean answerBean);

        /**
         * setAnswerFail and setNoStamina carry no data, so the View learns only that the case
         * occurred.
         */
        void setAnswerFail();

        void setNoStamina();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getStamina(int type);

        public abstract void getQuestion();

        public abstract void getAnswer(int type, int questionId, boolean success);

        public abstract void finishVideo(int questionType);
    }
}
