/*
 * Mutable withdrawal request extending BaseRequest with an int cash method code, an int id and an
 * amount.
 */
package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

public class WithDrawRequest extends BaseRequest {

    private int cashMethod;
    private int id;
    /**
     * Kept as a String, so its format and any parsing are left to the code that sets or reads it.
     */
    private String transactionAmount;

    public int getCashMethod() {
        return cashMethod;
    }

    public int getId() {
        return id;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setCashMethod(int cashMethod) {
        this.cashMethod = cashMethod;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
