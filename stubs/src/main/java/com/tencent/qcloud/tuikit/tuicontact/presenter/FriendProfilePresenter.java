// Stand-in for TUIKit TUIContact: friend profile actions.
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class FriendProfilePresenter {
    /** Pins or unpins the one-to-one conversation with userId. */
    public void setConversationTop(String userId, boolean isTop) {
        V2TIMManager.getConversationManager().pinConversation("c2c_" + userId, isTop, new V2TIMCallback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onError(int code, String desc) { }
        });
    }
}
