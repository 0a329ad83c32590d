/*
 * Collects a team name, a disease field and an optional introduction, lets the user pick members,
 * then posts the new team to ApiUrls.postMdtAddUrl. Both text fields feed updateSubmitButton, so
 * the submit button opens the member picker only when neither is blank. The intro is edited in
 * PersonalIntroActivity under request 4131 and kept in introText. The picker returns MdtUser items
 * under request 4132; setSelectedMembers splits them into uuid and contact JSON arrays and calls
 * handleMessage2 with tag 0. A tag-0 success shows the server message, sets RESULT_OK and closes.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bumptech.glide.request.RequestOptions
import network.HttpClient
import org.json.JSONObject

class TeamCreateActivity : BaseCommonActivity<Any>() {

    /**
     * Stays null until an intro comes back from request 4131; in that case teamInfo is put into
     * the request as null.
     */
    private var introText: String? = null
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team_create
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // 设置图标
        com.bumptech.glide.Glide.with(this)
            .load(R.drawable.ic_team_default)
            .apply(
                RequestOptions.bitmapTransform(
                    GlideImageEngine.RoundCropTransform(
                        this,
                        100
                    )
                )
            )
            .into(findViewById<ImageView>(R.id.iv_logo))

        // 标题输入监听
        val etTitle = findViewById<ClearEditText>(R.id.et_title)
        etTitle.addTextChangeListener { this.updateSubmitButton() }

        // 病种输入监听
        val tvDisease = findViewById<ClearEditText>(R.id.tv_disease)
        tvDisease.addTextChangeListener { this.updateSubmitButton() }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        if (tag == 0) {
            //成功
            ToastUtils.show(this, msg)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // dataMap and cachedString are inherited fields; a fresh map is made on each call, so no
        // entry from an earlier request is sent again.
        dataMap = ArrayMap()
        if (tag == 0) {
            //创建团队
            cachedString = ApiUrls.postMdtAddUrl
            dataMap?.put("teamName", findViewById<ClearEditText>(R.id.et_title).text.toString().trim())
            dataMap?.put("teamSkill", findViewById<ClearEditText>(R.id.tv_disease).text.toString().trim())
            dataMap?.put("teamInfo", introText)
            // strings[0] and strings[1] are the uuid and contact JSON arrays built by
            // setSelectedMembers, in that order.
            dataMap?.put("uuids", strings[0])
            dataMap?.put("phones", strings[1])
        }

        showLoading()

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Hands the raw body on with the same tag and strings the request was made with.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    @OnClick(
        R.id.iv_back, R.id.iv_helper,
        R.id.tv_intro, R.id.btn_submit
    )
    fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.iv_back) {
            finish()
        } else if (viewId == R.id.iv_helper) {
            ViewUtils.openCustomerService(this)
        } else if (viewId == R.id.tv_intro) {
            // The current intro is sent in so the editor starts from it; the reply arrives in
            // onActivityResult under 4131.
            startActivityForResult(
                Intent(this, PersonalIntroActivity::class.java)
                    .putExtra("intro", this.introText)
                    .putExtra("navTitle", "团队介绍")
                    .putExtra("etHint", "添加团队介绍")
                    .putExtra("max", -1),  (4131)
            )
        } else if (viewId == R.id.btn_submit) {
            // Submit does not post yet; the team is created only after the picker returns members
            // under 4132.
            startActivityForResult(
                Intent(this, TeamCreateSelectActivity::class.java),
                 (4132)
            )
        }
    }

    fun updateSubmitButton() {
        // Both fields are trimmed, so whitespace-only input keeps the button disabled.
        if (findViewById<ClearEditText>(R.id.et_title).text.toString().trim().isEmpty()) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else if (findViewById<ClearEditText>(R.id.tv_disease).text.toString().trim().isEmpty()) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result for either request is ignored, leaving introText as it was and
        // sending no request.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 4132) {
            val list = data?.getSerializableExtra("data") as MutableList<MdtUser?>?
            setSelectedMembers(list)
        } else {
            // Any other request code, or an OK result without data, is ignored.
            if (requestCode != 4131 || data == null) {
                return
            }
            introText = data.getStringExtra("intro")
            findViewById<TextView>(R.id.tv_intro).text = this.introText
        }
    }

    fun setSelectedMembers(list: MutableList<MdtUser?>?) {
        // An empty or missing selection sends no request, so the form stays open.
        if (list == null || list.isEmpty()) {
            return
        }
        val userIds = JsonArray()
        val contactArray = JsonArray()
        for (user in list) {
            // Entries with itemType 0 go into the phones array by name and phone; every other type
            // goes into uuids by uuid. For example, one contact and one app user yield one
            // name/tel object in phones and one uuid in uuids.
            if (user!!.itemType == 0) {
                val contact = JsonObject()
                contact.addProperty(
                    "name", user.realName
                )
                contact.addProperty("tel", user.phone)
                contactArray.add(contact)
            } else {
                userIds.add(user.uuid)
            }
        }
        handleMessage2(0, userIds.toString(), contactArray.toString())
    }
}
