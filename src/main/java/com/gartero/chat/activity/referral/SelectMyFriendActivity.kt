/*
 * Lets the doctor pick one of their chat friends as the receiver of a patient referral, then
 * starts that referral. The friend list is fetched from the Tencent IM friendship manager and
 * converted into ContactItemChildBean items held in allFriends. Those items are copied into
 * filteredFriends, which the adapter, the suspension title decoration and the index bar all
 * display. Typing in the search box rebuilds filteredFriends in place from allFriends. Tapping a
 * friend asks for confirmation, checks the server for a referral already in progress, and if none
 * exists creates the referral group, opens its chat and closes this screen.
 */
package com.gartero.chat.activity.referral

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import api.ApiUrls
import com.gartero.chat.app.BaseCommonActivity
import app.referral.FriendSelectAdapter
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.entity.UserInfo
import network.HttpClient
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration
import org.json.JSONObject
import java.util.Locale

class SelectMyFriendActivity : BaseCommonActivity<Any>() {
    /**
     * Every friend returned by the IM call, in the order received. Searching never changes it, so
     * each filter pass starts from this full list.
     */
    private val allFriends: MutableList<ContactItemChildBean>
    /**
     * The list currently shown. It is emptied and refilled in place rather than replaced, because
     * the adapter, the SuspensionDecoration and the index bar were each handed this same list
     * object.
     */
    private var filteredFriends: MutableList<ContactItemChildBean>
    private var adapter: FriendSelectAdapter? = null
    /**
     * Last keyword that was applied. It is null until the first search and is compared with the
     * box text, so repeated edit events carrying the same text do nothing.
     */
    private var searchKeyword: String? = null
    /**
     * Patient number passed in by the caller under the "patNo" extra and sent with both referral
     * requests.
     */
    private var patNo: String? = null

    init {
        this.allFriends = ArrayList()
        this.filteredFriends = ArrayList()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_my_friend
    }

    /**
     * setupContactList runs before loadFriendList, so the RecyclerView and the index bar already
     * share a layout manager when the first results arrive.
     */
    override fun initView2(bundle: Bundle?) {
        this.patNo = this.intent.getStringExtra("patNo")
        findViewById<TextView>(R.id.tv_title).text = "我的医友"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        setupContactList()
        loadFriendList()

        val etSearch = this.findViewById<ClearEditText>(R.id.et_search)
        // Each edit event reruns filterFriends, which reads the box itself rather than the text
        // passed to the lambda.
        etSearch.setEditEvent { text -> filterFriends() }
    }

    private fun setupContactList() {
        // This one layout manager instance is given to both the list and the index bar.
        val layoutManager = CustomLinearLayoutManager(this)
        this.findViewById<RecyclerView>(R.id.rv_contact).layoutManager = layoutManager
        findViewById<IndexBar>(R.id.index_bar)
            .setPressedShowTextView(findViewById<TextView?>(R.id.tvSideBarHint)).setNeedRealIndex(true)
            .setLayoutManager(layoutManager)
    }

