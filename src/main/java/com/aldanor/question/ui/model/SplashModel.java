/*
 * Provides the splash screen's startup requests: a fixed menu list query, a device registration
 * and an app activation report. Only the menu query uses QuestionSevice; the other two use
 * ApiService. None of the three applies schedulers or unwrapping here.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.AppActiveRequest;
import com.aldanor.question.bean.request.MenuInfoListRequest;
import com.aldanor.question.bean.response.MenuInfoBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.SplashConstract;

import rx.Observable;

public class SplashModel implements SplashConstract.Model {

    @Override
    public Observable<BaseResponse<MenuInfoBean>> getMenuInfoList() {
        // The menu query always uses the fixed values "WholePage" and "0", so callers cannot
        // choose which menu is fetched.
        return NetUtil.getQuestionSevice().getMenuInfoList(new MenuInfoListRequest("WholePage","0"));
    }

    @Override
    public Observable<BaseResponse> deviceRegister() {
        return NetUtil.createApi(ApiService.class).deviceRegister(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse> appActive(AppActiveRequest request) {
        return NetUtil.createApi(ApiService.class).appActive(request);
    }


}
