package com.aldanor.question.base.baserx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.ui.activity.login.LoginCommonActivity;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.ToastUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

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
    private <T> Observable<T> createData(final T t) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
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
    public <T> Observable.Transformer<BaseResponse<T>, T> handleResult(final Context context) {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> httpResponseObservable) {
                return httpResponseObservable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> tHttpResponse) {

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
                            return Observable.error(new ServerException(tHttpResponse.message));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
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
