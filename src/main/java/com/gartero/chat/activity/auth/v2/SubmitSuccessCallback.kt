/*
 * On the success dialog's positive action, returns RESULT_OK and closes the auth screen; the
 * negative action does nothing.
 */
package com.gartero.chat.activity.auth.v2

import android.app.Activity

import com.gartero.chat.callback.DialogOptCallback

class SubmitSuccessCallback(private val activity: AuthAssV2Activity) : DialogOptCallback {
    override fun onPositiveAction() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onNegtiveAction() {

    }
}
