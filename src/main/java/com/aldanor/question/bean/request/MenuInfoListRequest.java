/*
 * Names the page whose menus are wanted, plus a status. Build it whole with the two-argument
 * constructor, or empty and then filled with the setters; a field never set stays null.
 */
package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

/**
 * Asks for the menus of one page.
 */
public class MenuInfoListRequest extends BaseRequest {
    private String pageName;
    private String status;

    public MenuInfoListRequest() {
    }

    public MenuInfoListRequest(String pageName, String status) {
        this.pageName = pageName;
        this.status = status;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
