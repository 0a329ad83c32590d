/*
 * Lets the user pick team members from a paged friend list and from phone contacts, then returns
 * the checked users to the caller. PagingHelper calls buildUrl and parseList to fill allUsers
 * (everything loaded or imported) and displayList (what the list shows, minus the current user).
 * Search rebuilds displayList from allUsers, and checked flags live on the MdtUser objects
 * themselves, so selections survive filtering. selectedCount is kept up to date by each check,
 * uncheck or import, and save reads the checked users from allUsers, not from displayList.
 */
package com.gartero.chat.activity.mdt

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.SelectTeamMemberAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ContactEntity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.tencent.qcloud.tuicore.util.ToastUtil
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.permissionx.guolindev.PermissionX
import json.JsonUtils
import org.json.JSONObject

class TeamCreateSelectActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    override fun initView2(savedInstanceState: Bundle?) {
        val tvRight = findViewById<TextView>(R.id.tv_right)
        findViewById<TextView>(R.id.tv_title).setText("选择好友")
        tvRight.setText("通讯录好友")
        tvRight.setVisibility(View.VISIBLE)
        initRecyclerView()
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { text ->
            this.onSearchTextChanged(
                text
            )
        }
    }

    /**
     * The endpoint is fixed, and the paging params are not added to it.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        return ApiUrls.imFriendAuthUrl
    }

    /**
     * allUsers and displayList only grow here, and the whole accumulated displayList is returned,
     * not just this page. The current user is kept in allUsers but never shown.
     */
    override fun parseList(obj: JSONObject): List<Any> {
        val list = JsonUtils.fromJsonList(obj.getString("list"), MdtUser::class.java)
        this.allUsers = (this.allUsers ?: ArrayList<MdtUser>()).apply { addAll(list!!) }

        for (user in list!!) {
            if (user != null) {
                if (!TextUtils.equals(UserInfo.getInstance().uuid, user.uuid)) {
                    this.displayList.add(user)
                }
            }
        }

        return this.displayList
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team_create_select
    }

    override fun handleMessage2(what: Int, vararg objs: String?) {
    }

    override fun onSuccess2(what: Int, resp: JSONObject, msg: String, vararg args: String?) {
    }

    /**
     * Item positions from the adapter are used as indexes into displayList in handleItemClick, so
     * the adapter and displayList must stay aligned.
     */
    private fun initRecyclerView() {
        this.mAdapter = SelectTeamMemberAdapter(this)
        this.mAdapter.setOnItemClickListener { _, _, position1 ->
            this.handleItemClick(
                position1
            )
        }
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_contact)
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
        mRecyclerView.setAdapter(this.mAdapter)

        // With a page size of 1000, most friend lists arrive in a single page.
        this.mListPaginator =
            PagingHelper<MdtUser, SelectTeamMemberAdapter>(
                this.mAdapter,
                mRecyclerView,
                this,
                pageSize = 1000
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the launch in onContactsPermissionResult.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val list = data?.getSerializableExtra("data") as MutableList<ContactEntity>?
            if (list != null) {
                for (entity in list) {
                    // Skip contacts whose phone number was already imported
                    var bHave = false
                    // Duplicates are checked only against earlier imports in selectedUsers, not
                    // against friends loaded from the server.
                    for (user in this.selectedUsers) {
                        if (user.phone == entity.phone) {
                            bHave = true
                            break
                        }
                    }
                    if (!bHave) {
                        val user = MdtUser()
                        user.realName = entity.name
                        user.imgUrl = ""
                        user.phone = entity.phone
                        // Imports are auto-checked until the cap is reached. With selectedCount at
                        // 99 and three new contacts, the first is checked and the count becomes
                        // 100, and the other two are added unchecked.
                        if (this.selectedCount < maxCount) {
                            user.isChecked = true
                            this.selectedCount++
                        } else {
                            user.isChecked = false
                        }
                        this.selectedUsers.add(user)
                        (this.allUsers ?: ArrayList<MdtUser>().also { this.allUsers = it }).add(user)
                        this.displayList.add(user)
                    }
                }

                this.updateSelectionCount()
                this.mAdapter.notifyDataSetChanged()
                val rv = findViewById<RecyclerView>(R.id.rv_contact)
                // Scrolls to the end, where the imported contacts were appended.
                rv.scrollToPosition(this.displayList.size - 1)
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.btn_save, R.id.tv_open_contacts)
    fun onViewClicked(v: View) {
        when (v.getId()) {
            R.id.iv_back -> finish()
            // The minimum applies to checked users anywhere in allUsers, including ones hidden by
            // the current search.
            R.id.btn_save -> if (this.selectedCount < minCount) {
                ToastUtil.toastShortMessage("请至少选择 " + minCount + " 名联系人!!")
            } else {
                val users = ArrayList<MdtUser>()
                // Saving walks allUsers rather than displayList, so checked users filtered out by
                // the search are still returned.
                for (u in this.allUsers!!) {
                    if (u.isChecked) users.add(u)
                }
                setResult(RESULT_OK, Intent().putExtra("data", users))
                finish()
            }

            R.id.tv_open_contacts -> {
                // The reason dialog is shown before the system prompt. If the permission is
                // denied, the user is sent to settings instead.
                PermissionX.init(this).permissions(Manifest.permission.READ_CONTACTS)
                        .setDialogTintColor(ContextCompat.getColor(this.activity, R.color.colorAccent), ContextCompat.getColor(this.activity, R.color.colorAccent))
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList ->
                            this.explainContactsPermission(
                                scope, deniedList
                            )
                        }
                        .onForwardToSettings { scope, deniedList ->
                            this.explainSettingsPermission(
                                scope, deniedList
                            )
                        }
                        .request { allGranted, grantedList, deniedList ->
                            this.onContactsPermissionResult(
                                allGranted,
                                grantedList, deniedList
                            )
                        }
            }
        }
    }


    private fun explainContactsPermission(
        scope: ExplainScope,
        deniedList: List<String>
    ) {
        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "允许", "取消")
    }

    private fun explainSettingsPermission(
        scope: ForwardScope,
        deniedList: List<String>
    ) {
        scope.showForwardToSettingsDialog(deniedList, "您需要去设置手动开启权限", "我已明白", "取消")
    }

    private fun onContactsPermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // The address book opens only when every requested permission was granted. A partial or
        // failed grant does nothing.
        if (allGranted) {
            startActivityForResult(
                Intent(this, TeamAddressBookActivity::class.java),
                1
            )
        }
    }

    private fun onSearchTextChanged(text: String) {
        this.filterUsers(text)
    }

    /**
     * Unchecking is always allowed. Checking is refused with a toast once selectedCount reaches
     * maxCount. At 100, tapping an unchecked row leaves everything unchanged, while tapping a
     * checked row drops the count to 99.
     */
    private fun handleItemClick(position: Int) {
        val bChecked = this.displayList.get(position).isChecked

        if (!bChecked && this.selectedCount >= maxCount) {
            ToastUtils.show(this, "人员过多!!")
            return
        }
        // Only the tapped row is redrawn, and then the counter and the count texts are updated.
        this.displayList.get(position).isChecked = !bChecked
        this.mAdapter.notifyItemChanged(position)

        if (bChecked) {
            this.selectedCount--
        } else {
            this.selectedCount++
        }
        this.updateSelectionCount()
    }

    /**
     * Upper bound checked both on tap and on contact import.
     */
    private val maxCount = 100
    /**
     * Lower bound checked only when saving.
     */
    private val minCount = 3
    /**
     * Running total of checked users. It is changed step by step by each check, uncheck or import
     * and is never recounted from the lists.
     */
    private var selectedCount = 0

    private lateinit var mListPaginator: PagingHelper<MdtUser, SelectTeamMemberAdapter>
    private lateinit var mAdapter: SelectTeamMemberAdapter

    /**
     * Stays null until the first page is parsed or the first contacts are imported.
     */
    private var allUsers: MutableList<MdtUser>? = null

    /**
     * The rows shown, always a subset of allUsers. Items are shared objects, so toggling isChecked
     * here also changes them in allUsers.
     */
    private val displayList: MutableList<MdtUser> = ArrayList<MdtUser>()
    /**
     * Holds only imported contacts, and is used for de-duplicating by phone number.
     */
    private val selectedUsers: MutableList<MdtUser> by lazy { ArrayList<MdtUser>() }

    /**
     * Does nothing until the first page has loaded or contacts have been imported.
     */
    private fun filterUsers(query: String) {
        if (this.allUsers == null) {
            return
        }

        this.displayList.clear()

        // An empty query restores every loaded user except the current one.
        if (TextUtils.isEmpty(query)) {
            this.displayList.addAll(this.allUsers!!)
            this.displayList.removeAll { UserInfo.getInstance().uuid == it.uuid }
        } else {
            for (user in this.allUsers!!) {
                // The match is a case-sensitive substring test on realName, so users with no
                // realName never appear in a non-empty search.
                if ((user.realName != null) && user.realName!!
                        .contains(query) && UserInfo.getInstance().uuid != user.uuid
                ) {
                    this.displayList.add(user)
                }
            }
        }

        this.mAdapter.notifyDataSetChanged()
    }

    /**
     * Both labels are rebuilt from selectedCount and maxCount, so the count, for example 3/100, is
     * correct only if selectedCount is.
     */
    private fun updateSelectionCount() {
        findViewById<TextView>(R.id.tv_num).setText("已选择 " + this.selectedCount + " 人")
        findViewById<Button>(R.id.btn_save).setText("确定 (" + this.selectedCount + "/" + maxCount + ")")
    }
}
