/*
 * Shows one case's details and its list of contacts. The case object arrives as a serialized
 * intent extra and fills the header, labels and phone, chat and address views. The contact list is
 * loaded from the server. handleMessage2 sends request type 0 to load the list and type 1 to
 * delete a contact, and onSuccess2 applies the parsed result for each type. selectedPosition is
 * the state shared between a row tap, the delete confirmation popup, the delete request and the
 * local row removal. Adding or editing a contact opens AddCaseContactActivity with request code
 * 1001, and an OK result reloads the list.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.CaseLxrEntity
import com.gartero.chat.adapter.FenraLiaLabelAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.FenraLiaEntityV2
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.centertext.DrawableStartCenterTextView
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import api.ApiUrls
import app.medical.adapter.LxrAdapter
import json.JsonUtils
import com.bumptech.glide.request.RequestOptions
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

class MedicalShareThreeLxrActivity : BaseCommonActivity<Any>() {
    /**
     * Holds the last contact list parsed from the server; it stays null until the first type 0
     * response.
     */
    private var contacts: MutableList<CaseLxrEntity>? = null
    private var contactAdapter: LxrAdapter? = null
    private lateinit var mEntity: FenraLiaEntityV2
    /**
     * Stays -1 until a contact row's child view is tapped. The delete path can only start from
     * such a tap, so the type 1 request and the later removeAt read the row chosen here.
     */
    private var selectedPosition = -1

    /**
     * Handles the header and empty-state buttons; row buttons are handled by the adapter listener
     * set up in refreshContacts.
     */
    @OnClick(R.id.iv_back, R.id.tv_contact_add_two, R.id.iv_send_sms, R.id.tv_contact_add, R.id.iv_send_yx, R.id.iv_phone_call)
    fun onClick(view: View?) {
        when (view?.id) {
            // Both add buttons open the contact editor with only the caseId. Request code 1001
            // makes onActivityResult reload the list when the editor returns OK.
            R.id.tv_contact_add_two, R.id.tv_contact_add -> {
                val intent = Intent(this, AddCaseContactActivity::class.java)
                startActivityForResult(
                    intent.putExtra("caseId", mEntity.id),
                    1001
                )
            }

            R.id.iv_phone_call -> {
                val phone = mEntity.localTel
                // An empty or null case phone shows a toast and stops before any intent is built.
                if (phone.isNullOrEmpty()) {
                    ToastUtils.show(this, "暂无联系电话..")
                    return
                }
                val intent = Intent()
                intent.setAction(Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent.data = Uri.parse("tel:${mEntity.localTel}")
                startActivity(intent)
            }

            R.id.iv_send_sms -> {
                val phone = mEntity.localTel
                if (phone.isNullOrEmpty()) {
                    ToastUtils.show(this, "暂无联系电话..")
                    return
                }
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the case
                // phone.
                val intent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse("smsto:${mEntity.localTel}")
                )
                startActivity(intent)
            }

            R.id.iv_send_yx -> {
                // This button is hidden in fillCaseInfo when hzuuid is empty or belongs to the
                // current user, so the chat opens only for another user.
                ChatUiUtils.openPrivateChat(mEntity.hzuuid, this, "")
            }

            R.id.iv_back -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_share_three_lxr
    }

    override fun handleMessage2(requestType: Int, vararg strings: String?) {
        // A fresh map on each call keeps parameters from an earlier request type out of the next
        // post.
        dataMap = ArrayMap<String, Any>()
        when (requestType) {
            //获取联系人列表
            0 -> {
                cachedString = ApiUrls.caseLinkListUrl
                dataMap.put("caseId", mEntity.id)
            }
            //删除联系人
            1 -> {
                cachedString = ApiUrls.caseLinkDeleteUrl
                val jsonArray = JSONArray()
                // Wraps the linkId of the row at selectedPosition in a one-element JSON array as
                // the linkIds parameter.
                jsonArray.put(contactAdapter!!.getItemOrNull(selectedPosition)!!.linkId)
                dataMap.put("linkIds", jsonArray)
            }
        }
        showLoading()
        // On success it logs the body, hides the loader and passes the body, requestType and the
        // extra strings to handleResponseString. On error it logs and calls showNetworkError.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "$cachedString--onSuccess:${response.body()}")
                dismissLoading()
                handleResponseString(requestType, response.body(), *strings)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "$cachedString--onError:${response.body()}")
                showNetworkError()
            }
        })
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores both arguments and always requests dark status-bar text.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // The "entity" extra must hold a FenraLiaEntityV2; any other value makes the cast throw.
        // It is read first because the list request and fillCaseInfo both read mEntity.
        mEntity = intent.getSerializableExtra("entity") as FenraLiaEntityV2
        findViewById<TextView>(R.id.tv_title).setText("更多信息")
        handleMessage2(0)
        fillCaseInfo()
    }


    override fun onSuccess2(
        requestType: Int,
        jsonObject: JSONObject?,
        retHeader: String?,
        vararg strings: String?
    ) {
        when (requestType) {
            //获取联系人列表
            0 -> {
                // Parses data.list into entities. If jsonObject is null, a null string is handed
                // to fromJsonList.
                contacts = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getString("list"),
                    CaseLxrEntity::class.java
                )
                // Marks every loaded contact as checked; the list is iterated only for this side
                // effect.
                contacts?.map { it.isChecked = true }
                refreshContacts()
            }
            //删除联系人
            1 -> {
                // Drops the deleted row locally instead of reloading. When the list becomes empty,
                // it switches to the same empty state that refreshContacts shows.
                contactAdapter?.removeAt(selectedPosition)
                if (contactAdapter?.data.isNullOrEmpty()) {
                    findViewById<RecyclerView>(R.id.rv_contact).visibility = View.GONE
                    findViewById<DrawableStartCenterTextView>(R.id.tv_contact_add_two).visibility = View.VISIBLE
                }
            }
        }
    }

    fun fillCaseInfo() {
        bindLabels()
        // Each text field falls back to fixed placeholder text when its value is null or empty.
        findViewById<TextView>(R.id.tv_address_detail).setText(
            if (mEntity.localAddr.isNullOrEmpty()) "暂未填写" else mEntity.localAddr
        )
        findViewById<TextView>(R.id.tv_name_common).setText(mEntity.realName)
        // Only sex "2" gets the female label; any other value, null included, gets the male label.
        // A non-empty age is then appended after " · ".
        findViewById<TextView>(R.id.tv_age_common).setText(if ("2"==mEntity.sex) "女" else "男")
        if (!TextUtils.isEmpty(mEntity.age)) {
            findViewById<TextView>(R.id.tv_age_common).append(" · ${mEntity.age}")
        }

        // With no headImg, the sex-based local drawable is shown. Otherwise the full remote URL
        // loads with a placeholder and a circle crop.
        val defaultAvatar = if ("2"==mEntity.sex)  R.drawable.avatar_woman_on else R.drawable.avatar_man_on
        if (TextUtils.isEmpty(mEntity.headImg)) {

            Glide.with(this)
                .load(defaultAvatar)
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        } else {

            Glide.with(this)
                .load(ApiUrls.getFullUrl(mEntity.headImg))
                .placeholder(R.drawable.headimg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        }

        findViewById<TextView>(R.id.tv_address_common).setText(
            if (mEntity.localAreaName.isNullOrEmpty())
                "所在地区：暂未填写" else "所在地区：" + mEntity.localAreaName
        )


        findViewById<TextView>(R.id.tv_case_common).setText(
            if (mEntity.localDisease.isNullOrEmpty())
                "所患疾病：暂未填写" else "所患疾病：" + mEntity.localDisease
        )
        findViewById<TextView>(R.id.tv_phone_common).setText(
            if (mEntity.localTel.isNullOrEmpty())
                "暂未填写" else mEntity.localTel
        )

        // Hides the message button when there is no target uuid or the target is the logged-in
        // user.
        if (mEntity.hzuuid.isNullOrEmpty() || mEntity.hzuuid == UserInfo.getInstance().uuid) {
            findViewById<ImageView>(R.id.iv_send_yx).visibility = View.GONE
        }
    }

    //    医疗病例标签
    fun bindLabels() {
        // An empty or null label list hides the label row and returns before any adapter work.
        if (mEntity.listLabel.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rv_label).visibility = View.GONE
            return
        }
        findViewById<RecyclerView>(R.id.rv_label).visibility = View.VISIBLE

        // The flex layout manager and adapter are created once. Later calls only push the new list
        // through setList, so the existing adapter is reused.
        if (findViewById<RecyclerView>(R.id.rv_label).adapter == null) {
            val dialogLayoutManager: FlexboxLayoutManager = FlexboxLayoutManager(this)
            //设置主轴排列方式
            dialogLayoutManager.flexDirection = FlexDirection.ROW
            //设置是否换行
            dialogLayoutManager.flexWrap = FlexWrap.WRAP
            // Row direction with wrapping places labels left to right and starts a new line when
            // one is full.
            dialogLayoutManager.justifyContent = JustifyContent.FLEX_START
            findViewById<RecyclerView>(R.id.rv_label).setLayoutManager(dialogLayoutManager)
            val attachmentAdapter =
                FenraLiaLabelAdapter(mEntity.listLabel)
            findViewById<RecyclerView>(R.id.rv_label).adapter = attachmentAdapter
        } else {
            (findViewById<RecyclerView>(R.id.rv_label).adapter as FenraLiaLabelAdapter).setList(
                mEntity.listLabel
            )
        }
    }
    fun refreshContacts() {
        // A null or empty list shows the add button in place of the RecyclerView.
        if (contacts.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rv_contact).visibility = View.GONE
            findViewById<DrawableStartCenterTextView>(R.id.tv_contact_add_two).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_contact).visibility = View.VISIBLE
            findViewById<DrawableStartCenterTextView>(R.id.tv_contact_add_two).visibility = View.GONE
            // The first non-empty load builds the adapter, its child-click wiring and the layout
            // manager. Later loads, such as after an add or edit, only replace the data.
            if (contactAdapter == null) {
                contactAdapter = LxrAdapter(this, contacts)
                // Only the listed child ids report clicks to the listener below.
                contactAdapter?.addChildClickViewIds(
                    R.id.iv_lxr_del,
                    R.id.tv_lxr_edit,
                    R.id.iv_lxr_call,
                    R.id.iv_lxr_sms
                )
                contactAdapter?.setOnItemChildClickListener { _, view, position ->
                    selectedPosition = position
                    when (view.id) {
                        // Editing passes the row's entity along with caseId. It uses the same
                        // request code as adding, so both refresh the list on return.
                        R.id.tv_lxr_edit -> startActivityForResult(
                            Intent(this, AddCaseContactActivity::class.java)
                                .putExtra("caseId", mEntity.id)
                                .putExtra("entity", contactAdapter!!.getItemOrNull(position)),
                            1001
                        )

                        R.id.iv_lxr_call -> {
                            // Uses the contact's own linkTel, not the case phone. A missing number
                            // shows a toast and returns from the lambda only.
                            val phone = contactAdapter?.getItemOrNull(position)?.linkTel
                            if (phone.isNullOrEmpty()) {
                                ToastUtils.show(this, "暂无联系电话..")
                                return@setOnItemChildClickListener
                            }
                            val intent = Intent()
                            intent.setAction(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:${phone}")
                            startActivity(intent)
                        }

                        // Delete first asks for confirmation; the popup callback sends request
                        // type 1.
                        R.id.iv_lxr_del -> deletePop.show()


                        R.id.iv_lxr_sms -> {
                            val phone = contactAdapter?.getItemOrNull(position)?.linkTel
                            if (phone.isNullOrEmpty()) {
                                ToastUtils.show(this, "暂无联系电话..")
                                return@setOnItemChildClickListener
                            }
                            val intent = Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse("smsto:${phone}")
                            )
                            startActivity(intent)
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.rv_contact).setLayoutManager(
                    LinearLayoutManager(this)
                )
                findViewById<RecyclerView>(R.id.rv_contact).adapter = contactAdapter
            } else {
                contactAdapter?.setList(contacts)
            }
        }
    }

    /**
     * Built on the first delete tap and reused afterwards. The span covers indices 2 up to 4,
     * exclusive, so characters 2 and 3 of the title are drawn red.
     */
    val deletePop: PopPublicCheck by lazy {
        val pop = PopPublicCheck(this) { _, _, _ -> handleMessage2(1) }
        val styleString = SpannableString("是否删除联系人信息")
        styleString.setSpan(
            ForegroundColorSpan(Color.RED), 2, 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        pop.setTitle(styleString)
        pop
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1001 reloads the list; the reload goes through
        // onSuccess2 into refreshContacts, which updates the existing adapter.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            handleMessage2(0)
        }
    }
}
