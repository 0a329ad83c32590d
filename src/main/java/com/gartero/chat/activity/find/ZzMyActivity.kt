/*
 * Shows a titled screen that hosts one circle list fragment, with the title and the list both
 * driven by the "mark" extra. initView2 registers with EventBus, reads mark, sets the title and
 * then inserts the fragment. Any OrgReadEvent posted while the screen is alive refreshes the list,
 * until onDestroy unregisters.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.OrgReadEvent
import com.gartero.chat.fragment.CircleListFragment6
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ZzMyActivity: BaseCommonActivity<Any>() {
    /**
     * Built on first access, which is the addCircleFragment call after mark has been read, so the
     * fragment gets the real mark; a null mark falls back to "1".
     */
    private val circleFragment by lazy { CircleListFragment6.create(5,mark?:"1") }
    private var mark: String?=null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: OrgReadEvent?) {
        circleFragment.refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_title_fragment
    }

    override fun handleMessage2(
        tag: Int,
        vararg strings: String
    ) {
    }

    override fun initView2(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        mark = intent.getStringExtra("mark")
        // Marks "2", "6", "3" and "7" each get their own title; any other value, including a
        // missing extra (null), gets the generic title.
        when(mark){
            "2"->findViewById<TextView>(R.id.tv_title).text = "我在的协会"
            "6"->findViewById<TextView>(R.id.tv_title).text = "我在的科室"
            "3"->findViewById<TextView>(R.id.tv_title).text = "我在的杂志"
            "7"->findViewById<TextView>(R.id.tv_title).text = "我在的协作"
            else->findViewById<TextView>(R.id.tv_title).text = "我在的圈子"
        }
        // Must run after mark is assigned above, because this first touch of circleFragment is
        // what creates it from mark.
        addCircleFragment()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            closeActivity(it)
        }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
    }

    override fun onDestroy() {
        // This is the same object that was passed to EventBus.getDefault().v in initView2.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 加载圈子Fragment
     */
    private fun addCircleFragment() {
        replaceFragment(R.id.fl_container, circleFragment)
    }

    //关闭页面
    private fun closeActivity(view: View?) {
        finish()
    }
}
