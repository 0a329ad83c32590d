/*
 * Search screen that hosts a PatientListFragment2 filtered by the businessType extra only, and
 * passes each edit of the ClearEditText to the fragment's searchPatients. initView2 builds and
 * attaches the fragment before wiring the search field, because the edit callback calls into it.
 * onStart focuses the search field each time the screen starts, and the cancel button closes the
 * screen.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText

class SearchPatEvaActivity : BaseCommonActivity<Any?>() {
    private lateinit var searchFragment: PatientListFragment2

    protected var businessType: String? = null

    override fun getLayoutId(): Int
        = R.layout.activity_search_pat_eva

    override fun initView2(savedInstanceState: Bundle?) {
        businessType = getIntent().getStringExtra("businessType")
        // A missing or empty extra becomes "", so the !! below cannot throw.
        if (TextUtils.isEmpty(businessType)) {
            businessType = ""
        }
        searchFragment =
            PatientListFragment2.newInstance(businessType!!, "", null)
        this.replaceFragment(R.id.container, searchFragment)
        (findViewById<View>(R.id.et_search) as ClearEditText).setEditEvent { s ->
            searchFragment.searchPatients(s)
        }
    }

    override fun onStart() {
        // Focus is requested on each start, so the field is focused again after the screen comes
        // back into view.
        super.onStart()
        (findViewById<View>(R.id.et_search) as ClearEditText).setFocusable(true)
        (findViewById<View>(R.id.et_search) as ClearEditText).setFocusableInTouchMode(true)
        (findViewById<View>(R.id.et_search) as ClearEditText).requestFocus()
    }

    @OnClick(R.id.tv_cancel)
    fun onClick(view: View) {
        if (view.getId() == R.id.tv_cancel) {
            finish()
        }
    }
}
