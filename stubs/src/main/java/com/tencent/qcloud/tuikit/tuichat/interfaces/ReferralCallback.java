// Stand-in for TUIKit TUIChat: the input panel's referral entry.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface ReferralCallback {
    void onReferralClick();
}
