/*
 * Publishing-permission screen that only sets its title text and closes when the back icon is
 * tapped. It sends no requests, so handleMessage2 and onSuccess2 are left empty.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import kotlinx.android.synthetic.main.activity_permission_manager.*
import org.json.JSONObject

/**
 * Class Description : 发布权限
 */
class PermissionManagerActivity : BaseCommonActivity<Any>() {


    /**
     * Returns false to the base class, while closing is handled by the iv_back click below.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_manager
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
    }

    override fun initView2(bundle: Bundle?) {
        tv_title.text = "发布权限"

    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
    }


    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        if(v.id==R.id.iv_back){
            finish()
        }
    }

}
