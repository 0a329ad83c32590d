/*
 * Notice management screen for one group: it hosts a DeptNoticeFragment for the "groupID" extra,
 * passing the caller's manager flag on to it. The "新建" title button opens PostDeptNoticeActivity
 * with that group as its "cycleId", and when that screen returns RESULT_OK the fragment is
 * refreshed so the new notice appears.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import androidx.core.content.ContextCompat

import com.gartero.chat.R
import com.gartero.chat.activity.patient.PostDeptNoticeActivity
import com.gartero.chat.app.BaseCommonActivity

import notice.DeptNoticeFragment

class DeptNoticeListV2Activity : BaseCommonActivity<Any>() {
    lateinit var frg: DeptNoticeFragment
    /**
     * Comes from the "manager" extra, false when absent, and is only passed to the fragment.
     */
    var isManager = false
    var groupId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_group_notice_list_v2
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "公告管理"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_right).apply {
            text = "新建"
            setTextColor(ContextCompat.getColor(this@DeptNoticeListV2Activity, R.color.colorAccent))
            visibility = View.VISIBLE
        }
        isManager = intent.getBooleanExtra("manager",false)
        // Read under "groupID" but sent to PostDeptNoticeActivity under "cycleId".
        groupId = intent.getStringExtra("groupID")
        frg = DeptNoticeFragment.newInstance("1",groupId!!)
        // Set before replaceFragment so the fragment has the flag when it is added.
        frg.isManager = isManager
        replaceFragment(R.id.fram_appserver_new, frg)
    }


    @OnClick(R.id.btn_back, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.tv_right -> {
                startActivityForResult(Intent(this,PostDeptNoticeActivity::class.java)
                    .putExtra("cycleId",groupId),2022)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode!= RESULT_OK)
            return

        // 2022 matches the request code used for PostDeptNoticeActivity; only a successful post
        // reaches refresh().
        if (requestCode ==2022){ //新建公告成功
            frg.refresh()
        }
    }
}
