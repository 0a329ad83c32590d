/*
 * Shows the competition list screen. It sets the title text, shows a search icon on the right of
 * the title bar and places FenraLiaCompListFragment into fl_container. The back button closes the
 * screen and the search icon opens SearchCompActivity. handleMessage2 and onSuccess2 are empty, so
 * this activity handles no network replies itself.
 */
package com.gartero.chat.activity.comp

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fenralia.comp.FenraLiaCompListFragment
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.SearchCompActivity
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class CompListActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_comp_list
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "活动列表"
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_search_title)
        replaceFragment(R.id.fl_container, FenraLiaCompListFragment.create(null, 0))
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }

    /**
     * ButterKnife binds both ids to this one handler, so a new title-bar button needs its id added
     * here and a branch in the when.
     */
    @OnClick(R.id.iv_back, R.id.iv_right)
    fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.iv_back -> finish()
            R.id.iv_right -> {
                openActivity(SearchCompActivity::class.java, null)
            }
        }
    }
}
