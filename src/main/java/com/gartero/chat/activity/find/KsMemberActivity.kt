/*
 * Shows a circle's members in a four-column grid and counts its pending join applications, with
 * search, paging and member deletion. handleMessage2 builds each request by type (0 application
 * count, 1 delete, 2 member page) into the shared dataMap and cachedString, and onSuccess2 applies
 * each result to the screen. The page and keyword fields drive the member list: a search or reload
 * resets page to 1 so the result replaces the list, while load-more raises page so the result is
 * appended. Selection for deletion and the ZzMemberActivity and MemberApplyActivity screens report
 * back through onActivityResult.
 */
package com.gartero.chat.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import butterknife.OnClick
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.invite.InviteQrJoinOrgActivity
import com.gartero.chat.adapter.MemberAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.XhApplyEntity
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_ks_member.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * 成员管理
 * 1. 查看申请图标，跳到申请列表界面
 */
class KsMemberActivity : BaseCommonActivity<Any>() {

    /**
     * These ids come from the launching intent in initView2 and are sent with every request, so
     * requests must not run before they are read.
     */
    private var cycleId: String? = null
    private var orgId: String? = null
    private var mark: String? = null
    private var adapter: MemberAdapter? = null
    private var role: Int = 0
    /**
     * 1 shows the invite button and, like linkStatus, makes a member tap open the action sheet.
     */
    private var joinStatus: Int = 0 //是否入会
    private var linkStatus: Int = 0
    /**
     * One-based page of the member list; it only grows through load-more and is reset by
     * reloadFirstPage.
     */
    private var page: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_ks_member
    }

    /**
     * dataMap is replaced on every call, so parameters from an earlier request type never leak
     * into the next one.
     */
    override fun handleMessage2(requestType: Int, vararg params: String?) {
        dataMap = ArrayMap()
        when (requestType) {
            0 -> {
                cachedString = ApiUrls.verifyListUrl
                dataMap["mark"] = mark
                dataMap["cycleId"] = cycleId
                // The application list is fetched as one page of up to 2000 rows because only its
                // size is shown.
                dataMap["page"] = 1
                dataMap["pageSize"] = 2000
            }
            1 -> {
                cachedString = ApiUrls.delNoHeathUrl
                dataMap["cycleId"] = cycleId
                // params[0] must be a JSON array text of uuids, as built by deleteSelectedMembers;
                // other text makes JSONArray throw here.
                dataMap["uuid"] = JSONArray(params[0])
                showLoading()
            }
            2 -> {
                cachedString = ApiUrls.joinListUrl

                dataMap["isJoin"] = "1"
                dataMap["cycleId"] = cycleId
                dataMap["nickName"] = keyword
                dataMap["page"] = page
                // Pages of 20, so page 3 asks for rows 41 to 60.
                dataMap["pageSize"] = 20
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
                // A failed load-more moves page back, so after page 3 fails page returns to 2 and
                // the next load-more asks for page 3 again.
                if (requestType == 2 && page > 1) {
                    page -= 1
                    adapter?.getLoadMoreModule()?.loadMoreFail()
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The original params are passed on so the handler still sees the request's
                // arguments.
                handleResponseString(requestType, response.body(), *params)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "成员管理"
        role = intent.getIntExtra("role", 0)
        joinStatus = intent.getIntExtra("isJoin", 0)
        linkStatus = intent.getIntExtra("isLink", 0)
        // A non-zero role gets the delete entry and the application row; role 0 gets a read-only
        // list titled as all members.
        if (role != 0) {
            tv_right.text = "删除成员"
            tv_right.visibility = View.VISIBLE
        } else {
            tv_title.text = "全部成员"
            tv_right.visibility = View.GONE
            tv_apply_label.visibility = View.GONE
            tv_apply.visibility = View.GONE
        }

        if (joinStatus == 1) {
            btn_invite.visibility = View.VISIBLE
        } else {
            btn_invite.visibility = View.GONE
        }

        cycleId = intent.getStringExtra("cycleId")
        orgId = intent.getStringExtra("orgId")
        mark = intent.getStringExtra("mark")
        // The ids must be read before the two requests below, because handleMessage2 copies them
        // into the request body.
        rv_recycle.layoutManager = GridLayoutManager(this, 4)

        //成员列表
        handleMessage2(2)
        //成员申请记录
        handleMessage2(0)

        // Each search sets keyword and restarts at page 1, so results replace the list instead of
        // being appended.
        et_search.setEditEvent {
            keyword = it
            reloadFirstPage()
        }
    }

    override fun onSuccess2(requestType: Int, jsonObject: JSONObject?, msg: String?, vararg params: String?) {
        when (requestType) {
            0 -> {//获取申请列表
                // Only the number of parsed entries is used, shown as the pending application
                // count.
                val dateStr = jsonObject?.getJSONObject("data")?.getString("list")
                val list = JsonUtils.fromJsonList(dateStr, XhApplyEntity::class.java)
                tv_apply.text = "${list.size} 人"
            }
            1 -> {
                ToastUtils.show(this, "删除成功")
                // The deleted members are removed locally from the checked items instead of
                // reloading from the server.
                adapter?.data?.removeAll { it.isChecked }
                adapter?.updateEditMode(false)
                tv_right.text = "删除成员"
                btn_submit.visibility = View.GONE

                // The caller gets the count left in the adapter after removal.
                setResult(Activity.RESULT_OK, Intent().putExtra("member_num", adapter?.data?.size))
            }
            2 -> {//成员列表
                val cycleUserList = jsonObject?.getJSONObject("data")?.getJSONArray("cycleUserList")
                val list = JsonUtils.fromJsonList("$cycleUserList", ZzMemberEntity::class.java)
                if (list.isNotEmpty()) {
                    // Page 1 replaces members and later pages append to it; showMembers then
                    // creates the adapter or hands it the list.
                    if (page == 1) members = list else members.addAll(list)
                    showMembers()
                    adapter?.let {
                        // Auto-loading is turned off while the screen is not yet full, so
                        // load-more only fires when the user scrolls to the end.
                        it.getLoadMoreModule()?.setEnableLoadMoreIfNotFullPage(false)
                        it.getLoadMoreModule()?.setEnableLoadMore(true)
                        it.getLoadMoreModule()?.loadMoreComplete()
                    }
                } else if (page == 1) {  //无数据
                    adapter?.setList(null)
                    members = ArrayList()
                    adapter?.let {
                        it.getLoadMoreModule()?.loadMoreEnd()
                    }
                } else {
                    adapter?.let {
                        it.getLoadMoreModule()?.loadMoreEnd()
                    }
                }
                // The caller gets members.size, the number of rows loaded so far, not a server
                // total.
                setResult(Activity.RESULT_OK, Intent().putExtra("member_num", members.size))
            }
        }
    }

    /**
     * The current search text sent as nickName in member-list requests; empty until the user
     * searches.
     */
    private var keyword = ""
    private var members: MutableList<ZzMemberEntity> = ArrayList()

    @OnClick(
        R.id.ll_apply,
        R.id.tv_right,
        R.id.btn_submit,
        R.id.btn_invite,
        R.id.btn_back
    )
    /**
     * Each button opens a screen or starts a delete; the request codes 1 and 4387 select the
     * branch in onActivityResult.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_apply -> {
                val intent = Intent(this, MemberApplyActivity::class.java)
                intent.putExtra("cycleId", cycleId)
                intent.putExtra("mark", mark)
                startActivityForResult(intent, 1)
            }
            R.id.btn_back -> finish()
            R.id.btn_invite -> {
                val intent = Intent(this, InviteQrJoinOrgActivity::class.java)
                intent.putExtra("mark", mark)
                intent.putExtra("cycleId", cycleId)
                intent.putExtra("orgId", orgId)
                intent.putExtra("orgName", this.intent.getStringExtra("orgName"))
                intent.putExtra("orgDept", this.intent.getStringExtra("orgDept"))
                intent.putExtra("orgLogo", this.intent.getStringExtra("orgLogo"))
                startActivity(intent)
            }
            R.id.tv_right -> {   //删除成员
                val intent = Intent(this, ZzMemberActivity::class.java)
                // Opens the same kind of list with the model flag set and forwards all intent
                // extras, so that screen can run the delete flow.
                intent.putExtra("model", true)
                intent.putExtra("role", role)
                intent.putExtra("cycleId", cycleId)
                intent.putExtra("orgId", orgId)
                intent.putExtra("orgLogo", this.intent.getStringExtra("orgLogo"))
                intent.putExtra("isJoin", joinStatus)
                intent.putExtra("orgName", this.intent.getStringExtra("orgName"))
                intent.putExtra("orgDept", this.intent.getStringExtra("orgDept"))
                intent.putExtra("mark", mark)
                startActivityForResult(intent, 4387)
            }
            R.id.btn_submit -> {
                deleteSelectedMembers()
            }
        }
    }

    /**
     * Results are only acted on when RESULT_OK is returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4387 -> {
                    // The member list is requested with the current page, and the application
                    // count is fetched again.
                    handleMessage2(2)
                    //成员申请记录
                    handleMessage2(0)
                }
                1 -> {
                    val count = data?.getIntExtra("totleNum", 0)
                    tv_apply.text = "$count 人"
                    // The count comes from the totleNum extra, and the list is reloaded from page
                    // 1 only when the receive flag is true.
                    if (data?.getBooleanExtra("receive", false) == true) reloadFirstPage()
                }
            }
        }
    }

    /**
     * Resetting page first makes onSuccess2 replace the list instead of appending to it.
     */
    private fun reloadFirstPage() {
        page = 1
        handleMessage2(2)
    }

    /**
     * The adapter is built once around members; later calls only give it the current list.
     */
    private fun showMembers() {
        if (adapter == null) {
            adapter = MemberAdapter(this@KsMemberActivity, members)
            adapter?.setOnItemClickListener { adapter, view, position ->
                val entity = this.adapter!!.getItem(position)
                // For joined or linked circles a tap needs both uuid and phone to open the action
                // sheet; otherwise a notice is shown. In other circles it opens the member's
                // FriendCircleV2Activity.
                if (joinStatus == 1 || linkStatus == 1) {
                    if (!TextUtils.isEmpty(entity.uuid) && !TextUtils.isEmpty(entity.phone)) {
                        ChatUiUtils.showMemberActionSheet(
                            entity.phone,
                            entity.uuid,
                            joinStatus,linkStatus,
                            this@KsMemberActivity
                        )
                    } else {
                        ToastUtils.show(this@KsMemberActivity, "该用户暂未开通服务")
                    }
                } else {
                    //进入到另外界面
                    val intent =
                        Intent(this@KsMemberActivity, FriendCircleV2Activity::class.java)
                    intent.putExtra("isLink", linkStatus)
                    intent.putExtra("uuid", entity.uuid)
                    startActivity(intent)
                }
            }
            adapter?.let {
                it.getLoadMoreModule()?.setEnableLoadMore(true)
                // Each load-more raises page by one before requesting, and a failure moves it back
                // in onError.
                it.getLoadMoreModule()?.setOnLoadMoreListener {
                    page += 1
                    handleMessage2(2)
                }
            }
            rv_recycle.adapter = adapter
        } else {
            adapter?.setList(members)
        }
    }

    /**
     * Collects the uuids of checked rows into a JSON array text and sends it as request type 1;
     * with nothing checked it only shows a notice.
     */
    private fun deleteSelectedMembers() {
        val checkedMembers = adapter!!.data.filter { it.isChecked }

        if (checkedMembers.isEmpty()) {
            ToastUtils.show(this, "未选择成员!")
        } else {
            val jsonArray = JsonArray()
            for (l in checkedMembers) {
                jsonArray.add(l.uuid)
            }
            handleMessage2(1, jsonArray.toString())
        }
    }

}
