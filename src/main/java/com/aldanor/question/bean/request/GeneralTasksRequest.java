package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * Claims a task's reward: type 1 the normal reward, type 2 the doubled one after a video.
 */
public class GeneralTasksRequest extends BaseRequest {
    private int taskId;
    private int type;

    public GeneralTasksRequest(int taskId, int type) {
        this.taskId = taskId;
        this.type = type;
    }
}
