// Stands in for Umeng share SHARE_MEDIA (the target platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信"), QQ("QQ"), ALIPAY("支付宝");

    private final String appName;

    SHARE_MEDIA(String appName) {
        this.appName = appName;
    }

    /** The name of the app this platform needs on the device. */
    public String getAppName() {
        return appName;
    }
}
