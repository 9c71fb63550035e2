package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * Names one record by its id.
 */
public class IDRequest extends BaseRequest {
    private int id;

    public IDRequest(int id) {
        this.id = id;
    }
}
