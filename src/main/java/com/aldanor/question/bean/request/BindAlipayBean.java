package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * The Alipay account a user binds for withdrawals.
 */
public class BindAlipayBean extends BaseRequest {
    private String account;
    private String name;

    public BindAlipayBean(String account, String name) {
        this.account = account;
        this.name = name;
    }
}
