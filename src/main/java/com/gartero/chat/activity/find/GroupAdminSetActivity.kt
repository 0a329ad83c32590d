/*
 * Lets the user hand over ownership of a circle or grant and revoke its admins, picking members
 * from a searchable, paged list. PagingHelper pulls pages through buildUrl and parseList. Tapping
 * a member stores selectedPosition and opens one shared confirm popup; confirming runs
 * submitRoleChange, which reads tabIndex and the member's role and then sends the request through
 * handleMessage2. onSuccess2 then updates that same row or, after a transfer, posts an event and
 * closes the screen. selectedPosition must still point at the tapped row until the response comes
 * back.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.ZzMemberSelectAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class GroupAdminSetActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    private var mark: String? = null
    private lateinit var adapter: ZzMemberSelectAdapter
    private var cycleId: String? = null
    private lateinit var keyword: String

    private var tabIndex = 0 //页面类型
    private var listLoader: PagingHelper<ZzMemberEntity, ZzMemberSelectAdapter>? = null
    /**
     * Built on first use and reused for every tap. Only the title changes per member, and
     * confirming always goes to submitRoleChange.
     */
    val popCheck by lazy {
        PopPublicCheck(this, null).also {
            it.setTextAndCallBack("", null, "确认") { _, _, _ ->
                submitRoleChange()
            }
        }
    }

    /**
     * Index of the last tapped row. Both submitRoleChange and the tag-0 success branch read the
     * adapter item at this index.
     */
    private var selectedPosition = -1
    /**
     * Changes only tabIndex and the indicator views; the loaded list stays as it is. Because
     * tabIndex starts at 0, calling this with 0 before any other tab leaves the indicators as the
     * layout defines them.
     */
    fun switchTab(tab: Int) {
        if (tabIndex != tab) {
            tabIndex = tab
            if (tab == 0) {
                findViewById<View>(R.id.view_tab_one).visibility = View.VISIBLE
                findViewById<View>(R.id.view_tab_two).visibility = View.INVISIBLE
            } else {
                findViewById<View>(R.id.view_tab_two).visibility = View.VISIBLE
                findViewById<View>(R.id.view_tab_one).visibility = View.INVISIBLE
            }
        }
    }

    init {
        keyword = ""
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_admin_set
    }

    /**
     * Tag 0 posts a role change with args uuid and role; tag 1 posts an ownership transfer with
     * args uuid only. dataMap is replaced on every call, so no keys carry over from an earlier
     * request.
     */
    override fun handleMessage2(tag: Int, vararg args: String?) {
        dataMap = ArrayMap()
        when (tag) {
            0 -> {//设置或撤销管理员

                cachedString = ApiUrls.setAdminUrl
                dataMap["cycleId"] = cycleId
                dataMap["uuid"] = args[0]
                dataMap["role"] = args[1]
            }

            1 -> {//转让所有权限

                cachedString = ApiUrls.transferAdminUrl
                dataMap["cycleId"] = cycleId
                dataMap["uuid"] = args[0]
            }
        }
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        simpleName,
                        "onSuccess:" + response.body(),
                    )
                    dismissLoading()
                    // The original args are passed along with the body, so the tag-0 success
                    // branch can read the role that was sent.
                    handleResponseString(tag, response.body(), *args)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:" + response.body(),
                    )
                    showNetworkError()
                }
            }
        )
    }

    override fun initView2(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.tv_title).text = "管理员设置"
        cycleId = intent.getStringExtra("cycleId")
        mark = intent.getStringExtra("mark")
        // navType picks the starting tab; a missing extra means 0, the transfer tab.
        switchTab(intent.getIntExtra("navType", 0))
        initRecycler()

        // A reload runs only when the text really changes. buildUrl reads keyword, so the new page
        // set is filtered by nickname.
        findViewById<ClearEditText>(R.id.et_search).addTextChangeListener {
            if (!TextUtils.equals(keyword, it)) {
                keyword = it
                listLoader?.reload()
            }
        }
    }

    /**
     * Called by PagingHelper for each page. It always asks for joined members of this circle,
     * filtered by the current search text.
     */
    override fun buildUrl(dataMap: androidx.collection.ArrayMap<String, Any?>): String {
        dataMap.put("isJoin", "1")
        dataMap.put("cycleId", cycleId)
        dataMap.put("nickName", keyword)
        return ApiUrls.jkhMemberListUrl
    }

    override fun onSuccess2(
        tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?
    ) {
        when (tag) {
            0 -> {
                ToastUtils.show(this, msg)
                val bean = adapter.getItem(selectedPosition) as ZzMemberEntity
                // args[1] is the role just sent, "0" or "2", so the row shows the new role without
                // a reload; a null falls back to 2.
                bean.role = args[1]?.toInt() ?: 2
                adapter.notifyItemChanged(selectedPosition)
            }

            1 -> {
                ToastUtils.show(this, "转让成功, 您已失去管理权限")
                // After the transfer this user is no longer in charge here, so other screens are
                // told through the event and this screen closes.
                EventBus.getDefault().post(CircleEvent(3, CircleEntity(cycleId ?: "")))
                finish()
            }
        }
    }

    /**
     * getString throws if the response has no "cycleUserList" key.
     */
    override fun parseList(jsonObject: JSONObject): List<ZzMemberEntity> {


        return JsonUtils.fromJsonList(
            jsonObject.getString("cycleUserList"),
            ZzMemberEntity::class.java
        )
    }

    @OnClick(R.id.tv_back, R.id.tv_tab_1, R.id.tv_tab_2)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> {
                finish()
            }

            R.id.tv_tab_1 -> {
                switchTab(0)
            }

            R.id.tv_tab_2 -> {
                switchTab(1)
            }
        }
    }

    fun initRecycler() {

        adapter = ZzMemberSelectAdapter(this)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position) as ZzMemberEntity
            // Acting on your own entry is blocked before selectedPosition changes, so an earlier
            // selection stays as it was.
            if (bean.uuid == UserInfo.getInstance().uuid) {
                ToastUtils.show(applicationContext, "不允许操作自己")
                return@setOnItemClickListener
            }
            selectedPosition = position
            if (tabIndex == 0) {
                // mark chooses the label for the right being transferred. Any value other than
                // "7", "6" or "2", including null, gets the last label.
                val name = when (mark) {
                    "7" -> {
                        "协作管理权"
                    }

                    "6" -> {
                        "科室管理权"
                    }

                    "2" -> {
                        "协会管理权"
                    }

                    else -> {
                        "杂志管理权"
                    }
                }
                popCheck.setTitle("是否将" + name + " 转让给 ${bean.nickName}")
                popCheck.show()
            } else {
                // Any role other than 0 is treated as admin, so the popup offers to revoke it;
                // role 0 offers to grant it.
                if (bean.role != 0) {
                    popCheck.setTitle("是否撤销 ${bean.nickName} 的管理员身份")
                    popCheck.show()
                } else {
                    popCheck.setTitle("是否将 ${bean.nickName} 设为管理员")
                    popCheck.show()
                }
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = CustomLinearLayoutManager(applicationContext)
        recyclerView.adapter = adapter
        // The helper is created only after the adapter is attached, and from then on the search
        // listener can call reload on it.
        listLoader = PagingHelper(adapter, recyclerView, this)
    }

    /**
     * Tab 0 transfers ownership to the member (tag 1). Otherwise the role is flipped: an admin
     * (role not 0) is sent "0", and a plain member is sent "2".
     */
    fun submitRoleChange() {
        val bean = adapter.getItem(selectedPosition) as ZzMemberEntity

        if (tabIndex == 0) {
            handleMessage2(1, bean.uuid)
        } else {
            if (bean.role != 0) {//取消管理员
                handleMessage2(0, bean.uuid, "0")
            } else {//设置为管理员
                handleMessage2(0, bean.uuid, "2")
            }
        }
    }
}
