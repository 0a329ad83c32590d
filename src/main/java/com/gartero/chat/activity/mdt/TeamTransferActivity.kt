/*
 * Hosts a group member list for handing over management: it reads the group id from the launching
 * intent and builds a TeamMemberDelFragment for that group with the second argument 1. It then
 * places the fragment in the fl_context container. isBackEnabled reports false, and the iv_back
 * click calls finish.
 */
package com.gartero.chat.activity.mdt

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.TeamMemberDelFragment
import org.json.JSONObject

/**
 * 转让管理权
 */
class TeamTransferActivity : BaseCommonActivity<Any?>() {
    private lateinit var mFragment: TeamMemberDelFragment

    override fun isBackEnabled(): Boolean
        = false
    override fun getLayoutId(): Int
        = R.layout.activity_title_fragment

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "转让管理权"
        val groupId = intent.getStringExtra("groupId")
        // groupId is null if the extra was not put on the intent, and it is passed to the fragment
        // unchanged.
        mFragment = TeamMemberDelFragment.newInstance(groupId, 1)
        replaceFragment(R.id.fl_context, mFragment)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, errorMessage: String?, vararg strings: String?) {
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }
}
