/*
 * Static screen for applying for an assist department: it sets the title, hides the title divider
 * and closes on back.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

class ApplyAssistDeptActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_apply_assist_dept
    }
    /**
     * Ignores the passed color and font flag and always uses gray_10 with dark status bar text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.gray_10, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "申请协理科室"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
    }

    @OnClick(R.id.iv_left)
    fun onClick(view:View?){
        when(view?.id){
            R.id.iv_left ->{
                finish()
            }

        }
    }
}
