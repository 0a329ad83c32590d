// Stand-in for TUIKit TUIChat: general chat settings.
package com.tencent.qcloud.tuikit.tuichat.config;

public class GeneralConfig {
    private boolean enableVideoCall = true;
    private boolean enableVoiceCall = true;
    private boolean enableWelcomeCustomMessage = true;
    private boolean androidPrivateRing;
    private boolean excludedFromUnreadCount;
    private boolean excludedFromLastMessage;

    public boolean isEnableVideoCall() { return enableVideoCall; }

    public void setEnableVideoCall(boolean enable) { this.enableVideoCall = enable; }

    public boolean isEnableVoiceCall() { return enableVoiceCall; }

    public void setEnableVoiceCall(boolean enable) { this.enableVoiceCall = enable; }

    public boolean isEnableWelcomeCustomMessage() { return enableWelcomeCustomMessage; }

    public void setEnableWelcomeCustomMessage(boolean enable) { this.enableWelcomeCustomMessage = enable; }

    public boolean isAndroidPrivateRing() { return androidPrivateRing; }

    public void setAndroidPrivateRing(boolean privateRing) { this.androidPrivateRing = privateRing; }

    public boolean isExcludedFromUnreadCount() { return excludedFromUnreadCount; }

    public void setExcludedFromUnreadCount(boolean excluded) { this.excludedFromUnreadCount = excluded; }

    public boolean isExcludedFromLastMessage() { return excludedFromLastMessage; }

    public void setExcludedFromLastMessage(boolean excluded) { this.excludedFromLastMessage = excluded; }
}
