/*
 * Models one question: an int id, the question text, a showVideo flag and a list of OptionsBean
 * answers, each with its text and a success flag.
 */
package com.aldanor.question.bean.response;

import java.util.List;

public class QuestionBean {
    private int id;
    private String question;
    private boolean showVideo;
    /**
     * Null until setOptions runs; nothing here checks how many options have success set, so zero
     * or several may be true.
     */
    private List<OptionsBean> options;

    public int getId() {
        return id;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * Static nested option type, buildable without a QuestionBean.
     */
    public static class OptionsBean {
        private boolean success;
        private String text;

        public String getText() {
            return text;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
