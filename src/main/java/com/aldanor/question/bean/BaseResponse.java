package com.aldanor.question.bean;

/**
 * The envelope of every answer: code 0 is success, message explains a failure, data is the
 * payload.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
