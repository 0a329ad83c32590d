/*
 * Manages the hospitals and contacts for the ctraId passed in the intent, using a
 * HospManageFragment placed in fl_main with ctraRule as its rule filter. The save button returns
 * RESULT_OK only when the fragment's validateMembers passes. Otherwise the activity stays open.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.fragment.HospManageFragment
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class TestHospManageActivity : BaseCommonActivity<Any?>() {
    private var ctraId: String? = null
    private var hospManageFragment: HospManageFragment? = null
    private var ctraRule: String? = null

    override fun getLayoutId(): Int
        = R.layout.activity_test_hosp_manage

    override fun handleMessage2(tag: Int, vararg strings: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View?>(R.id.tv_title) as TextView).text = "医院与联系人"
        this.ctraId = getIntent().getStringExtra("ctraId")
        this.ctraRule = getIntent().getStringExtra("ctraRule")
        // Both "ctraId" and "ctraRule" are required, because the !! here and at the setRuleFilter
        // call throw if either extra is missing.
        hospManageFragment = HospManageFragment.newInstance(1, ctraId!!)
        if (hospManageFragment != null) {
            hospManageFragment!!.setRuleFilter(ctraRule!!)
        }
        replaceFragment(R.id.fl_main, hospManageFragment)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
    }

    @OnClick(R.id.btn_back, R.id.btn_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> this@TestHospManageActivity.finish()
            // When validation fails, no result is set and the activity stays open.
            R.id.btn_save -> if (hospManageFragment!!.validateMembers()) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
