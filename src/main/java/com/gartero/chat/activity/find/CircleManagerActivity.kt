/*
 * Lets a manager edit a circle's name, intro, logo and trade label, or dissolve the circle,
 * starting from a CircleEntity passed in the intent. Clicks pick a request type: 1 saves the
 * edits, and 2 dissolves the circle after a confirm dialog. The same numbers pick the branch in
 * onFieldSelected, which fills cachedString and dataMap with the endpoint and fields, and in
 * onSuccess2, which applies the outcome. After a save, mEntity is updated and posted in a
 * CircleEvent. The label picker's result stays in tradeCode until the next save.
 */
package com.gartero.chat.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.partial.BaseSettingsActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuicore.util.ToastUtil
import oss.OssService
import org.json.JSONObject

class CircleManagerActivity : BaseSettingsActivity() {
    lateinit var mEntity: CircleEntity
    /**
     * Built the first time it is shown. Confirming the dissolve prompt sends request type 2, and
     * the three callback arguments are ignored.
     */
    private val popCheck: PopPublicCheck by lazy {
        val pop = PopPublicCheck(this, null)
        pop.setTextAndCallBack("是否解散该话题圈?", null, null
        ) { _, _, _ ->
            handleMessage2(
                2
            )
        }
        pop
    }
    /**
     * Raw value returned by the label picker. It stays null until a label is chosen, and while it
     * is null or empty the trade fields are not sent and tradeclassName is not updated.
     */
    private var tradeCode: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_circle_manager
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "话题圈管理"
        findViewById<TextView>(R.id.tv_right).text = "保存"
        // The entity must arrive as a Serializable extra named entity. Every later handler reads
        // mEntity, so this must run before any click or result.
        mEntity = intent.getSerializableExtra("entity") as CircleEntity
        loadAvatar(ApiUrls.getFullUrl(mEntity.logo))
        updateIntro(mEntity.mani)
        findViewById<TextView>(R.id.tv_name).text = mEntity.title
        if (!TextUtils.isEmpty(mEntity.tradeclassName)) {
            findViewById<TextView>(R.id.tv_label).text = mEntity.tradeclassName
        }
    }

    override fun getAvatarBorderColor(): Int {
        return R.drawable.img_jkh_default
    }

    override fun createNicknameIntent(text: String): Intent {
        // The hint allows at most 15 characters, matching the trailing 15 argument.
        return PersonalNickNameActivity.newIntent(this, text, "圈子名称", "请输入名称(最多15个字符）", null, 15)
    }

    @OnClick(R.id.btn_submit, R.id.tv_label, R.id.tv_save, R.id.tv_member)
    fun myClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> popCheck.show()
            R.id.tv_save -> handleMessage2(1)
            R.id.tv_label -> openActivityForResult(CircleLabelSeletorActivity::class.java, null, 1)
            R.id.tv_member -> {
                val intent = Intent(this, MemberManagerActivity::class.java)
                startActivity(
                    intent.putExtra("cycleId", mEntity.cycleId)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result, including ones not handled below, shows the save button in the title bar,
        // which marks unsaved edits.
        if (resultCode != Activity.RESULT_OK) return
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        when (requestCode) {
            1 -> {
                // Request 1 is the label picker, which returns a display label and a trade code.
                data ?: return
                val label = data.getStringExtra("label")
                tradeCode = data.getStringExtra("trade")
                findViewById<TextView>(R.id.tv_label).text = label
            }
        }
    }

    override fun onFieldSelected(type: Int) {
        when (type) {
            1 -> {
                cachedString = ApiUrls.updCycleUrl
                dataMap["cycleId"] = mEntity.cycleId
                // Name, intro and cycleId are sent on every save even when unchanged, while logo
                // and trade are sent only when a new value was picked.
                dataMap["title"] = findViewById<TextView>(R.id.tv_name).text.toString().trim()
                dataMap["mani"] = intro
                if (!TextUtils.isEmpty(avatarPath)) {
                    val jo = JsonObject()
                    jo.addProperty("type", "png")
                    // The new logo is sent as a JSON string such as {"type":"png","imgUrl":...},
                    // with the upload path taken from OssService.
                    jo.addProperty("imgUrl", OssService.pathToUpload(avatarPath!!))
                    dataMap["logo"] = jo.toString()
                }
                if (!TextUtils.isEmpty(tradeCode)) {
                    // tradeCode holds "trade,tradeclass"
                    val data = tradeCode!!.split(",")
                    // For a tradeCode of 3,17 this sends trade 3 and tradeclass 17.
                    dataMap["trade"] = data[0]
                    dataMap["tradeclass"] = data[1]
                }
            }

            2 -> {
                cachedString = ApiUrls.delCycleUrl
                dataMap["cycleId"] = mEntity.cycleId
            }
        }
    }

    override fun onSuccess2(requestType: Int, responseInfo: JSONObject?, msg: String?, vararg args: String) {
        when (requestType) {
            1 -> {
                ToastUtil.toastShortMessage(msg)
                val data = responseInfo?.optJSONObject("data")
                // Keeps the old logo unless the server returns a new one in data.logo.
                if (data != null && data.has("logo")) {
                    mEntity.logo = data.getString("logo")
                }
                // Copies the saved values from the screen into mEntity, so the posted event
                // carries the edited circle.
                mEntity.title = findViewById<TextView>(R.id.tv_name).text.toString().trim()
                mEntity.mani = intro
                if (!TextUtils.isEmpty(tradeCode)) {
                    mEntity.tradeclassName = findViewById<TextView>(R.id.tv_label).text.toString()
                }
                // Event code 4 follows a save and 5 follows a dissolve. The save button is hidden
                // again once the save event is posted.
                org.greenrobot.eventbus.EventBus.getDefault().post(CircleEvent(4, mEntity))
                findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            }

            2 -> {
                // The dissolved entity is posted before the screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(CircleEvent(5, mEntity))
                finish()
            }
        }
    }
}
