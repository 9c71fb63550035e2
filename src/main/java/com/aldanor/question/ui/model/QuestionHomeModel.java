/*
 * Supplies the question home screen with the account, the stamina for a question type, and the
 * report of a finished video for that type. getAccount applies io_main scheduling and RxHelper
 * result handling, so the caller gets the AccountBean itself. The two QuestionSevice calls pass
 * through NetUtil.initObservable and keep their BaseResponse wrapper.
 */
package com.aldanor.question.ui.model;

import android.content.Context;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.QuestionTypeRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.StaminaBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.net.QuestionSevice;
import com.aldanor.question.ui.constract.QuestionHomeConstract;

import rx.Observable;

public class QuestionHomeModel implements QuestionHomeConstract.Model{

    @Override
    public Observable<AccountBean> getAccount(Context context) {
        return NetUtil.getQuestionSevice().getAccount(new BaseRequest()).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance().handleResult(context));
    }

    @Override
    public Observable<BaseResponse<StaminaBean>> getStamina(int questionType) {
        // questionType goes into a QuestionTypeRequest, and finishVideo below builds the same body
        // for the same type.
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).getStamina(new QuestionTypeRequest(questionType)));
    }

    @Override
    public Observable<BaseResponse> finishVideo(int questionType) {
        return NetUtil.initObservable(NetUtil.createApi(QuestionSevice.class).finishVideo(new QuestionTypeRequest(questionType)));
    }
}
