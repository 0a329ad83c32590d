/*
 * Member management screen for one cycle: the cycleId comes from the intent, all its members are
 * fetched in one request, and the reply builds two tab pages that both get the same cycleId and
 * member list. handleMessage2 only knows request code 1, and onSuccess2 reacts to that code by
 * parsing data.cycleUserList and calling setupTabs. The submit button hands off to whichever
 * page's tab is current, and does nothing until the tabs exist.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.fragment.FriendPickFragment
import com.gartero.chat.fragment.MemberSelectFragment
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.TabPagerHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class MemberManagerActivity : BaseCommonActivity<Any?>() {

    private var memberList: MutableList<ZzMemberEntity>? = null
    private var cycleId: String? = null
    private lateinit var tabPager: TabPagerHelper<BaseFragment2>
    private lateinit var fragments: MutableList<BaseFragment2>

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_manager
    }

    override fun handleMessage2(what: Int, vararg args: String) {
        dataMap = ArrayMap()
        when (what) {
            // 查询成员列表
            1 -> {
                cachedString = ApiUrls.cycleUserListUrl
                dataMap["cycleId"] = cycleId
                dataMap["page"] = 1
                // Page 1 with size 10000 fetches the whole list in a single call; members past the
                // 10000th would not be included.
                dataMap["pageSize"] = 10000
            }
        }

        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.tv_title).text="成员管理"
        cycleId=intent.getStringExtra("cycleId")
        // The member query runs when the screen opens; the tabs are only built once it answers.
        handleMessage2(1)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {

        when(tag){
            1 ->{

                memberList=JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("cycleUserList"), ZzMemberEntity::class.java)
                setupTabs()
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(v: View){

        when(v.id){
             com.gartero.chat.R.id.btn_submit->{

                 // fragments is only assigned in setupTabs, so a tap before the member list
                 // arrives returns instead of throwing on an uninitialised lateinit.
                 if (!::fragments.isInitialized) return
                 // The first tab's indicator being visible is taken to mean the first page is
                 // current; otherwise the second page submits.
                 if (findViewById<View>(R.id.view_tab_one).visibility == View.VISIBLE){
                     if (fragments[0] is FriendPickFragment){
                         (fragments[0] as FriendPickFragment).submitSelected()
                     }
                 }else{
                     if (fragments[1] is MemberSelectFragment){
                         (fragments[1] as MemberSelectFragment).submitSelected()
                     }
                 }
            }
             R.id.iv_back->{
                 finish()
            }
        }
    }

    private fun setupTabs() {

        // Order matters: index 0 is the friend picker and index 1 the member selector, which the
        // submit handler relies on.
        fragments = mutableListOf()
        fragments.add(FriendPickFragment(cycleId,memberList))
        fragments.add(MemberSelectFragment(cycleId,memberList))

        tabPager = TabPagerHelper(findViewById<ViewPager>(R.id.vp_pager), fragments,false)
        // Indicators and tab labels are passed in the same order as the fragments.
        tabPager.addIndicators(findViewById(R.id.view_tab_one),findViewById(R.id.view_tab_two))
        tabPager.addTabs(findViewById(R.id.tv_tab_one),findViewById(R.id.tv_tab_two))
        tabPager.setup(supportFragmentManager)
    }
}
