/*
 * Declares an activity on the shared base class that overrides its layout, request, view-setup and
 * response hooks with no screen-specific behavior.
 */
package com.gartero.chat.activity.pay

import android.os.Bundle
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class WebWithRulesActivity : BaseCommonActivity<Any>() {


    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
        TODO("Not yet implemented")
    }

    override fun initView2(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    ) {
        TODO("Not yet implemented")
    }
}
