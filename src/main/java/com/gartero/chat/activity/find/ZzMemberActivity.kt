/*
 * Lists the members of the circle given by cycleId, with a count of pending applications, and lets
 * a manager multi-select members and delete them in one batch. handleMessage2 builds the request
 * body for one of three tags: 0 for applications, 1 for batch delete and 2 for the paged joined
 * list. It posts that body and passes the reply to handleResponseString with the same tag, and
 * onSuccess2 branches on those tags. The fields page, nickName and members are shared between the
 * search box, load-more and the reply handling. Selection mode is switched by the right-hand title
 * button and stored per row in each item's isChecked flag.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.invite.InviteQrJoinOrgActivity
import com.gartero.chat.adapter.ZzMemberSelectAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.XhApplyEntity
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration
import json.JsonUtils
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

class ZzMemberActivity : BaseCommonActivity<Any>() {
    private var cycleId: String? = null
    private var orgId: String? = null
    private var mark: String? = null
    private var adapter : ZzMemberSelectAdapter? = null
    /**
     * Only the value 1 shows the invite button, both at start and when leaving selection mode.
     */
    private var isJoin = 0
    /**
     * Together with mark "6", this opens the list already in selection mode when the adapter is
     * first created.
     */
    private var model = false

    /**
     * One-based page for tag 2. reloadFirstPage resets it to 1 and each load-more request adds
     * one.
     */
    private var page = 1
    private var nickName = ""
    /**
     * Holds every loaded page. It is passed to the adapter, IndexBar and SuspensionDecoration when
     * they are first created, and a page-1 reply replaces the whole reference.
     */
    private var members = mutableListOf<ZzMemberEntity>()

    override fun getLayoutId(): Int = R.layout.activity_zz_member

    override fun handleMessage2(tag: Int, vararg args: String?) {
        // A fresh map on each call keeps keys from an earlier tag, such as page or uuid, out of
        // the next request.
        dataMap = ArrayMap()
        when (tag) {
            0 -> { // 申请列表
                cachedString = ApiUrls.verifyListUrl
                dataMap["mark"] = mark
                dataMap["cycleId"] = cycleId
                // The application list is fetched as a single page of up to 2000 rows, only so
                // that its size can be shown.
                dataMap["page"] = 1
                dataMap["pageSize"] = 2000
            }
            1 -> { // 批量删除成员
                cachedString = ApiUrls.delHealthnoUserUrl
                dataMap["cycleId"] = cycleId

                // args[0] must be JSON array text of uuids, as built by deleteSelectedMembers;
                // malformed text makes JSONArray throw before any request is sent.
                val orgUser: JSONArray = JSONArray(args[0])
                dataMap["uuid"] = orgUser

                showLoading()
            }
            2 -> { // 已加入用户列表
                cachedString = ApiUrls.joinListUrl
                dataMap["isJoin"] = "1"
                dataMap["cycleId"] = cycleId
                dataMap["nickName"] = nickName
                dataMap["page"] = page
                // The joined list comes 500 rows at a time and is filtered by nickName; an empty
                // name is still sent.
                dataMap["pageSize"] = 500
            }
        }

        HttpClient.postRaw(this@ZzMemberActivity, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@ZzMemberActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The original args are passed on, so the reply handler gets the same uuid text
                // that was sent.
                handleResponseString(tag, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@ZzMemberActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).let {
            it.text = "成员管理"
        }
        
        // Role 0 is a read-only view that hides the delete toggle and the application entry; any
        // other value shows the delete toggle.
        val role = intent.getIntExtra("role", 0)
        isJoin = intent.getIntExtra("isJoin", 0)
        model = intent.getBooleanExtra("model", false)
        
        if (role == 0){
            findViewById<TextView>(R.id.tv_title).let {
                it.text = "全部成员"
            }
            findViewById<TextView>(R.id.tv_right).let {
                it.visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_apply_label).let {
                it.visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_apply).let {
                it.visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_right).let {
                it.text = "删除成员"
                it.visibility = View.VISIBLE
            }
        }

        if (isJoin == 1) {
            findViewById<Button>(R.id.btn_invite).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btn_invite).visibility = View.GONE
        }

        // These extras are read before the first requests below, because handleMessage2 puts
        // cycleId and mark into every body.
        cycleId = intent.getStringExtra("cycleId")
        orgId = intent.getStringExtra("orgId")
        mark = intent.getStringExtra("mark")

        val manager = CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = manager
        findViewById<IndexBar>(R.id.index_bar)
            .setPressedShowTextView(findViewById<TextView>(R.id.tvMeSideBarHint))
            .setNeedRealIndex(true)
            .setLayoutManager(manager)

        // Both requests start at once and their replies may arrive in either order; each one
        // updates only its own views.
        handleMessage2(2)
        handleMessage2(0)

        // Each change to the search text restarts paging from page 1 with the new name filter.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent {
            nickName = it
            reloadFirstPage()
        }
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            0 -> {
                // Only the length of the application list is used, for example "3 人" for three
                // rows.
                val json = response?.getJSONObject("data")?.getString("list")
                val members = JsonUtils.fromJsonList(json, XhApplyEntity::class.java)
                findViewById<TextView>(R.id.tv_apply).setText("${members.count()} 人")
            }
            1 -> {
                ToastUtils.show(this@ZzMemberActivity,"删除成功")
                // 删除成功后，更新列表数据源
                adapter?.data?.removeAll { member -> member.isChecked }

                // 取消编辑模式
                adapter?.setSelectableAndRefresh(false)

                // 更新右上角按钮文本
                findViewById<TextView>(R.id.tv_right).text = "删除成员"
                findViewById<Button>(R.id.btn_submit).visibility = View.GONE

                // 通过setResult返回成员数量
                setResult(RESULT_OK, Intent().putExtra("member_num", adapter?.data?.count()))
            }
            2 -> {
                // Interpolating with "$rows" turns a missing array into the text "null", which is
                // handed to JsonUtils.
                val rows = response?.getJSONObject("data")?.getJSONArray("cycleUserList")
                val newData = JsonUtils.fromJsonList("$rows", ZzMemberEntity::class.java)
                if (newData.isNotEmpty()) {
                    // Page 1 replaces the list (a new search or a reload) and later pages append.
                    // The cast assumes JsonUtils returns a mutable list.
                    if(page == 1) members=(newData as MutableList<ZzMemberEntity>?)!! else members.addAll(newData)
                    setupAdapter()
                    // Load-more is re-armed after every non-empty page; an empty page ends it.
                    adapter?.getLoadMoreModule()?.setEnableLoadMoreIfNotFullPage(false)
                    adapter?.getLoadMoreModule()?.setEnableLoadMore(true)
                    adapter?.getLoadMoreModule()?.loadMoreComplete()
                } else {
                    // 当前页数据是空的
                    if(page == 1) { members.clear(); adapter?.setList(null) }
                    adapter?.getLoadMoreModule()?.loadMoreEnd()
                }

                // 通过setResult返回成员数量
                setResult(RESULT_OK, Intent().putExtra("member_num", members.size))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request code 1 is the application screen. totleNum refreshes the pending count,
                // and receive set to true means the joined list changed, so it is reloaded.
                1 -> {
                    findViewById<TextView>(R.id.tv_apply).setText("${data?.getIntExtra("totleNum", 0)} 人")
                    if (data != null && data.getBooleanExtra("receive",false)) {
                        reloadFirstPage()
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_back, R.id.tv_apply_label, R.id.tv_right, R.id.btn_submit, R.id.btn_invite)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back ->{
                finish()
            }
            R.id.tv_apply_label -> {
                startActivityForResult(Intent(this@ZzMemberActivity, MemberApplyActivity::class.java)
                    .putExtra("cycleId", cycleId)
                    .putExtra("mark", mark), 1)
            }
            R.id.tv_right -> {
                // If no adapter exists yet because no member page has loaded, the tap does
                // nothing. Otherwise it toggles selection mode.
                if(adapter?.selectable ?: return) {
                    findViewById<TextView>(R.id.tv_right).text = "删除成员"
                    findViewById<Button>(R.id.btn_submit).visibility = View.GONE
                    // Leaving selection mode shows the invite button again, but only when the
                    // screen allows inviting.
                    if (isJoin == 1) {findViewById<Button>(R.id.btn_invite).visibility = View.VISIBLE}
                    adapter?.setSelectableAndRefresh(false)
                } else {
                    findViewById<TextView>(R.id.tv_right).text = "取消"
                    findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_invite).visibility = View.GONE
                    adapter?.setSelectableAndRefresh(true)
                }
            }
            R.id.btn_submit -> {
                deleteSelectedMembers()
            }

            R.id.btn_invite -> {
                startActivity(Intent(this@ZzMemberActivity, InviteQrJoinOrgActivity::class.java)
                    .putExtra("mark", mark)
                    .putExtra("cycleId", cycleId)
                    .putExtra("orgId", orgId)
                    .putExtra("orgName", intent.getStringExtra("orgName"))
                    .putExtra("orgDept", intent.getStringExtra("orgDept"))
                    .putExtra("orgLogo", intent.getStringExtra("orgLogo")))
            }
        }
    }

    /**
     * Used by search, the application screen's result and nothing else; load-more uses page
     * directly.
     */
    private fun reloadFirstPage() {
        page = 1
        handleMessage2(2)
    }

    /**
     * The first call creates the adapter, its listeners and the section header decoration, while
     * later calls only swap in the list. The IndexBar is given the current members on every call.
     */
    private fun setupAdapter() {
        findViewById<IndexBar>(R.id.index_bar).setSourceDatas(members).invalidate()
        if (adapter == null) {
            adapter = ZzMemberSelectAdapter(this@ZzMemberActivity, members)
            // String?.equals is null-safe, so a missing mark extra just skips pre-selection.
            if (mark.equals("6") && model) {
                findViewById<TextView>(R.id.tv_right).text = "取消"
                findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_invite).visibility = View.GONE
                adapter?.setSelectableAndRefresh(true)
            }

            adapter?.setOnItemClickListener { _, view, position ->
                val item = adapter!!.getItem(position) as ZzMemberEntity
                if (adapter!!.selectable) {
                    // The signed-in user's own row can never be checked, so a batch delete cannot
                    // include yourself.
                    if (UserInfo.getInstance().uuid == item.uuid) {
                        ToastUtils.show(this@ZzMemberActivity, "不能选择自己!!")
                    } else {
                        // 更新数据源和视图的选中状态
                        item.isChecked = !item.isChecked
                        // The check icon on the tapped row is updated directly, so the whole list
                        // is not rebound.
                        val iv_item = view.findViewById<ImageView>(R.id.iv_check_item)
                        ChatUiUtils.setCheckIcon(iv_item, item)
                    }
                } else {
                    startActivity(Intent(this@ZzMemberActivity, FriendCircleV2Activity::class.java).putExtra("uuid", item.uuid))
                }
            }

            // 上拉加载
            adapter?.getLoadMoreModule()?.setEnableLoadMore(true)
            adapter?.getLoadMoreModule()?.setOnLoadMoreListener({
                // The page number is raised before the request, so the reply handler sees page
                // greater than 1 and appends.
                page ++
                handleMessage2(2)
            })

            findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
            findViewById<RecyclerView>(R.id.rv_recycle).addItemDecoration(
                SuspensionDecoration(this@ZzMemberActivity, members)
                    .setTitleFontSize(ScreenUtils.dp2px(this@ZzMemberActivity, 12f).toInt())
                    .setColorTitleFont(getColor(R.color.gray_bd))
                    .setColorTitleBg(getColor(R.color.white))
            )
        } else {
            adapter?.setList(members)
        }
    }

    private fun deleteSelectedMembers() {
        // Selection is read from the adapter's rows; an empty selection shows a toast and sends
        // nothing.
        val checkList = adapter!!.data.filter { member -> member.isChecked }
        if (checkList.isEmpty()) {
            ToastUtils.show(this@ZzMemberActivity,"未选择成员!")
        } else {
            // The uuids are serialised to JSON text and passed as args[0], where tag 1 parses them
            // back into a JSONArray.
            val array = JsonArray()
            checkList.forEach { item ->
                array.add(item.uuid)
            }
            handleMessage2(1, array.toString())
        }
    }
}
