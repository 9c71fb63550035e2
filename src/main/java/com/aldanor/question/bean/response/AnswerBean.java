/*
 * Carries an answer's outcome: an extra-bonus flag and a money amount as a double, both defaulting
 * to false and 0.0.
 */
package com.aldanor.question.bean.response;

public class AnswerBean {

    private boolean extraBonus;  //是否获得额外奖励
    private double money;

    public double getMoney() {
        return money;
    }

    public boolean isExtraBonus() {
        return extraBonus;
    }


    public void setExtraBonus(boolean extraBonus) {
        this.extraBonus = extraBonus;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
