/*
 * Shows a two-page pager for managing a group's members, where page 0 invites members and page 1
 * removes them. The group id and user list come from the intent and are handed to both pages, so
 * they must be read before the pages are built. TabPagerHelper ties the pager to two indicator
 * views and two tab labels. The submit button goes to whichever page is current, and the contacts
 * button in the title bar always goes to the invite page.
 */
package com.gartero.chat.activity.mdt

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.fragment.MemberInviteFragment
import com.gartero.chat.fragment.TeamMemberDelFragment
import com.gartero.chat.utils.TabPagerHelper
import org.json.JSONObject

class TeamMemberActivity : BaseCommonActivity<Any?>() {
    private lateinit var tabHelper: TabPagerHelper<BaseFragment2>
    /**
     * Order matters: onClick reaches the pages by hard-coded index, 0 for invite and 1 for remove,
     * so the list must be filled in exactly that order.
     */
    private lateinit var mFragments: MutableList<BaseFragment2>
    private lateinit var userList: MutableList<MdtUser>
    private var groupId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_team_member
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "成员管理"
        findViewById<TextView>(R.id.tv_right).text = "通讯录好友"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        groupId = intent.getStringExtra("groupId")
        // The caller must put a serializable list under "userList". If that extra is missing, this
        // non-null cast throws before the pages are built.
        userList = intent.getSerializableExtra("userList") as MutableList<MdtUser>
        setupFragments()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {

    }

    @OnClick(R.id.back,  R.id.btn_submit,R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            // The first tab invites members, the second removes them.
            R.id.btn_submit -> if (findViewById<View>(R.id.view_tab_one).visibility == View.VISIBLE) {
                // The safe cast skips the call instead of crashing if the page at index 0 is not
                // the expected type.
                val fragment = mFragments[0] as? MemberInviteFragment
                fragment?.inviteSelected()
            } else {
                val fragment = mFragments[1] as? TeamMemberDelFragment
                fragment?.removeSelectedMembers()
            }
            // This cast is unchecked and runs from either tab, so the invite page handles the
            // permission request even while the remove page is showing.
            R.id.tv_right-> (mFragments[0] as MemberInviteFragment).requestContactsPermission()
        }
    }

    private fun setupFragments() {
        mFragments = ArrayList()
        mFragments.add(MemberInviteFragment(groupId, userList))
        mFragments.add(TeamMemberDelFragment.newInstance(groupId, 0))
        val vpPager = findViewById<ViewPager>(R.id.vp_pager)

        tabHelper = TabPagerHelper(vpPager, mFragments, false)
        tabHelper.addIndicators(findViewById(R.id.view_tab_one), findViewById(R.id.view_tab_two))
        tabHelper.addTabs(findViewById(R.id.tv_tab_one), findViewById(R.id.tv_tab_two))
        // setup runs last, once the fragments, indicators and tabs are all registered with the
        // helper.
        tabHelper.setup(supportFragmentManager)
    }
}
