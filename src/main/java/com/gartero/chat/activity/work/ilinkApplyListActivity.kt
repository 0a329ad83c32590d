/*
 * Hosts an IlinkApplyFragment and feeds it search text. initView2 sets up the title bar, places
 * the fragment in the container, wires the search box to it, and then posts one request to
 * settingLinkReadUrl. The right title button opens MyilinkPatientActivity, and back closes the
 * screen.
 */
package com.gartero.chat.activity.work

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import app.consult.IlinkApplyFragment
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText
import network.HttpClient
import org.json.JSONObject

class ilinkApplyListActivity : BaseCommonActivity<Any>() {

    /**
     * Assigned in initView2 before the search listener is set, so search edits always find it.
     */
    lateinit var listFragment: IlinkApplyFragment

    /**
     * Passes each edit, null included, straight to setSearchName on the fragment.
     */
    private fun handleSearchChange(s: String?) {
        listFragment.setSearchName(s)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ilink_apply_list
    }

    /**
     * Ignores its arguments and always sets both bars to gray_10, with dark navigation icons and
     * dark status font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarColor(R.color.gray_10)
            .navigationBarColor(R.color.gray_10).navigationBarDarkIcon(true)
            .statusBarDarkFont(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        this.findViewById<TextView>(R.id.tv_title).text = "智连患者"
        this.findViewById<View>(R.id.title_bottom_divider).visibility=View.GONE
        this.findViewById<TextView>(R.id.tv_right).text = "新用户收益"
        this.findViewById<TextView>(R.id.tv_right).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorAccent
            )
        )
        this.findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        // A new fragment is created on every initView2 call and replaces whatever the container
        // holds.
        listFragment = IlinkApplyFragment.newInstance("1", "")
        replaceFragment(R.id.container, listFragment)

        this.findViewById<ClearEditText>(R.id.et_search).setEditEvent(object :
            ClearEditText.EditEvent {
            override fun onEdit(s: String?) {
                handleSearchChange(s)
            }
        })

        loadData()
    }

    /**
     * Both ids share one handler that branches on the tapped view's id.
     */
    @OnClick(
        R.id.iv_back,
        R.id.tv_right
    ) fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                this.finish()
            }

            R.id.tv_right -> {
                startActivity(Intent(this, MyilinkPatientActivity::class.java))
            }
        }
    }

    /**
     * Posts with no parameters; both listener callbacks are empty, so the reply is ignored.
     */
    fun loadData() {

        HttpClient.post(this, ApiUrls.settingLinkReadUrl,
            emptyMap(),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                }
            })


    }
}
