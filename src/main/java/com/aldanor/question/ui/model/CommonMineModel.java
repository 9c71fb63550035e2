/*
 * Feeds the mine screen with the account, the user info and a menu list, prepared in different
 * ways. The account and user info calls are composed with RxSchedulers.io_main() and then
 * RxHelper's handleResult, which turns a BaseResponse<T> stream into a plain T stream, so the
 * caller gets the payload itself. The menu call only passes through NetUtil.initObservable and
 * still yields BaseResponse.
 */
package com.aldanor.question.ui.model;

import android.content.Context;

import com.aldanor.question.base.baserx.RxHelper;
import com.aldanor.question.base.baserx.RxSchedulers;
import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.MenuInfoListRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.UserInfoBean;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.CommonMineConstract;

import rx.Observable;

public class CommonMineModel implements CommonMineConstract.Model {

    @Override
    public Observable<AccountBean> getAccount(Context context) {
        return NetUtil.getQuestionSevice().getAccount(new BaseRequest()).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance().handleResult(context));
    }

    @Override
    public Observable<UserInfoBean> getUserInfo(Context context) {
        // Uses getApiSevice, not getQuestionSevice as getAccount does, so the two calls go through
        // different service objects.
        return NetUtil.getApiSevice().getUserInfo(new BaseRequest()).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance().handleResult(context));
    }

    @Override
    public Observable<BaseResponse<MenuInfoBean>> getMenuInfoList(MenuInfoListRequest menuInfoListRequest) {
        return NetUtil.initObservable(NetUtil.getQuestionSevice().getMenuInfoList(menuInfoListRequest));
    }


}
