/*
 * Models a card list: a cardSize count and a list of HomeListBean entries, each a mutable record
 * of tag, type codes, reward, links, time text and sort number. cardSize is its own field, so it
 * need not equal the list's size.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class CardListBean {

    private int cardSize;
    /**
     * Null until set; the getter hands back the stored list reference, so edits to it alter the
     * bean's contents.
     */
    private List<HomeListBean> homeList;

    public int getCardSize() {
        return cardSize;
    }

    public List<HomeListBean> getHomeList() {
        return homeList;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    public void setHomeList(List<HomeListBean> homeList) {
        this.homeList = homeList;
    }

    /**
     * Static nested entry type, so entries can be made without a CardListBean.
     */
    public static class HomeListBean {

        private String cardTag;
        /**
         * cardType and type are two separate int codes with no link enforced between them.
         */
        private int cardType;
        private int id;
        private String imgUrl;
        private String jumpUrl;
        private int reward;
        private int rewardType;
        /**
         * The only field here with an explicit default: showFigner starts true, while the rest
         * start at 0 or null until their setters run.
         */
        private boolean showFigner = true;
        private String showTime;
        /**
         * sortNo is only stored; this class does not sort homeList by it.
         */
        private int sortNo;
        private int type;

        public String getCardTag() {
            return cardTag;
        }

        public int getCardType() {
            return cardType;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getReward() {
            return reward;
        }

        public int getRewardType() {
            return rewardType;
        }

        public boolean isShowFigner() {
            return showFigner;
        }

        public String getShowTime() {
            return showTime;
        }

        public int getSortNo() {
            return sortNo;
        }

        public int getType() {
            return type;
        }

        public void setCardTag(String cardTag) {
            this.cardTag = cardTag;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setShowFigner(boolean showFigner) {
            this.showFigner = showFigner;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
