/*
 * Shows a single ClinicalGuideFragment, created with the argument "1" in initView2 and placed into
 * activity_clinical_guide_fl_root. The activity adds no other state or behaviour.
 */
package com.gartero.chat.activity.guide

import android.os.Bundle
import com.gartero.chat.R
import com.gartero.chat.activity.guide.fragment.ClinicalGuideFragment
import com.gartero.chat.app.BaseCommonActivity

class ClinicalGuideActivity : BaseCommonActivity<Any?>() {
    private var clinicalFragment: ClinicalGuideFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clinical_guide
    }

    override fun initView2(bundle: Bundle?) {
        clinicalFragment = ClinicalGuideFragment.Companion.newInstance("1")
        replaceFragment(R.id.activity_clinical_guide_fl_root, clinicalFragment!!)
    }
}
