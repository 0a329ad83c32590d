package com.gartero.chat.activity.plus

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

/**
 * 添加出诊: image1 opens the weekly fixed schedule editor, image2 the unfixed (by date) one; a saved
 * schedule is passed back to the caller.
 */
class AddPatientVisitActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_patient_visit
    }

    override fun initView2(savedInstanceState: Bundle?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.back, R.id.image1, R.id.image2)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.image1 -> startActivityForResult(Intent(this, WeeklyFixedSettingActivity::class.java), 4001)
            R.id.image2 -> startActivityForResult(Intent(this, UnfixedSettingActivity::class.java), 4001)
        }
    }
}
