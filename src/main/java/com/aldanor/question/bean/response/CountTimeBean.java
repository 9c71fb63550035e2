/*
 * Holds a countdown, a refresh count and a list of TimeListBean rows, each with a finished count,
 * a next-refresh value, a remaining count and a show-time string.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class CountTimeBean {
    /**
     * countdown is a bare int with no unit recorded here, so readers must agree on the unit.
     */
    private int countdown;
    private int refreshCount;
    /**
     * Null until set, and returned as the same list object.
     */
    private List<TimeListBean> timeList;

    public int getCountdown() {
        return countdown;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public static class TimeListBean {
        /**
         * finished is an int, not a boolean, so it can carry any count or code the sender puts in
         * it.
         */
        private int finished;
        private int nextRefresh;//下一轮答题时间
        private int showCount;//本轮剩余答题数量
        private String showTime;

        public int getFinished() {
            return finished;
        }

        public int getNextRefresh() {
            return nextRefresh;
        }

        public int getShowCount() {
            return showCount;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public void setNextRefresh(int nextRefresh) {
            this.nextRefresh = nextRefresh;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
