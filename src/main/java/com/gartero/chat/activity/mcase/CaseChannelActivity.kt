/*
 * Hosts a case-sharing list fragment under a title bar with back and search actions. initView2
 * sets the title and shows the search icon. It then creates HomeTabCaseShareFragment with
 * arguments 0 and null and places it in R.id.container. The screen makes no requests of its own,
 * so its request and response hooks are empty.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.HomeTabCaseShareFragment
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class CaseChannelActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_case_channel
    }

    @OnClick(R.id.iv_left, R.id.iv_right)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_left -> finish()
            // Opens search on top of this screen without finishing it, so Back returns here.
            R.id.iv_right -> startActivity(Intent(this, SearchOpenCaseActivity::class.java))
        }
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "病例分享"
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_search_title)
        shareFragment = HomeTabCaseShareFragment.newInstance(0, null)
        replaceFragment(R.id.container, shareFragment!!)
    }

    override fun handleMessage2(tag: Int, vararg params: String) {

    }

    override fun onSuccess2(
        tag: Int, resultObj: JSONObject?, msg: String?,
        vararg params: String
    ) {

    }

    /**
     * Holds the fragment placed in the container. It is null until initView2 runs.
     */
    var shareFragment: HomeTabCaseShareFragment? = null

}
