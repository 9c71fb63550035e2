package com.aldanor.question.base.basemvp;

/**
 * des:mvp v层基类接口
 */

public interface BaseView {
    /**
     * Reports a failed request: the name of the call that failed, then the message to show.
     */
    void requestFail(String apiName,String message);
}
