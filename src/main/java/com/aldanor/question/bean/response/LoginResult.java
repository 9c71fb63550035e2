package com.aldanor.question.bean.response;

/**
 * A login's session: its token, the user number and whether the new-user red envelope waits.
 */
public class LoginResult {
    private String token;
    private String userNo;
    private boolean redEnvelopes;

    public String getToken() {
        return token;
    }

    public String getUserNo() {
        return userNo;
    }

    public boolean isRedEnvelopes() {
        return redEnvelopes;
    }
}
