/*
 * Shows one CaseEntriesListFragment built from the intent's "matchId" and "matchType" extras and
 * the fixed value 1. The screen makes no requests of its own, so handleMessage2 and onSuccess2 are
 * empty, and the back button only closes it.
 */
package com.gartero.chat.activity.mcase

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.CaseEntriesListFragment
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

/**
 * 我的参赛作品列表
 */
class MyCompWorkListActivity : BaseCommonActivity<Any>() {
    
    override fun getLayoutId(): Int {
        return R.layout.activity_my_comp_work_list
    }
    
    override fun handleMessage2(tag: Int, vararg params: String) {
    
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("参赛作品")
        
        // getStringExtra returns null when an extra is absent, and such a null is passed to
        // newInstance unchanged.
        val fragment = CaseEntriesListFragment.newInstance(intent.getStringExtra("matchId"),
            intent.getStringExtra("matchType"), 1)
        // The container is given as a resource id, so it must match the id generated for
        // this layout.
        replaceFragment(R.id.fl_fragment_container, fragment)
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
    
    }
    
    @OnClick(R.id.iv_back)
    public fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        
        }
    }
}
