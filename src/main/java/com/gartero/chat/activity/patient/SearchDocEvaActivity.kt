/*
 * Search screen that hosts a PatientListFragment2 built from three business-type extras in the
 * intent, and forwards each edit of the ClearEditText to the fragment's searchPatients. onStart
 * returns focus to the search field each time the screen starts, and the cancel button closes the
 * screen.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText

class SearchDocEvaActivity : BaseCommonActivity<Any?>() {
    private lateinit var searchFragment: PatientListFragment2

    override fun getLayoutId(): Int =
        R.layout.activity_search_doc_eva

    override fun initView2(savedInstanceState: Bundle?) {
        // Calling toString on a missing extra gives the text "null", not an empty string.
        searchFragment = PatientListFragment2.newInstance(
            getIntent().getStringExtra("businessType").toString(),
            getIntent().getStringExtra("secondBusinessType").toString(),
            getIntent().getStringExtra("thirdBusinessType").toString()
        )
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
