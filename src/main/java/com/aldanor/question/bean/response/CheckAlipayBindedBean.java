/*
 * Reports binding state as three independent booleans plus a tips string, all flags starting
 * false.
 */
package com.aldanor.question.bean.response;

public class CheckAlipayBindedBean {
    private boolean bind;
    private boolean enable;
    /**
     * bindedPhone is kept apart from bind, so one may be true while the other is false.
     */
    private boolean bindedPhone;
    private String tips;//绑定支付宝tips

    public String getTips() {
        return tips;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isBindedPhone() {
        return bindedPhone;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setBindedPhone(boolean bindedPhone) {
        this.bindedPhone = bindedPhone;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
