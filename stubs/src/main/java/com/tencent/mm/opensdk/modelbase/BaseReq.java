/*
 * Stand-in for WeChat's open SDK, since WeChat sign-in cannot be had here: a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
