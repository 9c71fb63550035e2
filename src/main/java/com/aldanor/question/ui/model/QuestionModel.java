/*
 * Wraps the question page's requests to QuestionSevice: fetching a question, submitting an answer,
 * reading stamina and reporting a finished video. Each call passes through NetUtil.initObservable
 * and comes back with its BaseResponse wrapper intact. getStamina and finishVideo build the same
 * QuestionTypeRequest bodies as QuestionHomeModel, so both screens send identical requests for
 * them.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AnswerTypeRequest;
import com.aldanor.question.bean.request.QuestionTypeRequest;
import com.aldanor.question.bean.response.AnswerBean;
import com.aldanor.question.bean.response.QuestionBean;
import com.aldanor.question.bean.response.StaminaBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.net.QuestionSevice;
import com.aldanor.question.ui.constract.QuestionPageConstract;

import rx.Observable;

public class QuestionModel implements QuestionPageConstract.Model {


    @Override
    public Observable<BaseResponse<AnswerBean>> getAnswer(int type, int questionId, boolean success) {
        // The three values fill one AnswerTypeRequest in argument order. success is sent as
        // given.
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).getAnswer(new AnswerTypeRequest(type,questionId,success)));
    }

    @Override
    public Observable<BaseResponse<QuestionBean>> getQuestion() {
        // Unlike the other three calls here, getQuestion sends no request body.
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).getQuestion());
    }

    @Override
    public Observable<BaseResponse<StaminaBean>> getStamina(int questionType) {
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).getStamina(new QuestionTypeRequest(questionType)));
    }

    @Override
    public Observable<BaseResponse> finishVideo(int questionType) {
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).finishVideo(new QuestionTypeRequest(questionType)));
    }


}
