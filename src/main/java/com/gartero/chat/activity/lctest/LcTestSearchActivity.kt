/*
 * Shows a search box whose text drives a single LcTestListFragment2 placed in fl_content. The
 * first edit event creates the fragment with the trimmed keyword and hides the hint, and later
 * events only pass the new keyword to that same fragment. The page makes no requests of its own,
 * so both request hooks are empty.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.fragment.LcTestListFragment2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

/**
 * 搜索页面
 */
class LcTestSearchActivity : BaseCommonActivity<Any?>() {
    
    /**
     * Stays null until the first edit event, and once set it is reused rather than replaced.
     */
    private var searchFragment: LcTestListFragment2? = null
    
    override fun getLayoutId() = R.layout.activity_lc_test_search
    
    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        
        // 搜索输入框
        val etSearch = findViewById<ClearEditText>(R.id.et_search)
        etSearch.setEditEvent { searchText ->
            val keyword = searchText.trim()
            if (searchFragment == null) {
                // 首次输入时创建fragment并隐藏hint
                searchFragment = LcTestListFragment2(keyword)
                replaceFragment(R.id.fl_content, searchFragment!!)
                findViewById<android.widget.TextView>(R.id.tv_search_hint).visibility = View.GONE
            } else {
                searchFragment!!.setSearchValue(keyword)
            }
        }
    }
    
    /**
     * The passed color is ignored: the status bar always uses gray_f5, and only the dark-font
     * choice comes from the caller.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.gray_f5)
            .statusBarDarkFont(darkFont)
            .init()
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }
}
