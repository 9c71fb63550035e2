/*
 * Mutable request extending BaseRequest that pairs a name with an int position type, set through
 * the constructor or the setters.
 */
package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

public class NiceAdverOrderRequest extends BaseRequest {

    private String name;
    private int positionType;

    public NiceAdverOrderRequest() {
    }

    /**
     * Parameter order is position type first, then name, the reverse of the field order.
     */
    public NiceAdverOrderRequest(int positionType, String name) {
        this.positionType = positionType;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }
}
