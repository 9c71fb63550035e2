/*
 * Describes a card's reward result: the reward as text plus an image, int status and type codes,
 * two flags, and a list of prize pool entries held in the nested PrizePoolListBean. Everything is
 * a plain mutable field, and the top-level type and each pool entry's type are separate values
 * that this code never compares.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class CardDetailsInfoBean {
    private boolean enableDouble;
    /**
     * reward is a String here, while each pool entry keeps reward as an int beside a rewardStr
     * text, so the two levels use different shapes.
     */
    private String reward;
    private String rewardImg;
    private int rewardStatus;//奖励状态
    private boolean enableShowVideo;
    private int rewardType;  //奖励类型
    /**
     * Stays null until setPrizePoolList runs; the list reference is stored and returned as is, so
     * changes to it show through the bean.
     */
    private List<PrizePoolListBean> prizePoolList;  //展示奖池列表

    public List<PrizePoolListBean> getPrizePoolList() {
        return prizePoolList;
    }

    public String getReward() {
        return reward;
    }

    public String getRewardImg() {
        return rewardImg;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public int getRewardType() {
        return rewardType;
    }

    public boolean isEnableDouble() {
        return enableDouble;
    }

    public boolean isEnableShowVideo() {
        return enableShowVideo;
    }

    public void setEnableDouble(boolean enableDouble) {
        this.enableDouble = enableDouble;
    }

    public void setEnableShowVideo(boolean enableShowVideo) {
        this.enableShowVideo = enableShowVideo;
    }

    public void setPrizePoolList(List<PrizePoolListBean> prizePoolList) {
        this.prizePoolList = prizePoolList;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRewardImg(String rewardImg) {
        this.rewardImg = rewardImg;
    }

    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * One pool entry; static, so it can be built without an outer instance.
     */
    public static class PrizePoolListBean {
        private boolean enableHighlight;  //是否高亮
        private String img;
        /**
         * int reward and String rewardStr are set separately, and nothing keeps them matching.
         */
        private int reward;
        private String rewardStr;
        private int rewardType;  //奖励类型

        public String getImg() {
            return img;
        }

        public int getReward() {
            return reward;
        }

        public String getRewardStr() {
            return rewardStr;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setEnableHighlight(boolean enableHighlight) {
            this.enableHighlight = enableHighlight;
        }

        public boolean isEnableHighlight() {
            return enableHighlight;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setRewardStr(String rewardStr) {
            this.rewardStr = rewardStr;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }
    }
}
