/*
 * Shows one trial's patients filtered by status, using a PatientManageFragment placed in
 * fl_content. initView2 reads the title, ctraId, ctraRule and status extras from the launching
 * intent. It builds the fragment from ctraId, the fixed value 1 and status, then hands it the
 * rule. The back arrow closes the screen.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.fragment.PatientManageFragment
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class TestPatientManageByStatusActivity : BaseCommonActivity<Any>() {
    private var patientFragment: PatientManageFragment? = null
    private var ctraId: String? = null
    private var ctraRule: String? = null
    private var status: String? = null

    override fun getLayoutId(): Int = R.layout.activity_test_patient_manage_by_status

    override fun handleMessage2(tag: Int, vararg params: String) {}

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores the passed color and darkFont, so the bar is always gray_10 with dark text.
        super.initStatusBar(R.color.gray_10, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text =
            intent.getStringExtra("title")
        val intent = this.intent
        this.ctraId = intent.getStringExtra("ctraId")
        ctraRule = intent.getStringExtra("ctraRule")
        status = intent.getStringExtra("status")
        // ctraId, status and ctraRule must all be present in the intent, because the !! calls
        // throw on null before the fragment is shown.
        this.patientFragment = PatientManageFragment.newInstance(
            this.ctraId!!, 1,
            status!!
        )
        this.patientFragment?.setRule(ctraRule!!)
        replaceFragment(
            R.id.fl_content,
            this.patientFragment
        )
        handleMessage2(1)
    }

    override fun onSuccess2(tag: Int, result: JSONObject?, msg: String?, vararg params: String) {}

    @OnClick(
        R.id.iv_left
    )
    fun onClick(view: View) {
        if (view.id == R.id.iv_left) {
            finish()
        }
    }
}
