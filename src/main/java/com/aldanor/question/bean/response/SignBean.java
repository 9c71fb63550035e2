/*
 * Describes sign-in state: a cumulative count, a title, today's money as an int, a today-signed
 * flag and a list of DayBean entries with money, status, title and a today flag.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class SignBean {
    private int signCount;  //累计签到天数
    /**
     * Null until setDay runs; the getter returns the stored list itself, not a copy.
     */
    private List<DayBean> day;
    private String title;
    /**
     * An int here, where CheckSignBean keeps the same-named field as a String, so the two beans
     * are not interchangeable.
     */
    private int todayMoney;
    private boolean todaySignStatus; //默认false，今天未签到  true 今天已签到

    public List<DayBean> getDay() {
        return day;
    }

    public int getSignCount() {
        return signCount;
    }

    public String getTitle() {
        return title;
    }

    public int getTodayMoney() {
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

    public void setTodayMoney(int todayMoney) {
        this.todayMoney = todayMoney;
    }

    public void setTodaySignStatus(boolean todaySignStatus) {
        this.todaySignStatus = todaySignStatus;
    }

    /**
     * A separate class from CheckSignBean.DayBean even though the fields match by name and type,
     * so values must be copied field by field to move between them.
     */
    public static class DayBean {
        private int money;
        private int status; //签到状态
        private String title;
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
