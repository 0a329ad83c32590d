/*
 * Intro screen for applying as a star doctor ambassador: back closes it, and the apply button
 * never starts an application.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.tencent.qcloud.tuicore.util.ToastUtil

class ApplyStarDoctorMasterActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_apply_star_doctor_master
    }


    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "星医大使"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
    }
    @OnClick(R.id.iv_left , R.id.iv_apply)
    fun onClick(view:View?){
        when(view?.id){
            R.id.iv_left ->{
                finish()
            }
            // Every tap shows a fixed message saying the user does not yet meet the application
            // conditions; no request is made.
            R.id.iv_apply ->{
                ToastUtil.toastShortMessage("抱歉您当前暂不符合申请条件，请稍后再试")
            }

        }
    }
}
