/*
 * Hosts a PatientListFragment2 for one team. The teamId read from the intent is assigned to the
 * fragment before replaceFragment places it in the container, and every edit event from the search
 * box is forwarded to the fragment's searchPatients.
 */
package com.gartero.chat.activity.team

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.app.BaseCommonActivity

import kotlinx.android.synthetic.main.activity_consult_team_patient.*

class ConsultTeamPatientActivity : BaseCommonActivity<Any>() {

    private var teamId: String? = null
    private var patientFragment: PatientListFragment2? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_consult_team_patient
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = ""
        title_bottom_divider.visibility = View.GONE

        teamId = intent.getStringExtra("teamId")

        patientFragment = PatientListFragment2.newInstance("","")
        patientFragment?.teamId = teamId
        replaceFragment(R.id.container, patientFragment)

        et_search.setEditEvent { editText -> patientFragment?.searchPatients(editText) }
    }

    @OnClick(
        R.id.img_back
    )
    // Only the back button is bound, and it closes the screen.
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            else -> {}
        }
    }
}
