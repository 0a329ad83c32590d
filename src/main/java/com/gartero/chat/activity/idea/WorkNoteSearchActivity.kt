/*
 * Shows a MedicalEssayListFragment under a search box. Each edit event from the ClearEditText
 * passes the current text to the fragment through setSearchValue. The activity's own message
 * callbacks are empty, so the fragment does all the loading.
 */
package com.gartero.chat.activity.idea

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartero.chat.R
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

class WorkNoteSearchActivity : BaseCommonActivity<Any?>() {
    /**
     * Assigned in initView2 before the search listener is attached, so the listener never reads it
     * uninitialised.
     */
    lateinit var mFragment: MedicalEssayListFragment
    override fun getLayoutId(): Int = R.layout.activity_work_note_search

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "搜索笔记"
        mFragment = MedicalEssayListFragment.create(0)

        replaceFragment(R.id.fc_fragment, mFragment)
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { s -> mFragment.setSearchValue(s) }

        findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { v: View? -> finish() }
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {}
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {}
}
