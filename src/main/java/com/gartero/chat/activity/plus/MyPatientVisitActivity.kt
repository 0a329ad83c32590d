package com.gartero.chat.activity.plus

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

import app.patientvisit.PatientVisitFragment

/**
 * 我的出诊: the doctor's outpatient visit settings (PatientVisitFragment lists them); the submit
 * button adds one through AddPatientVisitActivity.
 */
class MyPatientVisitActivity : BaseCommonActivity<Any>() {
    private var visitFragment: PatientVisitFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_patient_visit
    }

    override fun initView2(savedInstanceState: Bundle?) {
        visitFragment = PatientVisitFragment.newInstance("", "")
        replaceFragment(R.id.fl_container, visitFragment!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A visit added through AddPatientVisitActivity shows once the list reloads.
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            visitFragment?.refresh()
        }
    }

    @OnClick(R.id.back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.btn_submit -> startActivityForResult(Intent(this, AddPatientVisitActivity::class.java), 4001)
        }
    }
}
