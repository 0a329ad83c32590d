// Stands in for WeChat OpenSDK BaseReq (a request sent to the WeChat app).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
