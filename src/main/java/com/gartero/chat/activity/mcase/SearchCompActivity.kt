/*
 * A search screen around an AllCaseListFragment created with an empty keyword and the value 1.
 * Each edit event from the search box passes its text to the fragment's setKeyword. The activity
 * sends no requests of its own.
 */
package com.gartero.chat.activity.mcase

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.AllCaseListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

class SearchCompActivity : BaseCommonActivity<Any>() {
    /**
     * Nullable, but assigned in initView2 before the search listener is attached; the listener
     * still uses a safe call.
     */
    var fragment: AllCaseListFragment? = null
    
    override fun getLayoutId(): Int {
        return R.layout.activity_search_case
    }
    
    override fun handleMessage2(tag: Int, vararg params: String) {
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        fragment = AllCaseListFragment.newInstance("", 1)
        // The container is given as a resource id, so it must match the id generated for
        // this layout.
        replaceFragment(R.id.fl_fragment_container, fragment)
        // Every edit event forwards the whole text, so the fragment always gets the full current
        // keyword.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { text ->
            run {
                fragment?.setKeyword(text)
            }
        }
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
    }
    
    @OnClick(R.id.iv_back)
    public fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
