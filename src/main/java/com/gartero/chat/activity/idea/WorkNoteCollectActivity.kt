/*
 * Shows a single note list page under a fixed title. A MedicalEssayListFragment made with
 * create(1) is placed into fl_container, and the back icon closes the screen. No request is made
 * here, so handleMessage2 and onSuccess2 are empty.
 */
package com.gartero.chat.activity.idea

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartero.chat.R
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class WorkNoteCollectActivity : BaseCommonActivity<Any>() {
    private lateinit var fragment: MedicalEssayListFragment
    override fun getLayoutId(): Int {
        return R.layout.activity_title_fragment
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = "我的收藏"
        fragment = MedicalEssayListFragment.create(1)
        replaceFragment(R.id.fl_container, fragment)

        val iv_back: ImageView = findViewById(R.id.iv_back)
        iv_back.setOnClickListener { view: View? -> finish() }
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, ret: String?, vararg args: String?) {
    }

}
