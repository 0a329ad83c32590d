/*
 * Two no-argument hooks after a failed payment: retry input, or recover password.
 */
package com.gartero.chat.callback;

public interface PayFailedCallback {
    /**
     * 重输
     */
    void onRetry();

    /**
     * 找回密码
     */
    void onFindPassword();
}