    private fun loadFriendList() {
        this.showLoading()
        // On success the results go through populateFriends. On error the loader is hidden and
        // allFriends stays empty, so later searches return at once.
        V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(v2TIMFriendInfos: List<V2TIMFriendInfo>?) {
                dismissLoading()
                val friends = v2TIMFriendInfos ?: ArrayList()
                populateFriends(friends)
            }

            override fun onError(i: Int, desc: String) {
                dismissLoading()
            }
        })
    }

    /**
     * Rebuilds filteredFriends from allFriends for the current box text, then refreshes the list.
     * Nothing happens before friends have loaded.
     */
    private fun filterFriends() {
        if (allFriends.isEmpty()) {
            return
        }

        val keyword =
            findViewById<ClearEditText>(R.id.et_search).getText()?.toString()?.trim()
        // This catches a null keyword against "", for example a cleared box before any search,
        // which the equality check below would treat as different.
        if (keyword.isNullOrEmpty() && searchKeyword.isNullOrEmpty()) {
            return
        }

        if (TextUtils.equals(keyword, searchKeyword)) {
            return
        }

        searchKeyword = keyword

        filteredFriends.clear()
        // An empty keyword after a real search, for example clearing "zhang", restores the full
        // list.
        if (keyword.isNullOrEmpty()) {
            for (friend in allFriends) {
                filteredFriends.add(friend)
            }
        } else {
            val lowerKeyword = keyword.lowercase(Locale.getDefault())
            for (friend in allFriends) {
                val nickname = friend.nickName
                val remark = friend.getRemark()

                // Matching is case-insensitive on nickname or remark, so "li" keeps a friend named
                // "Li Wei" or remarked "dr li". A null remark means only the nickname is checked.
                if (nickname.contains(lowerKeyword, ignoreCase = true) ||
                    (remark != null && remark.contains(lowerKeyword, ignoreCase = true))
                ) {
                    filteredFriends.add(friend)
                }
            }
        }

        // 更新列表
        refreshFriendList()
    }

    private fun refreshFriendList() {
        // The adapter and the decoration are created only on the first call. Adding the decoration
        // again on later calls would stack another one on the list.
        if (adapter == null) {
            adapter = FriendSelectAdapter(this, filteredFriends)
            // The click position indexes the adapter's data, and that item's id becomes the
            // referral receiver.
            adapter!!.setOnItemClickListener { _, _, position ->
                val receiverUuid = adapter!!.getItem(position).getId()
                confirmReferral(receiverUuid)
            }

            findViewById<RecyclerView>(R.id.rv_contact).adapter = adapter
            findViewById<RecyclerView>(R.id.rv_contact)
                .addItemDecoration(
                    SuspensionDecoration(this, this.filteredFriends)
                        .setTitleFontSize(ScreenUtils.sp2px(this, 12f).toInt())
                        .setColorTitleFont(getColor(R.color.gray_8))
                        .setColorTitleBg(getColor(R.color.white))
                )
        } else {
            adapter!!.setList(filteredFriends)
        }

        // 更新索引栏数据
        findViewById<IndexBar>(R.id.index_bar)
            .setSourceDatas(this.filteredFriends)
            .invalidate()
    }

    /**
     * Converts each IM friend into a contact item with data type 1, copying the profile's
     * "Authinfo" custom field when it is present.
     */
    private fun populateFriends(list: List<V2TIMFriendInfo?>?) {


        allFriends.clear()
        if (list != null) {
            for (friend in list) {
                val contactBean = ContactItemChildBean()
                contactBean.covertTIMFriend(friend)
                contactBean.setDataType(1)
                val customInfo = friend!!.getUserProfile().getCustomInfo()
                if (customInfo != null && customInfo.containsKey("Authinfo")) {
                    val value = customInfo.get("Authinfo")!!
                    // The custom value is cast to a byte array and decoded into text with the
                    // platform default charset.
                    contactBean.setAuthInfo(String((value as ByteArray)))
                }
                allFriends.add(contactBean)
            }
        }
        // 初始化过滤列表
        for (friend in allFriends) {
            filteredFriends.add(friend)
        }
        refreshFriendList()
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        if (view.id == R.id.iv_back) {
            this.finish()
        }
    }

    /**
     * Cancelling the dialog does nothing. Confirming passes the chosen friend's id to
     * requestReferral.
     */
    private fun confirmReferral(receiverUuid: String) {
        ChatUiUtils.showConfirmDialog(
            this,
            "提示",
            "确定将患者转诊至该专家吗？\n确定后会创建转诊群聊",
            "确定",
            "取消",
            false,
            object : DialogOptCallback {
                override fun onNegtiveAction() {
                }

                override fun onPositiveAction() {
                    requestReferral(receiverUuid)
                }
            })
    }

    private fun requestReferral(receiverUuid: String) {
        val map: MutableMap<String, Any> = HashMap()
        // The logged-in user is always sent as the initiator.
        val uuid: String = UserInfo.getInstance().getUuid()
        map.put("initiatorUuid", uuid)
        map.put("receiverUuid", receiverUuid)
        map.put("patNo", patNo.toString())
        // First checks whether a referral for this patient between these doctors is already in
        // progress. "1" shows a warning and "0" goes on to create the group. Any other value leaves
        // the screen as it is, and a failure shows its message.
        HttpClient.post(this, ApiUrls.selectInProgressByCurrentDoctorUuidUrl, map,
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    val data = jsonObject.getJSONObject("data")
                    val result: String? = data.getString("result")
                    if (TextUtils.equals("1", result)) {
                        ChatUiUtils.showConfirmDialog(this@SelectMyFriendActivity,
                            "提示", "三方正在转诊群聊中请勿重复转诊", "确定", "", true, null)
                    } else if (TextUtils.equals("0", result)) {
                        createReferralGroup(patNo.toString(), receiverUuid)
                    }
                }

                override fun onFailure(msg: String) {
                    ToastUtils.show(this@SelectMyFriendActivity, msg)
                }
            })
    }

    /**
     * Sends the same three fields as the check in requestReferral. The response's "data" string is
     * used as the new group's id, whose chat is opened before this screen finishes.
     */
    private fun createReferralGroup(patNo: String, receiverUuid: String) {
        val param: MutableMap<String, Any> = HashMap()
        val uuid: String = UserInfo.getInstance().getUuid()
        param.put("initiatorUuid", uuid)
        param.put("receiverUuid", receiverUuid)
        param.put("patNo", patNo)

        showLoading()
        HttpClient.post(this, ApiUrls.doctorReferralUrl, param, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                val groupId = jsonObject.getString("data")
                ChatUiUtils.openGroupChat(groupId, this@SelectMyFriendActivity)
                finish()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtils.show(this@SelectMyFriendActivity, msg)
            }
        })
    }

    /**
     * A RESULT_OK for request code 1000 is passed on to this screen's caller as RESULT_OK, and
     * this screen closes. Any other result or code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == 1000) {
            this.setResult(RESULT_OK)
            finish()
        }
    }
}
