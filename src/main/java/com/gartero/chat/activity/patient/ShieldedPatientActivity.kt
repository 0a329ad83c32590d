/*
 * Shows the patient list in a ShieldedPatientFragment and adds a search box. Each edit in the box
 * passes its text to fragment.search, and the filtering itself happens there. The back button only
 * closes the activity.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.ShieldedPatientFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText

import org.json.JSONObject

class ShieldedPatientActivity : BaseCommonActivity<Any>() {

    lateinit var fragment: ShieldedPatientFragment

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun getLayoutId(): Int = R.layout.activity_shielded_patient

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // The incoming color and darkFont are ignored, giving a white bar with dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text ="已屏蔽患者"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // fragment is assigned before the search listener is set, so the listener never sees it
        // uninitialized.
        fragment = ShieldedPatientFragment.newInstance("1", "");
        replaceFragment(R.id.content_container, fragment)

        findViewById<ClearEditText>(R.id.et_search).setEditEvent{s->
            fragment.search(s)
        }
    }

    @OnClick(R.id.iv_left)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
    }

}
