/*
 * Lets the user pick people to add to the group given by groupId, mixing users loaded from the
 * server with contacts picked from the phone's address book, and sends the picks in one request.
 * PagingHelper loads rows through buildUrl and parseList, and parseList drops anyone already
 * listed in hisUser. Tapping a row flips its isChecked flag. requestContactsPermission must
 * succeed before the address-book screen opens, and the contacts it returns are added to the same
 * adapter as checked rows. inviteSelected gathers the checked rows and posts them, then clears
 * those rows and broadcasts a TeamEvent.
 */
package com.gartero.chat.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.mdt.TeamAddressBookActivity
import com.gartero.chat.activity.mdt.TeamMemberInviteActivity
import com.gartero.chat.adapter.SelectTeamMemberAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.ContactEntity
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.entity.event.TeamEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * hisUser holds people to leave out of the list, matched by uuid, and null or empty leaves out no
 * one.
 */
class MemberInviteFragment(val groupId: String?, private var hisUser: List<MdtUser>? = null) :
    BaseFragment2(), PagingHelper.LoadMoreDataSource {
    lateinit var loadMoreHelper: PagingHelper<MdtUser, SelectTeamMemberAdapter>
    lateinit var mAdapter: SelectTeamMemberAdapter
    /**
     * Holds only rows built from address-book contacts, so a phone number picked on a later return
     * is not added twice.
     */
    private val checkedUsers by lazy { mutableListOf<MdtUser>() }

    override fun getLayoutId() = R.layout.layout_recycle

    override fun initView() {
        setupRecycler()
    }

    /**
     * The "list" field is parsed into users, then any whose uuid matches a hisUser entry is
     * removed; for example, 5 parsed users with 2 already in hisUser give 3 rows.
     */
    override fun parseList(jo: JSONObject): MutableList<MdtUser> {
        val list = JsonUtils.fromJsonList(jo.getString("list"), MdtUser::class.java)
        // The property is copied to a local val so the lambda below sees a stable, smart-cast
        // value.
        val hisUser = hisUser
        list.removeAll { m ->
            if (hisUser.isNullOrEmpty()) false
            else hisUser.any { it.uuid == m.uuid }
        }
        return list
    }

    /**
     * The icon is redrawn on the tapped row's own view, not through a full adapter refresh.
     */
    private fun onItemClicked(view: View, position: Int) {
        val item = mAdapter.data[position]
        item.isChecked = !item.isChecked
        val ib = view.findViewById<ImageView>(R.id.ib_check_item)
        mAdapter.bindCheckIcon(ib, item)
    }

    private fun setupRecycler() {
        mAdapter = SelectTeamMemberAdapter(getHostActivity()).also {
            it.setOnItemClickListener { _, view, position ->
                onItemClicked(view, position)
            }
        }
        val rvRecycle = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        rvRecycle.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rvRecycle.adapter = mAdapter
        // With a page size of 1000 the first page will usually hold every candidate; the fragment
        // is the data source, so paging calls back into buildUrl and parseList.
        loadMoreHelper = PagingHelper(mAdapter, rvRecycle, this, pageSize = 1000)
    }

    /**
     * Rows with itemType 0 are sent as name and tel pairs and all other checked rows as uuids, so
     * a selection of two contacts and one user gives phones of size 2 and uuids of size 1.
     */
    fun inviteSelected() {
        val uuids = JsonArray()
        val phones = JsonArray()
        mAdapter.data.forEach {
            if (it.isChecked) {
                if (it.itemType == 0) {
                    val phone = JsonObject()
                    phone.addProperty(
                        "name",
                        it.realName
                    )
                    phone.addProperty(
                        "tel",
                        it.phone
                    )
                    phones.add(phone)
                } else {
                    uuids.add(it.uuid)
                }
            }
        }
        // The request is sent only if at least one row is checked in either group.
        if (uuids.size() == 0 && phones.size() == 0) {
            ToastUtils.show(getHostActivity(), "请至少选择一名好友")
            return
        }
        postInvite(uuids.toString(), phones.toString())
    }

    /**
     * Both arrays go to the server as JSON text in form fields, not as nested objects.
     */
    private fun postInvite(uuids: String, phones: String) {
        val map = ArrayMap<String, Any?>().apply {
            put("groupId", groupId)
            put("uuids", uuids)
            put("phones", phones)
        }
        loading()
        HttpClient.post(this, ApiUrls.postMdtAddUserUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, data: Map<String, Any>?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
                // Only after success are the checked rows removed, so a failed request keeps the
                // user's picks for a retry.
                mAdapter.data.removeAll { it.isChecked }
                mAdapter.notifyDataSetChanged()
                EventBus.getDefault()
                    .post(TeamEvent(1, MdtEntity(groupId)))
                // The host is closed only when it is the invite screen, so other hosts keep
                // showing the list.
                if (getHostActivity() is TeamMemberInviteActivity) {
                    getHostActivity().finish()
                }
            }
        })
    }

    /**
     * The reason dialog is shown before the system prompt, and permanent denial leads to the
     * settings dialog; the picker opens only through onContactsPermissionResult.
     */
    fun requestContactsPermission() {
        PermissionX.init(this).permissions(Manifest.permission.READ_CONTACTS)
            .setDialogTintColor(
                ContextCompat.getColor(getHostActivity(), R.color.colorAccent),
                ContextCompat.getColor(getHostActivity(), R.color.colorAccent)
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String> ->
                showContactsRationale(scope, deniedList)
            }.onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                showSettingsRationale(scope, deniedList)
            }
            .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                onContactsPermissionResult(
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }

    /**
     * 显示申请通讯录权限理由弹窗
     *
     * @param scope        ExplainScope
     * @param deniedList   被拒绝权限集合
     */
    private fun showContactsRationale(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "允许", "取消")
    }

    /**
     * 显示拒绝通讯录权限理由弹窗
     *
     * @param scope        ForwardScope
     * @param deniedList   被永久拒绝权限集合
     */
    private fun showSettingsRationale(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(deniedList, "您需要去设置手动开启权限", "我已明白", "取消")
    }

    /**
     * 请求通讯录权限结果回调
     *
     * @param allGranted   是否所请求的权限全部授予
     * @param grantedList  授予的权限
     * @param deniedList   拒绝的权限
     */
    private fun onContactsPermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // A partial or full denial does nothing, so the picker never opens without the permission.
        if (allGranted) {
            // Request code 1 must match the check in onActivityResult, or the picked contacts are
            // ignored.
            startActivityForResult(
                Intent(
                    getHostActivity(),
                    TeamAddressBookActivity::class.java
                ).putExtra("showHint", true), 1
            )
        }
    }

    /**
     * The map is not used; every page is fetched from the same URL.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.imFriendAuthUrl
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val contacts = data?.getSerializableExtra("data") as List<ContactEntity>?
            if (contacts != null) {
                contacts.forEach {
                    // Contacts are matched by phone number only, so two contacts with different
                    // names but the same number add one row.
                    val find = checkedUsers.any { user -> user.phone == it.phone }
                    if (!find) {
                        val user = MdtUser().also { user ->
                            user.realName = it.name
                            user.imgUrl = ""
                            user.phone = it.phone
                            // New rows start checked, so the picked contacts are invited without
                            // another tap.
                            user.isChecked = true
                        }
                        checkedUsers.add(user)
                        mAdapter.addData(user)
                    }
                }
                // The list scrolls to the last row so the newly added contacts can be seen.
                requireView().findViewById<RecyclerView>(R.id.rv_recycle)
                    .scrollToPosition(mAdapter.data.size - 1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
