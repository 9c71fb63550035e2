/*
 * Returns the mine screen's account, user info and menu list requests as raw ApiService
 * Observables, with BaseResponse still wrapped. CommonMineModel, by contrast, applies schedulers
 * and result handling to its account and user info calls. The menu request body is the caller's
 * MenuInfoListRequest passed on unchanged, while the other two calls send an empty BaseRequest.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.MenuInfoListRequest;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.bean.response.UserInfoBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.MineConstract;

import rx.Observable;

public class MineModel implements MineConstract.Model {

    @Override
    public Observable<BaseResponse<AccountBean>> getAccount() {
        return NetUtil.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> getUserInfo() {
        return NetUtil.createApi(ApiService.class).getUserInfo(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<MenuInfoBean>> getMenuList(MenuInfoListRequest menuInfoListRequest) {
        return NetUtil.createApi(ApiService.class).getMenuInfoList(menuInfoListRequest);
    }


}
