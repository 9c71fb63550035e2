/*
 * Describes sign-in state: a cumulative count, a title, today's reward as text, a today status
 * flag, and a list of DayBean entries, each with money, title, status and a today flag.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class CheckSignBean {
    /**
     * signCount is stored apart from the day list, so it need not match how many entries are
     * marked signed.
     */
    private int signCount;  //累计签到
    private List<DayBean> day;  //签到的天数list
    private String title;
    /**
     * Unlike SignBean, which keeps today's money as an int, this field is a String.
     */
    private String todayMoney;  //今天签到得到的金币
    private boolean todaySignStatus;  //今天是否已签到

    public List<DayBean> getDay() {
        return day;
    }

    public int getSignCount() {
        return signCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public boolean isTodaySignStatus() {
        return todaySignStatus;
    }

    public void setDay(List<DayBean> day) {
        this.day = day;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public void setTodaySignStatus(boolean todaySignStatus) {
        this.todaySignStatus = todaySignStatus;
    }

    /**
     * Static nested entry; todaySign is per entry, while todaySignStatus above is one flag for the
     * whole bean, and neither is set from the other.
     */
    public static class DayBean {
        private int money; //金币数量
        private String title;
        private int status; //签到状态
        private boolean todaySign;

        public int getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public boolean isTodaySign() {
            return todaySign;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTodaySign(boolean todaySign) {
            this.todaySign = todaySign;
        }
    }
}
