/*
 * PayFailedCallback whose retry and find-password hooks do nothing.
 */
package com.gartero.chat.activity.pay

import com.gartero.chat.callback.PayFailedCallback

class NoOpPayFailedCallback : PayFailedCallback {
    override fun onRetry() {}

    override fun onFindPassword() {}
}
