package com.aldanor.question.base.baserx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;

import e.b_2;
import e.h;
import e.m.o;

public class RxHelper {

    private static RxHelper mInstance;

    private RxHelper() {
    }

    public static RxHelper getInstance() {
        if (null == mInstance) {
            synchronized (RxHelper.class) {
                if (null == mInstance) {
                    mInstance = new RxHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Emits one value and completes; an exception thrown by onNext is passed to onError instead.
     */
    private <T> b_2<T> createData(final T t) {
        return b_2.a(new b_2.j0<T>() {
            @Override
            public void call(h<? super T> subscriber) {
                try {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 对返回结果预处理
     */
    public <T> b_2.m0<BaseResponse<T>, T> handleResult(final Context context) {
        return new b_2.m0<BaseResponse<T>, T>() {
            @Override
            public b_2<T> call(b_2<BaseResponse<T>> httpResponseObservable) {
                return httpResponseObservable.l(new o<BaseResponse<T>, b_2<T>>() {
                    @Override
                    public b_2<T> call(BaseResponse<T> tHttpResponse) {

                        // A successful response with null data still emits null, so receivers must
                        // accept null.
                        if (tHttpResponse.isSuccess()) {
                            if (null != tHttpResponse.data) {
                                return createData(tHttpResponse.data);
                            } else {
                                return createData(null);
                            }
                        } else {
                            // On 403 the stored login is cleared and the login screen opened, but
                            // the error below is still emitted.
                            if (tHttpResponse.code == 403) {
                                ToastUtil.toast(context, "token失效，去登陆");
                                login(context);
                            }
                            // RxSubscriber shows this message as is, with no network-error prefix.
                            return b_2.a(new ServerException(tHttpResponse.message));
                        }
                    }
                }).d(e.r.e_2.c()).a(e.j.d.a_2.a());
            }
        };
    }

    private void login(Context context) {
        // Both keys are removed before the login screen starts, so it sees a logged-out state.
        SharedPreferencesHelper.getInstance(context).removeForKey("token");
        SharedPreferencesHelper.getInstance(context).removeForKey("login");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Tells LoginCommonActivity it was opened by a forced logout.
        bundle.putBoolean("logout", true);
        intent.putExtras(bundle);
        intent.setClass(context, LoginCommonActivity.class);
        context.startActivity(intent);
    }

}
