/*
 * Lays out tasks in three levels: CommonTaskBean holds a head image, a nickname and a list of
 * TaskBean groups; each TaskBean has a name, a progress string and a list of TasksBean items; each
 * TasksBean is one task with text, counters, reward fields and flags. All levels are mutable beans
 * whose lists are stored and returned by reference, and no level computes anything from another.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class CommonTaskBean {
    private String headImg;
    private String nickName;
    /**
     * Null until setTask runs, so code walking the groups must handle a missing list as well as an
     * empty one.
     */
    private List<TaskBean> task;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    /**
     * Static nested group; it can be created on its own, without a CommonTaskBean.
     */
    public static class TaskBean {

        private String name;
        /**
         * Progress is free text set directly, not derived from the nowValue and totalValue of the
         * items in tasks.
         */
        private String taskProgress;
        /**
         * Same reference rules as task above: null by default, stored and returned without
         * copying.
         */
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
         * Static nested item two levels deep, referenced from outside as
         * CommonTaskBean.TaskBean.TasksBean.
         */
        public static class TasksBean {

            /**
             * action is a string the bean only stores; what it triggers is up to the code reading
             * it.
             */
            private String action;
            private String btnDesc;
            private boolean enableTake;
            private int id;
            private String img;
            /**
             * nowValue and totalValue are separate ints with no bound check, so nowValue may
             * exceed totalValue or either may be negative; a ratio like 3 of 5 gives 60 percent
             * only if the reader divides in floating point, since 3 / 5 in int math is 0.
             */
            private int nowValue;
            private String rewardDesc;
            /**
             * rewardLimit and rewardType are raw ints stored as given.
             */
            private int rewardLimit;
            private int rewardType;
            /**
             * schedule, enableTake, supportKeyboard and taskStatus are independent flags, all
             * false until set.
             */
            private boolean schedule;
            private boolean supportKeyboard;
            private String taskDesc;
            private String taskName;
            private boolean taskStatus;
            private int totalValue;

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
