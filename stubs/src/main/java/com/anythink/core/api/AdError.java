/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: the error handed to a listener
 * when an ad cannot be loaded or shown. It holds a code and a message.
 */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** Describes the error; despite the name it prints nothing and returns the text. */
    public String printStackTrace() {
        return "code[" + code + "] desc[" + desc + "]";
    }

    @Override
    public String toString() {
        return printStackTrace();
    }
}
