// Stand-in for the Tencent IM SDK: offline push settings (there is no push service in this process).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() { }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        IMStore.ok(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        IMStore.ok(callback);
    }
}
