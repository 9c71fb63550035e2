package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * Claims a scratched card's reward: 1 the normal reward, 2 the doubled one.
 */
public class RewardTypeBean extends BaseRequest {
    private int rewardType;

    public RewardTypeBean(int rewardType) {
        this.rewardType = rewardType;
    }
}
