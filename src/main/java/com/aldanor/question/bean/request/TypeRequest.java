package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * A request that carries only a type, as text.
 */
public class TypeRequest extends BaseRequest {
    private String type;

    public TypeRequest(String type) {
        this.type = type;
    }
}
