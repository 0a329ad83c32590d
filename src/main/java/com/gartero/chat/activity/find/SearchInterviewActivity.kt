/*
 * Shows a search screen that embeds a DynamicFragment and passes it each keyword typed into the
 * search box. initView2 creates and attaches the fragment before it installs the edit listener, so
 * keyword callbacks find the fragment in place.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.widget.ClearEditText

class SearchInterviewActivity : BaseCommonActivity<Any>() {

    private var searchFragment: DynamicFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_search_interview
    }

    override fun initView2(savedInstanceState: Bundle?) {
        searchFragment = DynamicFragment.newInstance(43, "290")
        replaceFragment(R.id.fl_content, searchFragment!!)

        // Each edit event pushes the current text into the fragment; the ?. call skips this if the
        // fragment reference is null.
        findViewById<ClearEditText>(R.id.et_search)!!.setEditEvent { text ->
            searchFragment?.setKeyword(text)
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View?) {
        if (view?.id == R.id.iv_back) {
            finish()
        }
    }
}
