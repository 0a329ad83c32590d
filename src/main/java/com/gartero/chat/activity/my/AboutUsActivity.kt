/*
 * Shows the app's version name from StringUtils.getVersionName after a fixed label, and closes
 * when the back image is tapped. It sends no requests, so the message and success callbacks stay
 * empty.
 */
package com.gartero.chat.activity.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.StringUtils
import org.json.JSONObject

class AboutUsActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int
        = R.layout.activity_about_us

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        tvVersion.text = "当前版本: " + StringUtils.getVersionName(this)
        val imageView = findViewById<ImageView>(R.id.iv_back)
        imageView.setOnClickListener { finish() }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, errorMessage: String?, vararg strings: String?) {
    }
}
