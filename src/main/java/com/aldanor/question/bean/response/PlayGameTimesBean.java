/*
 * Holds a current and a total count as two ints with no check that nowValue stays within
 * totalValue.
 */
package com.aldanor.question.bean.response;

public class PlayGameTimesBean {
    private int nowValue;
    private int totalValue;

    public int getNowValue() {
        return nowValue;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public void setNowValue(int nowValue) {
        this.nowValue = nowValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }
}
