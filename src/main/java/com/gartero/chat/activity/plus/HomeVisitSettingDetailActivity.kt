/*
 * Shows activity_home_visit_setting_detail without loading any data. The only handled click is
 * back, which finishes the activity.
 */
package com.gartero.chat.activity.plus

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

/**
 * 出诊设置详情, opened from a period cell of the outpatient calendar.
 */
class HomeVisitSettingDetailActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_home_visit_setting_detail
    }

    override fun initView2(savedInstanceState: Bundle?) {
    }

    /**
     * Only the back view is bound.
     */
    @OnClick(R.id.back)
    fun onClick(v: View) {
        finish()
    }
}
