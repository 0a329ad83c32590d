/*
 * Cloud storage management screen that sets its title, keeps the "cycleId" extra it was started
 * with, and closes on the back button.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

import org.json.JSONObject

class CloudManagerActivity : BaseCommonActivity<Any>() {

    /**
     * Read from the "cycleId" extra in initView2; null when the extra is absent.
     */
    private var cycleId :String? =null
    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_manager
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "云盘管理"
        cycleId = intent.getStringExtra("cycleId")
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?,
    ) {

    }

    @OnClick(R.id.btn_back, R.id.id_0d9d)
    fun onClick(v: View) {
        // Only btn_back has a branch, so clicks on the other bound view do nothing.
        when (v.id) {
            R.id.btn_back -> finish()
        }
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {

    }

}
