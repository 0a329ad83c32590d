// Stand-in for the Tencent IM SDK: events of the SDK's own login (kicked offline, signature expired).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() { }

    public void onUserSigExpired() { }
}
