package com.aldanor.question.base.baserx;

import android.content.Context;

import com.cmcm.cmgame.utils.NetworkUtil;
import com.aldanor.question.R;
import com.aldanor.question.base.BaseApplication;
import com.aldanor.question.utils.NetWorkUtils;
import com.aldanor.question.utils.ToastUtil;

import rx.Subscriber;

/**
 * Subscriber基类
 */

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;

    public RxSubscriber(Context context) {
        this.mContext = context;
    }

    public RxSubscriber() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // When offline, a toast is shown before the request starts.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtil.toast(BaseApplication.getAppContext(), "当前网络不可用，请检查网络情况");
            onCompleted();
        }
    }

    /**
     * Receives each emitted value, possibly null.
     */
    protected abstract void _onNext(T t);

    /**
     * Receives a message ready for display, never the raw Throwable.
     */
    protected abstract void _onError(String message);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The connectivity check comes first, so an offline ServerException still shows the
        // no-network text.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            _onError(BaseApplication.getAppContext().getString(R.string.no_net));
        } else if (e instanceof ServerException) {
            _onError(e.getMessage());
        } else {
            // Other errors show as net_error text, a colon, then the exception message.
            _onError(BaseApplication.getAppContext().getString(R.string.net_error) + ":" + e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }
}
