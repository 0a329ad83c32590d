/*
 * Shows the text from the "info" intent extra in a single content view, with a back button that
 * closes the activity.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class TextDetailActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_text_detail
    }

    override fun handleMessage2(tag: Int, vararg args: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {

        val info = intent.getStringExtra("info")
        // A missing extra yields null here, which leaves the content view empty.
        findViewById<TextView>(R.id.tv_content)!!.text = info

        findViewById<ImageButton>(R.id.iv_back)!!.setOnClickListener { finish() }
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String) {

    }
}
