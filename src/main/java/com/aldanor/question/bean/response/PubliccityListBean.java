/*
 * Holds a jump URL and a list of PublicityListBean entries of head image, nickname and double
 * money.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class PubliccityListBean {
    private String jumpUrl;
    /**
     * Null until setPublicityList runs; the getter returns the stored list itself.
     */
    private List<PublicityListBean> publicityList;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<PublicityListBean> getPublicityList() {
        return publicityList;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPublicityList(List<PublicityListBean> publicityList) {
        this.publicityList = publicityList;
    }

    /**
     * Static nested entry, so it can be built without the outer bean.
     */
    public static class PublicityListBean {
        private String headImg;
        /**
         * money is a double, as in AccountBean, so printed values may need rounding, e.g. 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double money;
        private String nickName;

        public String getHeadImg() {
            return headImg;
        }

        public double getMoney() {
            return money;
        }

        public String getNickName() {
            return nickName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
