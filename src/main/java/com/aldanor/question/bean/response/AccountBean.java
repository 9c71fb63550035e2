/*
 * Holds a user's account figures as a flat mutable bean: money amounts as doubles, gold counts as
 * ints, and a few strings, each with a plain getter and setter and no derived or checked values.
 */
package com.aldanor.question.bean.response;

public class AccountBean {
    /**
     * Money-like totals use double, so sums of them can pick up binary rounding error; display
     * code may need to round.
     */
    private double balance;
    /**
     * exchangeMall and luckList are plain strings; the bean does not parse or check their content.
     */
    private String exchangeMall;
    private double freezingAmount;
    /**
     * Gold amounts are ints, held apart from the double money fields; nothing here converts one
     * into the other.
     */
    private int goldMoney;
    /**
     * id and userId are separate ints; both default to 0 until set.
     */
    private int id;
    private String luckList;
    private double todaySummary;
    /**
     * totalGoldSummary and totalGoldSummaryStr are set independently, so nothing keeps the text in
     * step with the number.
     */
    private int totalGoldSummary;
    private String totalGoldSummaryStr;
    private double totalIncome;
    private int userId;
    /**
     * withdrawableAmount is stored as given, not computed from balance and freezingAmount, so
     * callers must not assume these figures add up.
     */
    private double withdrawableAmount;
    private int yesterdayGoldSummary;
    private double yesterdaySummary;

    public double getBalance() {
        return balance;
    }

    public String getExchangeMall() {
        return exchangeMall;
    }

    public double getFreezingAmount() {
        return freezingAmount;
    }

    public int getGoldMoney() {
        return goldMoney;
    }

    public int getId() {
        return id;
    }

    public String getLuckList() {
        return luckList;
    }

    public double getTodaySummary() {
        return todaySummary;
    }

    public int getTotalGoldSummary() {
        return totalGoldSummary;
    }

    public String getTotalGoldSummaryStr() {
        return totalGoldSummaryStr;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public int getUserId() {
        return userId;
    }

    public double getWithdrawableAmount() {
        return withdrawableAmount;
    }

    public int getYesterdayGoldSummary() {
        return yesterdayGoldSummary;
    }

    public double getYesterdaySummary() {
        return yesterdaySummary;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setExchangeMall(String exchangeMall) {
        this.exchangeMall = exchangeMall;
    }

    public void setFreezingAmount(double freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public void setGoldMoney(int goldMoney) {
        this.goldMoney = goldMoney;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLuckList(String luckList) {
        this.luckList = luckList;
    }

    public void setTodaySummary(double todaySummary) {
        this.todaySummary = todaySummary;
    }

    public void setTotalGoldSummary(int totalGoldSummary) {
        this.totalGoldSummary = totalGoldSummary;
    }

    public void setTotalGoldSummaryStr(String totalGoldSummaryStr) {
        this.totalGoldSummaryStr = totalGoldSummaryStr;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWithdrawableAmount(double withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }

    public void setYesterdayGoldSummary(int yesterdayGoldSummary) {
        this.yesterdayGoldSummary = yesterdayGoldSummary;
    }

    public void setYesterdaySummary(double yesterdaySummary) {
        this.yesterdaySummary = yesterdaySummary;
    }
}
