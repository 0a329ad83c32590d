/*
 * Returns the logged-in UserInfo on success, or a message on failure.
 */
package com.gartero.chat.callback;

import com.gartero.chat.entity.UserInfo;

/**
 * 登录
 */
public interface LoginCallback {
    void onSuccess(UserInfo userInfo);

    void onFailure(String msg);
}
