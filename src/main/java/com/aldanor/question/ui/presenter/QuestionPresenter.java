package com.aldanor.question.ui.presenter;

import com.aldanor.question.base.baserx.RxSubscriber;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.AnswerBean;
import com.aldanor.question.bean.response.QuestionBean;
import com.aldanor.question.bean.response.StaminaBean;
import com.aldanor.question.ui.constract.QuestionPageConstract;

import rx.Observable;

/**
 * Presenter for answering questions. The model's calls already run on io and answer on the main
 * thread, and keep their BaseResponse, so each result is checked here.
 */
public class QuestionPresenter extends QuestionPageConstract.Presenter {

    @Override
    public void getStamina(int type) {
        Observable<BaseResponse<StaminaBean>> observable = mModel.getStamina(type);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<StaminaBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getStamina", message);
            }

            @Override
            protected void _onNext(BaseResponse<StaminaBean> result) {
                if (result.isSuccess()) {
                    mView.setStamina(result.getData());
                } else {
                    mView.requestFail("getStamina", result.getMessage());
                }
            }
        }));
    }

    /**
     * Each question costs one stamina, so the server refuses a question only when none is left.
     */
    @Override
    public void getQuestion() {
        Observable<BaseResponse<QuestionBean>> observable = mModel.getQuestion();
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<QuestionBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getQuestion", message);
            }

            @Override
            protected void _onNext(BaseResponse<QuestionBean> result) {
                if (result.isSuccess()) {
                    mView.setQuestion(result.getData());
                } else {
                    mView.setNoStamina();
                }
            }
        }));
    }

    /**
     * Type 1 answers the question: a wrong option is refused and reaches the view as a failed
     * answer. Types 2 and 3 claim the extra bonus and the doubled reward after a video.
     */
    @Override
    public void getAnswer(int type, int questionId, boolean success) {
        Observable<BaseResponse<AnswerBean>> observable = mModel.getAnswer(type, questionId, success);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<AnswerBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("getAnswer", message);
            }

            @Override
            protected void _onNext(BaseResponse<AnswerBean> result) {
                if (result.isSuccess()) {
                    mView.setAnswerResult(result.getData());
                } else if (type == 1 && !success) {
                    mView.setAnswerFail();
                } else {
                    mView.requestFail("getAnswer", result.getMessage());
                }
            }
        }));
    }

    @Override
    public void finishVideo(int questionType) {
        Observable<BaseResponse> observable = mModel.finishVideo(questionType);
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail("finishVideo", message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                if (!result.isSuccess()) {
                    mView.requestFail("finishVideo", result.getMessage());
                }
            }
        }));
    }
}
