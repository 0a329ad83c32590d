package com.gartero.chat.activity.referral

import com.gartero.chat.app.BaseApplication
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper

/**
 * Uses the application context, so the toast still shows after the activity has finished.
 */
class ShareResultListener : UmengShareHelper.ShareCallback {
    override fun onFinish(isSuccess: Boolean, msg: String) {
        ToastUtils.show(BaseApplication.getInstance(), msg)
    }

}
