/*
 * Carries an ad position type code and a name in a mutable request object extending BaseRequest,
 * with no checks on either value.
 */
package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

public class AdRequest extends BaseRequest {

    private int adPositionType;
    private String name;

    /**
     * No-argument form leaves adPositionType at 0 and name null until the setters run.
     */
    public AdRequest() {
    }

    public AdRequest(int adPositionType, String name) {
        this.adPositionType = adPositionType;
        this.name = name;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getName() {
        return name;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
