/*
 * Lists the phone's contacts and invites one of them by SMS in two requests. Tapping invite stores
 * selectedPosition and calls handleMessage2(1, phone) to ask whether that phone already belongs to
 * cycleId. onSuccess2 tag 1 either shows a toast or calls handleMessage2(0), which fetches the SMS
 * template for inviteNo. Tag 0 then sends the SMS to the selected contact and marks that row.
 * handleMessage2 keeps its request URL and parameters in the inherited cachedString and dataMap
 * fields, and both steps rely on selectedPosition staying unchanged between them.
 */
package com.gartero.chat.activity.invite

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ContactEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration
import api.ApiUrls
import contact.AddressBookAdapter
import kotlinx.android.synthetic.main.activity_select_address_book.*
import network.HttpClient
import org.json.JSONObject

class InviteByAddressBookActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId() = R.layout.activity_select_address_book

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "手机通讯录"
        iv_back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_dark)))

        // Either extra may be null and is put into the request maps unchanged.
        inviteNo = intent.getStringExtra("inviteNo")
        cycleId = intent.getStringExtra("cycleId")
        setupIndexBar()
        loadContacts()
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        if (view.id == R.id.iv_back) {
            finish()
        }
    }

    var inviteNo: String? = null
    var cycleId: String? = null
    var adapter: AddressBookAdapter? = null
    var contacts: MutableList<ContactEntity>? = null
    /**
     * Stays -1 until an invite is tapped; onSuccess2 tag 0 indexes the adapter with it, so it
     * needs a prior tap.
     */
    var selectedPosition = -1

    /**
     * msgWhat 0 asks for the SMS template with "no" set to inviteNo and type "2". msgWhat 1 checks
     * strings[0] as the phone within cycleId. Any other value posts an empty map to whatever URL
     * cachedString already holds.
     */
    override fun handleMessage2(msgWhat: Int, vararg strings: String?) {
        showLoading()
        // A new map is built on each call and also stored in the inherited dataMap field.
        val dataMap = ArrayMap<String, Any?>().also {
            this.dataMap = it
        }
        when (msgWhat) {
            0 -> {
                this.cachedString = ApiUrls.yaoqingTempSmsUrl
                dataMap["no"] = inviteNo
                dataMap["type"] = "2"
            }
            1 -> {
                this.cachedString = ApiUrls.healthnoHasJoinUrl
                dataMap["cycleId"] = cycleId
                dataMap["phone"] = strings[0]
            }
        }

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The phone passed in strings is forwarded with the same msgWhat so the response
                // handler can use it.
                handleResponseString(msgWhat, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                // The SMS body is the template content followed by inviteNo, and it goes to the
                // phone of the row at selectedPosition.
                val content = jsonObject?.getJSONObject("data")?.getString("content")
                val phone = adapter?.getItem(selectedPosition)?.phone
                StringUtils.sendSms(this, phone, content + this.inviteNo)
                // The !! throws if the adapter is null; the row is read from adapter data at the
                // same index used for the phone.
                val contactEntity = adapter?.data!![selectedPosition]
                // This sets rather than toggles the flag, so inviting the same row twice keeps it
                // set.
                contactEntity.isChecked = true
                adapter?.notifyItemChanged(selectedPosition)
            }
            1 -> {
                // Data present means the contact has already joined, so no invite is sent
                if(jsonObject?.has("data") == false || jsonObject?.isNull("data") == true)
                    handleMessage2(0)
                else
                    ToastUtils.show(this, "已在组织请勿重复邀请")
            }

        }
    }

    /**
     * Contacts are read synchronously on the calling thread; the finally block hides the loading
     * indicator even when reading throws.
     */
    fun loadContacts() {
        showLoading()
        try {
            contacts = ChatUiUtils.loadContacts(this)
            setupAdapter()
        } finally {
            dismissLoading()
        }
    }

    /**
     * The index bar gets the same layout manager instance that rv_contact uses.
     */
    fun setupIndexBar() {
        val mLinearLayoutManager = CustomLinearLayoutManager(this)
        rv_contact.layoutManager = mLinearLayoutManager
        index_bar.setPressedShowTextView(tvSideBarHint)
            .setNeedRealIndex(true)
            .setLayoutManager(mLinearLayoutManager)
    }

    fun setupAdapter() {
        // The first call creates the adapter, its invite click handler and the section header
        // decoration. Later calls only replace the adapter data, so no second decoration or
        // listener is added.
        if(adapter == null){
            adapter = AddressBookAdapter(this@InviteByAddressBookActivity, contacts)
            adapter!!.addChildClickViewIds(R.id.tv_invite)
            adapter!!.setOnItemChildClickListener { _, view, position ->
                selectedPosition = position
                if(view.id == R.id.tv_invite){
                    val phone = this.adapter?.getItem(selectedPosition)?.phone
                    handleMessage2(1, phone)
                }
            }
            rv_contact.setAdapter(adapter)

            rv_contact.addItemDecoration(
                SuspensionDecoration(this, contacts)
                    .setTitleFontSize(ScreenUtils.sp2px(this, 12f).toInt())
                    .setColorTitleFont(getColor(R.color.gray_8))
                    .setColorTitleBg(getColor(R.color.white))
            )
        }
        else{
            adapter?.setNewData(contacts)
        }
        // The index bar is given the same contacts list on both paths and then redrawn.
        index_bar.setSourceDatas(contacts).invalidate()
    }
}
