/*
 * Hosts a search screen that reads the starting text and a mark from the launching intent and puts
 * a SearchTabXhFragment built from that mark into fl_content. After that, each edit reported by
 * et_search is passed to the fragment as a trimmed search key.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.SearchTabXhFragment
import kotlinx.android.synthetic.main.activity_zz_search_v2.*
import org.json.JSONObject

class ZzSearchV2Activity : BaseCommonActivity<Any>() {

    /**
     * Tab 检索模块 Fragment。
     */
    private var searchFragment: SearchTabXhFragment? = null

    private var mark: String? = null

    private var searchText: String = ""

    override fun getLayoutId(): Int
        = R.layout.activity_zz_search_v2

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {

    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        searchText = intent.getStringExtra("text") ?: ""
        mark = intent.getStringExtra("mark")

        // The fragment is created and attached once and then kept, so later text edits can reach
        // it; the null-safe call in onSearchTextChanged skips edits while no fragment is held.
        searchFragment = SearchTabXhFragment.newInstance(mark).also {
            replaceFragment(R.id.fl_content, it)
        }

        et_search.setEditEvent { h -> onSearchTextChanged(h) }
    }

    private fun onSearchTextChanged(h: String) {
        searchText = h
        // The key is read back from the field and trimmed, so "  tea " is submitted as "tea",
        // while searchText keeps h untrimmed.
        searchFragment?.submitSearchKey(et_search.text.toString().trim())
    }

    @OnClick(R.id.iv_back)
    fun onClick() {
        // finishAfterTransition lets any exit transition play before the screen closes.
        finishAfterTransition()
    }
}
