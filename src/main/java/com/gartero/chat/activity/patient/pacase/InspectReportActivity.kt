/*
 * Shows one patient's inspection-report section in a single container, without tabs. initView2
 * reads the patient extras and sets a title of the heading followed by name, sex and age. It then
 * creates a RecordInformationFragment with section code 4 and places it in the container through
 * replaceFragment.
 */
package com.gartero.chat.activity.patient.pacase

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.RecordInformationFragment
import com.gartero.chat.app.BaseCommonActivity

class InspectReportActivity : BaseCommonActivity<Any>() {

    private var patNo: String? = null
    private var patientName: String? = null
    private var sex: String? = null
    private var age: String? = null
    private var cardNo: String? = null

    private var informationFragment: RecordInformationFragment? = null
    private var isStranger: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_inspect_report
    }

    override fun initView2(savedInstanceState: Bundle?) {
        patNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        isStranger = intent.getBooleanExtra("isStranger", false)
        age = intent.getStringExtra("age")
        cardNo = intent.getStringExtra("cardNo")
        // A missing extra appears as the text null in the title.
        findViewById<TextView>(R.id.tv_title).text = "检查报告 " + patientName + " " + sex + " " + age
        // Uses the same section code and the same isStranger-to-setEditable hand-off as the last
        // page of HealthNewRecordsActivity.
        informationFragment = RecordInformationFragment.newInstance("4", patNo, patientName, sex, age, cardNo)
        informationFragment?.setEditable(isStranger)
        replaceFragment(R.id.container, informationFragment)
    }

    @OnClick(R.id.tv_left)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_left -> finish()
        }
    }
}
