/*
 * On the dialog's positive action, marks the verification screen RESULT_OK and closes it. The
 * negative action does nothing.
 */
package com.gartero.chat.activity.auth.v2

import android.app.Activity
import com.gartero.chat.callback.DialogOptCallback

class ExitCallback(private val activity: AuthMedicalV2Activity) : DialogOptCallback {
    override fun onPositiveAction() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onNegtiveAction() {
    }
}
