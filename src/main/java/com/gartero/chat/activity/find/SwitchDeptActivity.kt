/*
 * Lets the user pick a department from a CircleSelectFragment and returns the choice to the
 * caller. initView2 reads the "cycleId" extra and creates the fragment only when that extra is
 * non-empty. On submit, the checked item's title and cycleId go back as the activity result with
 * RESULT_OK.
 */
package com.gartero.chat.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.CircleSelectFragment
import org.json.JSONObject

class SwitchDeptActivity : BaseCommonActivity<Any>() {

    private lateinit var deptFragment: CircleSelectFragment
    /**
     * Starts as the incoming extra and is overwritten by the selected item's id on submit, so
     * submitting with no valid checked item returns the original id.
     */
    private var cycleId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_switch_dept

    override fun handleMessage2(tag: Int, vararg args: String) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "切换科室"
        cycleId = intent.getStringExtra("cycleId")
        if (!TextUtils.isEmpty(cycleId)) {
            deptFragment = CircleSelectFragment.newInstance(cycleId!!,"")
            replaceFragment(
                R.id.fl_content,
                deptFragment
            )
        }
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String) {
    }

    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            com.gartero.chat.R.id.btn_submit -> {
                // isInitialized covers the case where no cycleId was passed and the fragment was
                // never created; the result then carries an empty title and the original cycleId.
                val adapter = if (::deptFragment.isInitialized) deptFragment.adapter else null
                val datas = adapter?.data
                var department: String? = ""
                if (datas != null && datas.size > 0) {
                    // If several items are checked, the last one with a non-null cycleId wins;
                    // checked items without a cycleId are ignored.
                    for (i in datas) {
                        if (i.isChecked) {
                            if (i.cycleId != null) {
                                department = i.title.toString()
                                cycleId = i.cycleId
                            }
                        }
                    }
                }
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("title", department).putExtra("cycleId", cycleId))
                finish()
            }
        }
    }
}
