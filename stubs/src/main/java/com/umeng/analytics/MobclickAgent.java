// Stands in for Umeng analytics MobclickAgent: account events are accepted and go nowhere.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
