package com.aldanor.question.base.basemvp;

/**
 * des:mvp v层基类接口
 */

public interface BaseView {
    /**
     * Reports a failed request, passing both message and code as strings.
     */
    void requestFail(String errorMessage,String errorCode);
}
