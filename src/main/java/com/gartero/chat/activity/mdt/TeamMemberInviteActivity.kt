/*
 * Shows a single invite page for a group in the content container. The group id and existing user
 * list come from the intent and are passed to the fragment once in initView2. After that, the
 * submit button and the contacts button in the title bar only forward to that fragment.
 */
package com.gartero.chat.activity.mdt

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.fragment.MemberInviteFragment
import org.json.JSONObject

class TeamMemberInviteActivity : BaseCommonActivity<Any?>() {
    /**
     * Assigned in initView2; both click branches depend on it, so it must be set before any click
     * is handled.
     */
    private lateinit var mFragment: MemberInviteFragment
    private var groupId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_team_member_invite
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "邀请成员"
        findViewById<TextView>(R.id.tv_right).text = "通讯录好友"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        groupId = intent.getStringExtra("groupId")
        // Same contract as the pager screen: a missing "userList" extra makes this non-null cast
        // throw.
        val userList = intent.getSerializableExtra("userList") as MutableList<MdtUser>
        mFragment = MemberInviteFragment(groupId, userList)
        replaceFragment(R.id.fl_content, mFragment)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
    }

    @OnClick(R.id.back,  R.id.btn_submit,R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.btn_submit -> mFragment.inviteSelected()
            R.id.tv_right->  mFragment.requestContactsPermission()
        }
    }
}
