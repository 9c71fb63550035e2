/*
 * Holds a version-check answer that is read only through getters. Nothing in this class sets the
 * fields, so an unfilled bean reports type 0 and null strings.
 */
package com.aldanor.question.bean.response;

/**
 * type 0 no update, 1 an update offered, 2 an update required.
 */
public class CheckVersionBean {
    private int type;
    private int versionCode;
    private String description;
    private String url;

    public int getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
