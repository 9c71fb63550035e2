/*
 * Pairs a name with a reward listener, both held as plain strings that the constructor sets and
 * each setter replaces independently.
 */
package com.aldanor.question.bean;

public class TopOnListenerBean {

    private String name;
    /**
     * This is a string value, not a listener object.
     */
    private String  rewardListener;

    public TopOnListenerBean(String name,String rewardListener){
        this.name=name;
        this.rewardListener=rewardListener;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getRewardListener() {
        return rewardListener;
    }

    public void setRewardListener(String rewardListener) {
        this.rewardListener = rewardListener;
    }
}
