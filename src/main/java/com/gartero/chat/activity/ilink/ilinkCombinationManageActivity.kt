/*
 * Serves as a hub with three entries: the audit list, the user's own applications and the
 * management screen. On every resume it posts an empty map to the check-manage endpoint and reads
 * management and count from the "data" object. The pending-count badge shows only when management
 * is 1 and count is above 0, for example count 3 shows "3". Other cases hide it, and a management
 * value other than 1 also hides the my-apply dot. Failures are ignored, so the badge keeps
 * whatever state it last had.
 */
package com.gartero.chat.activity.ilink

import android.content.Intent
import android.os.Bundle
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import kotlinx.android.synthetic.main.activity_ilink_combination_manage.*
import network.HttpClient
import org.json.JSONObject

class ilinkCombinationManageActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_ilink_combination_manage
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "科联体管理"
        title_bottom_divider.visibility = View.GONE
    }

    @OnClick(R.id.iv_back, R.id.v_1, R.id.v_2, R.id.v_3)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.v_1 -> startActivity(Intent(this, ilinkCombinationAuditActivity::class.java))
            R.id.v_2 -> startActivity(Intent(this, MyApplyilinkCombinationActivity::class.java))
            R.id.v_3 -> startActivity(Intent(this, ManageilinkCombinationActivity::class.java))
        }
    }

    /**
     * Fetching on each resume updates the badge after the user comes back from the audit screen.
     */
    override fun onResume() {
        super.onResume()
        loadManageStatus()
    }

    fun loadManageStatus() {
        val url = ApiUrls.checkManageUrl
        val  map = emptyMap<String,  String>()
        HttpClient.post(this, url, map, object : HttpClient.Listener{
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                 // getJSONObject and getInt throw JSONException when "data", "management" or
                 // "count" is missing.
                 val management = jsonObject.getJSONObject("data").getInt("management")
                val count = jsonObject.getJSONObject("data").getInt("count")
                if(management == 1){
                    if( count > 0){
                        tv_audit_number.visibility = View.VISIBLE
                        tv_audit_number.text = count.toString()
                    }
                    else{
                        tv_audit_number.visibility = View.GONE
                    }
                }else{
                    tv_audit_number.visibility = View.GONE
                    // The dot is hidden only in this branch, so for managers it keeps its layout
                    // visibility.
                    v_my_apply_dot.visibility = View.GONE
                }
            }
            override fun onFailure(msg: String) { }
        })
    }

}
