/*
 * Gathers the login inputs into one mutable request extending BaseRequest: an int ident plus seven
 * strings, each read and written by a plain getter and setter pair with no validation or
 * cross-field checks.
 */
package com.aldanor.question.bean.request;

import com.aldanor.question.bean.BaseRequest;

public class LoginRequest extends BaseRequest {

    /**
     * Defaults to 0 when setIdent is never called, so a zero here cannot be told apart from an
     * unset value.
     */
    private int ident;
    /**
     * The string fields start as null and stay null unless their setter runs; the class never
     * fills them itself.
     */
    private String avatar;
    private String operator;
    private String nickname;
    private String opToken;
    private String smsCode;
    private String token;
    private String uniqueID;

    public String getAvatar() {
        return avatar;
    }

    public int getIdent() {
        return ident;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getToken() {
        return token;
    }
    public String getUniqueID() {
        return uniqueID;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
