/*
 * Edits or closes an organisation passed in as a CircleEntity under the entity extra. initView2
 * fills the screen from that entity, onActivityResult records a newly chosen label, and
 * onFieldSelected builds the request parameters for field 1 (update) or field 2 (close). The
 * submit button and the confirm dialog call handleMessage2 with 1 and 2. onSuccess2 handles those
 * tags by posting a CircleEvent with code 4 after an update, or with code 5 after closing, in
 * which case it also finishes the screen.
 */
package com.gartero.chat.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.partial.BaseSettingsActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuicore.util.ToastUtil

import api.ApiUrls
import oss.OssService

import org.json.JSONException
import org.json.JSONObject

class JkhManagerActivity : BaseSettingsActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_jkh_manager
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "组织管理"
        // The cast throws if the extra is missing or of another type, so this screen must be
        // started with a CircleEntity.
        mEntity = intent.getSerializableExtra("entity") as CircleEntity
        loadAvatar(ApiUrls.getFullUrl(mEntity.logo))
        updateIntro(mEntity.mani)
        findViewById<TextView>(R.id.tv_name).text = mEntity.title
        if (!TextUtils.isEmpty(mEntity.tradeclassName)){
            findViewById<TextView>(R.id.tv_label).text = mEntity.tradeclassName
        }
    }

    /**
     * Holds the trade string returned by the label selector, and is set only after a successful
     * request 1 result.
     */
    private var tradeId: String ?= null

    lateinit var mEntity: CircleEntity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            // Any successful result, whatever its request code, reveals tv_right, and it is hidden
            // again after an update succeeds.
            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
            if (requestCode == 1){
                data?.apply {
                    val label = getStringExtra("label")
                    tradeId = getStringExtra("trade")
                    findViewById<TextView>(R.id.tv_label).text = label
                }
            }
        }
    }

    override fun onFieldSelected(fieldId: Int) {
        if (fieldId == 1){//修改组织信息
            cachedString = ApiUrls.updCycleUrl
            dataMap["cycleId"] = mEntity.cycleId
            dataMap["title"] = findViewById<TextView>(R.id.tv_name).text
            dataMap["mani"] = intro
            if (!TextUtils.isEmpty(avatarPath)){
                val logoJson = JsonObject()
                logoJson.addProperty("type","png")
                // The logo is sent only when a new avatar path exists, as a JSON string with a
                // fixed png type and the upload path from OssService. Otherwise the logo parameter
                // is left out.
                logoJson.addProperty("imgUrl",OssService.pathToUpload(avatarPath!!))
                dataMap["logo"] = logoJson.toString()
            }
            if (!TextUtils.isEmpty(tradeId)){//更换行业
                // trade is expected as two comma-separated ids: for example "12,34" gives trade 12
                // and tradeclass 34.
                val tradeStrArray = tradeId!!.split(",")
                dataMap["trade"] = tradeStrArray[0]
                dataMap["tradeclass"] = tradeStrArray[1]
            }
        }else if (fieldId == 2){//关闭组织
            cachedString = ApiUrls.delCycleUrl
            dataMap["cycleId"] = mEntity.cycleId
        }
    }

    override fun getAvatarBorderColor(): Int {
        return R.drawable.img_jkh_default
    }

    @Throws(JSONException::class)
    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg args: String?
    ) {
        if (tag == 1){
            ToastUtil.toastShortMessage(msg)
            jsonObject?.getJSONObject("data")?.apply {
                // The stored logo is replaced only if the response includes one, so otherwise the
                // entity posted below keeps its old logo.
                if (has("logo")){
                    mEntity.logo = getString("logo")
                }
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(CircleEvent(4,mEntity))
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        }else if (tag == 2){
            org.greenrobot.eventbus.EventBus.getDefault().post(CircleEvent(5,mEntity))
            finish()
        }
    }

    override fun createNicknameIntent(name: String): Intent {
        // The length limit of 15 matches the hint text passed alongside it.
        return PersonalNickNameActivity.newIntent(this,name,"组织名称","请输入名称(最多15个字符）","组织修改名称需要审核",15)
    }

    @OnClick(R.id.view_close_jkh, R.id.view_select_label, R.id.btn_submit, R.id.tv_link_jkh)
    fun selfClick(v: View) {
        when(v.id){
            // Closing goes through the confirm dialog. handleMessage2(2) runs only from its callback.
            R.id.view_close_jkh -> confirmDialog.show()//关闭组织
            com.gartero.chat.R.id.btn_submit -> handleMessage2(1)
            R.id.view_select_label -> openActivityForResult(CircleLabelSeletorActivity::class.java,null,1)
            R.id.tv_link_jkh -> ToastUtil.toastShortMessage("敬请期待..")
        }
    }

    private val confirmDialog: PopPublicCheck by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("是否关闭该组织?",null,null) { _, _, _ ->
                handleMessage2(2)
            }
        }
    }
}
