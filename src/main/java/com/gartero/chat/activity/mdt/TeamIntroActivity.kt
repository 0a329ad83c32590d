/*
 * Shows the team intro text passed in the intro extra, with a back button that closes the screen.
 */
package com.gartero.chat.activity.mdt

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class TeamIntroActivity : BaseCommonActivity<Any?>() {

    override fun getLayoutId() = R.layout.activity_team_intro

    override fun handleMessage2(type: Int, vararg args: String?) {}

    override fun initView2(savedInstanceState: Bundle?) {
        val intro = intent.getStringExtra("intro")
        // If the extra is missing, the null text leaves the text view empty.
        findViewById<TextView>(R.id.tv_content).text = intro
    }

    override fun onSuccess2(code: Int, data: JSONObject?, msg: String?, vararg args: String?) {}

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }
}
