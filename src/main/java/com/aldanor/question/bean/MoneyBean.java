package com.aldanor.question.bean;

/**
 * One amount offered on the withdrawal screen.
 */
public class MoneyBean {
    private String money;

    public MoneyBean(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
