package com.aldanor.question.base.baserx;

import com.aldanor.question.bean.BaseResponse;

/**
 * Carries the server message of an unsuccessful response to subscribers.
 */
public class ServerException extends RuntimeException {
    public ServerException(String detailMessage) {
        super(detailMessage);
    }

    public <T> ServerException(BaseResponse<T> tHttpResponse) {

    }
}
