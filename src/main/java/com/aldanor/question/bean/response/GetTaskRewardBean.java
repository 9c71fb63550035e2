package com.aldanor.question.bean.response;

/**
 * The reward a claim gave: type 1 money, type 2 gold.
 */
public class GetTaskRewardBean {
    private String money;
    private int type;

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }
}
