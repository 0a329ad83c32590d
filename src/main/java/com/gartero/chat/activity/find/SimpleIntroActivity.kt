/*
 * Displays a plain text introduction taken from the "title" and "intro" intent extras, with a back
 * button that closes the screen.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class SimpleIntroActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int = R.layout.activity_simple_intro

    override fun handleMessage2(tag: Int, vararg args: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")

        // A null or empty title falls back to the default heading, so the title bar is never
        // blank.
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title).text = title
        } else {
            findViewById<TextView>(R.id.tv_title).text = "简介"
        }

        // If the intro extra is missing, this is null and tv_content shows empty text.
        val intro = intent.getStringExtra("intro")

        findViewById<TextView>(R.id.tv_content).text = intro

        // The back icon is wired directly here instead of through an annotated click handler.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String) {
    }
}
