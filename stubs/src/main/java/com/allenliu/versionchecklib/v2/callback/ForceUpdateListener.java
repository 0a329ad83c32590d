// Stands in for CheckVersionLib v2 ForceUpdateListener: told when a forced update is cancelled.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
