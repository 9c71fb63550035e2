/*
 * Holds a screen's view, model and context for a presenter; setVM is called from initPresenter,
 * and onDestroy cancels every subscription added to mRxManage.
 */
package com.aldanor.question.base.basemvp;

import android.content.Context;

import com.aldanor.question.base.baserx.RxManager;

/**
 * des:基类presenter
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
