/*
 * Sends the settings screen's version check, an empty BaseRequest to ApiService.checkVersion, and
 * returns the Observable as is. The subscriber reads CheckVersionBean from the BaseResponse.
 */
package com.aldanor.question.ui.model;

import com.aldanor.question.bean.BaseRequest;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.response.CheckVersionBean;
import com.aldanor.question.net.ApiService;
import com.aldanor.question.net.NetUtil;
import com.aldanor.question.ui.constract.SettingConstract;

import rx.Observable;

public class SettingModel implements SettingConstract.Model {
    @Override
    public Observable<BaseResponse<CheckVersionBean>> checkVersion() {
        return NetUtil.createApi(ApiService.class).checkVersion(new BaseRequest());
    }
}
