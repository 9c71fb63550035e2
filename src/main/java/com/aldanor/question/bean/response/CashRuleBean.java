/*
 * Holds cash-out rules as two text strings, complete and simple, plus a list of MoneyBean options,
 * each with an int id, an amount string and a tips string.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class CashRuleBean {

    private String completeRule;
    private String simpleRule;
    /**
     * Null until setMoney runs; the getter returns the same list object that was set.
     */
    private List<MoneyBean> money;

    public String getCompleteRule() {
        return completeRule;
    }

    public List<MoneyBean> getMoney() {
        return money;
    }

    public String getSimpleRule() {
        return simpleRule;
    }

    public void setCompleteRule(String completeRule) {
        this.completeRule = completeRule;
    }

    public void setMoney(List<MoneyBean> money) {
        this.money = money;
    }

    public void setSimpleRule(String simpleRule) {
        this.simpleRule = simpleRule;
    }

    public static class MoneyBean {

        private int id;
        /**
         * The amount is text, not a number, so any arithmetic needs parsing first.
         */
        private String money;
        private String tips;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getTips() {
            return tips;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
