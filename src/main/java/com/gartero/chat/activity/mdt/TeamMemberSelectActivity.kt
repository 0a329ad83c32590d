/*
 * Shows a search box and a next button for picking members. Submitting a search shows the typed
 * value in a toast, and the next button opens the team detail screen.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.onActionSearch
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

class TeamMemberSelectActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_team_member_select
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "选择成员"
        val editText = findViewById<ClearEditText>(R.id.et_search)
        // The search value goes straight to a toast; nothing in this screen filters or loads data
        // from it.
        editText.onActionSearch { ToastUtils.show(this@TeamMemberSelectActivity, it) }
        initSearch()
    }


    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
    }

    private fun initSearch() {

    }

    override fun isBackEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    @OnClick(R.id.back, R.id.btn_next)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            // The intent carries no extras, so the detail screen gets no group or member data from
            // here.
            R.id.btn_next -> startActivity(
                Intent(
                    this@TeamMemberSelectActivity,
                    TeamDetailV2Activity::class.java
                )
            )
        }
    }
}
