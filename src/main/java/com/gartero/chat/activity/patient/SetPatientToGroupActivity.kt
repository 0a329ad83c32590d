/*
 * Shows a group-picker for a batch of patients and lets the user create a new group from the same
 * screen. initView2 reads the patients from the "list" extra, hands them to a
 * SelectPatientGroupFragment and then swaps that fragment into content_container. The right title
 * button opens CreateNewIdeaLabelActivity for a result, and a successful return makes the fragment
 * refresh. groupFragment is lateinit and only assigned in initView2, so onActivityResult relies on
 * initView2 having run first.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity
import com.gartero.chat.activity.patient.fragment.SelectPatientGroupFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEntity

import androidx.core.content.ContextCompat

import org.json.JSONObject

class SetPatientToGroupActivity: BaseCommonActivity<Any>() {

    /**
     * Null when the "list" extra is absent.
     */
    var patients : List<PatientEntity>? = null
    lateinit var groupFragment: SelectPatientGroupFragment

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun getLayoutId(): Int = R.layout.activity_set_patient_to_group

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // The color and darkFont arguments are ignored, so the status bar is white with dark icons
        // no matter what the base class passes.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text ="选择分组"
        findViewById<TextView>(R.id.tv_right).text ="新建分组"
        findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        groupFragment = SelectPatientGroupFragment.newInstance("1", "");
        // The cast is unchecked; a missing extra gives null, and that null is what the fragment
        // receives.
        patients = intent.getSerializableExtra("list") as List<PatientEntity>?
        groupFragment.patients = patients
        // The patient list is set on the fragment before this transaction attaches it.
        replaceFragment(R.id.content_container, groupFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the group list as it is.
        if (resultCode == RESULT_OK) {
            // 4208: returning from CreateNewIdeaLabelActivity
            if (requestCode == 4208) {
                groupFragment.refresh()
            }
        }
    }

    @OnClick(R.id.iv_left, R.id.tv_right)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_left ->{
                finish()
            }
            R.id.tv_right->{
                val bundle = Bundle()
                bundle.putString("type", "6")
                // The request code 4208 has to match the check in onActivityResult, or a new group
                // will not trigger a refresh.
                openActivityForResult(CreateNewIdeaLabelActivity::class.java,
                    bundle, 4208)
            }
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
    }

}
