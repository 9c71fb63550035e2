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

import e.b_2;

/**
 * Unlike CommonMineModel, these calls return the BaseResponse wrapper with no scheduler or result
 * handling.
 */
public class MineModel implements MineConstract.Model {

    @Override
    public b_2<BaseResponse<AccountBean>> getAccount() {
        return NetUtil.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public b_2<BaseResponse<UserInfoBean>> getUserInfo() {
        return NetUtil.createApi(ApiService.class).getUserInfo(new BaseRequest());
    }

    @Override
    public b_2<BaseResponse<MenuInfoBean>> getMenuList(MenuInfoListRequest menuInfoListRequest) {
        // The caller's MenuInfoListRequest is forwarded unchanged.
        return NetUtil.createApi(ApiService.class).getMenuInfoList(menuInfoListRequest);
    }


}
