/*
 * Serves as the button listener for the account-deactivated dialog: both buttons close the dialog,
 * and the positive one also asks the activity to open the dialer with a fixed number.
 */
package com.gartero.chat.activity.account

import android.content.Intent

import com.gartero.chat.widget.CustomDialog

class DialogClickListener(val dialog: CustomDialog, val activity: LoginBySmsV2Activity) : CustomDialog.OnClickBottomListener {
    override fun onPositiveClick() {
        dialog.dismiss()
        activity.startDial(Intent.ACTION_DIAL, "13000000000")
    }

    override fun onNegtiveClick() {
        dialog.dismiss()
    }
}
