package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * The answer to a question: the reward type asked for, the question and whether the chosen option
 * was right.
 */
public class AnswerTypeRequest extends BaseRequest {
    private int type;
    private int questionId;
    private boolean success;

    public AnswerTypeRequest(int type, int questionId, boolean success) {
        this.type = type;
        this.questionId = questionId;
        this.success = success;
    }
}
