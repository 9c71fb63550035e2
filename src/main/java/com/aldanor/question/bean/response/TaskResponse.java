/*
 * Describes the task screen reply as a three-level tree. The top object carries the user's head
 * image, nickname and sign status plus a list of task groups. Each group carries a name, a
 * progress string and a list of task entries, and each entry carries the display and reward data
 * for one task. Every level only holds fields: nothing is computed, validated or copied, so
 * getters hand back the exact list objects that were set. Fields never set stay null for strings
 * and lists, 0 for ints and false for booleans.
 */
package com.aldanor.question.bean.response;

import java.util.List;

/**
 * 描述：任务列表 的列表
 */

public class TaskResponse {

    private String headImg;
    private String nickName;
    /**
     * Raw int code with no named constants or range check in this class, so any integer is stored
     * as given.
     */
    private int signStatus;
    /**
     * Holds the list reference passed to setTask, or null when none was set, so callers iterating
     * it should guard against null.
     */
    private List<TaskBean> task;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    public static class TaskBean {

        private String name;//任务分类的名称
        /**
         * Progress arrives as a ready-made string and is not derived from the entries' nowValue
         * and totalValue.
         */
        private String taskProgress;//任务的进度
        private List<TasksBean> tasks;

        public String getName() {
            return name;
        }

        public String getTaskProgress() {
            return taskProgress;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTaskProgress(String taskProgress) {
            this.taskProgress = taskProgress;
        }

        public void setTasks(List<TasksBean> tasks) {
            this.tasks = tasks;
        }

        /**
         * One task entry. Progress is kept as the pair nowValue and totalValue, so a bar showing 3
         * of 10 reads nowValue 3 and totalValue 10. No ratio is computed here, and a totalValue of
         * 0 is stored without complaint.
         */
        public static class TasksBean {
            private String action;//任务按钮的动作
            private String btnDesc;//按钮描述
            private boolean enableTake;//领取蓝色按钮
            private int id;
            private String img;//任务的图标
            private int nowValue;//任务的当前的进度
            private String rewardDesc;//任务图标下面的奖励描述
            /**
             * rewardLimit and rewardType are raw ints with no constants or checks in this class.
             */
            private int rewardLimit;
            private int rewardType;
            private boolean schedule;//是否启用进度条
            private boolean supportKeyboard;
            private String taskDesc;//任务描述
            private String taskName;//任务的名称
            private boolean taskStatus;//任务完成领取的状态
            private int totalValue;//任务的进度最大值

            public String getAction() {
                return action;
            }

            public String getBtnDesc() {
                return btnDesc;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getNowValue() {
                return nowValue;
            }

            public String getRewardDesc() {
                return rewardDesc;
            }

            public int getRewardLimit() {
                return rewardLimit;
            }

            public int getRewardType() {
                return rewardType;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public String getTaskName() {
                return taskName;
            }

            public int getTotalValue() {
                return totalValue;
            }

            /**
             * Boolean fields use is-prefixed getters while setters keep the set prefix, so
             * isEnableTake and setEnableTake both act on enableTake.
             */
            public boolean isEnableTake() {
                return enableTake;
            }

            public boolean isSchedule() {
                return schedule;
            }

            public boolean isSupportKeyboard() {
                return supportKeyboard;
            }

            public boolean isTaskStatus() {
                return taskStatus;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setBtnDesc(String btnDesc) {
                this.btnDesc = btnDesc;
            }

            public void setEnableTake(boolean enableTake) {
                this.enableTake = enableTake;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setNowValue(int nowValue) {
                this.nowValue = nowValue;
            }

            public void setRewardDesc(String rewardDesc) {
                this.rewardDesc = rewardDesc;
            }

            public void setRewardLimit(int rewardLimit) {
                this.rewardLimit = rewardLimit;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }

            public void setSchedule(boolean schedule) {
                this.schedule = schedule;
            }

            public void setSupportKeyboard(boolean supportKeyboard) {
                this.supportKeyboard = supportKeyboard;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTaskStatus(boolean taskStatus) {
                this.taskStatus = taskStatus;
            }

            public void setTotalValue(int totalValue) {
                this.totalValue = totalValue;
            }
        }
    }
}
