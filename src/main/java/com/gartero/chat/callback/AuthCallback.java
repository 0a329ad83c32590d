/*
 * Passes an auth code and two page URLs, on either the info or the error path.
 */
package com.gartero.chat.callback;

/**
 * 验证回调
 */

public interface AuthCallback {
    void onAuthInfo(int authCode, String minutePageUrl, String nextPageUrl);

    void onAuthError(int authCode, String minutePageUrl, String nextPageUrl);
}
