/*
 * Shows the patient comment list for one doctor by placing PatientCommentListFragment in the
 * container. The doctorUuid intent extra is passed straight to the fragment, and the back button
 * closes the screen; the message and success callbacks are left empty.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientCommentListFragment
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class PatientCommentListActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int =
        R.layout.activity_patient_comment_list
    private lateinit var commentFragment: PatientCommentListFragment
    private var doctorUuid: String? = null

    override fun handleMessage2(what: Int, vararg extra: String?) {}
    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "患者评价"
        findViewById<View>(R.id.title_bottom_divider).setVisibility(View.GONE)

        // This is null when the extra is absent and is forwarded unchanged.
        doctorUuid = intent.getStringExtra("doctorUuid")

        // The fragment must be created before replaceFragment, which is why the lateinit is
        // assigned here.
        commentFragment = PatientCommentListFragment.newInstance("1", doctorUuid)

        this.replaceFragment(R.id.collection_container, commentFragment)
    }

    @OnClick(R.id.back_btn)
    fun onClick(view: View?) {
        val id: Int? = view?.id

        if (id == R.id.back_btn) {
            finish()
        }
    }

    override fun onSuccess2(what: Int, response: JSONObject?, apiName: String?, vararg extra: String?) {
    }
}
