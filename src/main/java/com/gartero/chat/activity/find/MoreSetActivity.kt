/*
 * Settings screen for the group named by the "cycleId" extra, whose "mark" extra picks the close
 * button's label. The admin setting row and the close button both finish this screen and open
 * GroupAdminSetActivity with the same cycleId and mark. The two launches differ only in the
 * navType of 1 that the admin path adds.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

import org.json.JSONObject

class MoreSetActivity : BaseCommonActivity<Any?>() {
    /**
     * Read once in initView2 and forwarded unchanged to GroupAdminSetActivity; stays null if the
     * extra is missing.
     */
    private var cycleId: String? = null

    /**
     * Group type code from the intent; chooses the close button text and is passed on together
     * with cycleId.
     */
    private var mark: String? = null
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more_set
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "更多设置"
        cycleId = intent.getStringExtra("cycleId")
        mark = intent.getStringExtra("mark")
        val b = findViewById<Button>(R.id.btn_close)
        // The transfer label depends on the group type passed in "mark"
        when (mark) {
            "2" -> {
                b.text = "转让协会"
            }
            "6" -> {
                b.text = "转让科室"
            }
            "7" -> {
                b.text = "转让协作"
            }
            else -> {
                // Any other mark, including null when the extra is absent, falls back to this
                // label.
                b.text = "转让杂志"
            }
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {

    }

    @OnClick(
        R.id.bt_back,
        R.id.tv_admin_setting,
        R.id.btn_close
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.bt_back -> {
                finish()
            }
            R.id.tv_admin_setting ->{
                // finish() only schedules this screen's removal, so the startActivity after it
                // still runs and the new screen takes this one's place.
                finish()
                startActivity(
                    Intent(this,GroupAdminSetActivity::class.java)
                        .putExtra("cycleId",cycleId)
                        .putExtra("navType",1)
                        .putExtra("mark",mark)
                )
            }
            R.id.btn_close -> {
                finish()
                startActivity(
                    Intent(this,GroupAdminSetActivity::class.java)
                        .putExtra("cycleId",cycleId)
                        .putExtra("mark",mark)
                )
            }
        }
    }

}
