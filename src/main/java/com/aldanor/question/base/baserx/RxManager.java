/*
 * Gathers one presenter's Rx subscriptions in a single CompositeSubscription so they can be
 * cancelled together when the screen ends.
 */
package com.aldanor.question.base.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 用于管理单个presenter的RxBus的事件和Rxjava相关代码的生命周期处理
 */
public class RxManager {
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 单纯的Observables 和 Subscribers管理
     */
    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * 单个presenter生命周期结束，取消订阅
     */
    public void clear() {
        // clear unsubscribes the held subscriptions but keeps the composite usable, so add still
        // works afterwards.
        mCompositeSubscription.clear();
    }
}
