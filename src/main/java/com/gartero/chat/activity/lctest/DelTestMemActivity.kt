/*
 * Shows the members of the group identified by the ctraId extra and lets the user either remove
 * checked members or hand a role to one checked member, depending on the businessType extra.
 * PagingHelper uses this activity as its data source: it calls buildUrl to get the request and
 * parseList to read each reply. Row taps toggle isChecked on the adapter's items, which both
 * enables the action button and later supplies the uuids. A confirmation bottom sheet calls
 * handleMessage2, which posts to one of three URLs and passes the reply to handleResponseString.
 * initView2 must read the extras before initRecyclerView, because the adapter receives
 * businessType when it is built.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.lctest.adapter.TestMemberManageAdapter2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LcTestHospUserTwoEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import api.ApiUrls
import network.HttpClient
import kotlinx.android.synthetic.main.activity_del_test_mem.*
import org.json.JSONArray
import org.json.JSONObject

class DelTestMemActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource{
    private var ctraId: String? = null
    private var ctraRule: String?= null
    private var businessType: Int = 0
    /**
     * Never assigned in this class, so the adapter is built with a null list and starts without
     * rows.
     */
    private var members: List<LcTestHospUserTwoEntity>? = null
    private var pageLoader: PagingHelper<LcTestHospUserTwoEntity, TestMemberManageAdapter2>? = null
    private lateinit var adapter: TestMemberManageAdapter2
    override fun getLayoutId(): Int {
        return R.layout.activity_del_test_mem
    }


    /**
     * Converts the cycleUserList string into entities and drops the current user's entry, so the
     * user can never pick themself; a reply of 3 users that includes the current user yields 2.
     * getString throws JSONException if the key is missing.
     */
    override fun parseList(jo: JSONObject): List<out Any> {
        val members = JsonUtils.fromJsonList(jo.getString("cycleUserList"), LcTestHospUserTwoEntity::class.java)
        // 列表中排除当前用户
        members.removeAll { TextUtils.equals(UserInfo.getInstance().uuid, it.uuid) }
        return members
    }

    override fun handleMessage2(what: Int, vararg params: String) {
        // A fresh map on every call keeps keys from an earlier action out of this request, such as
        // the uuids of a previous removal.
        dataMap = HashMap<String?, Any?>()
        showLoading()
        if (what == 1) {
            //移除成员
            cachedString = ApiUrls.ctraLcDelUserUrl
            dataMap["ctraId"] = ctraId
            val uuids = JSONArray()
            // Reads only the rows the adapter holds now, sending every checked uuid as one JSON
            // array.
            for (cycleUserBean in adapter.data) {
                if (cycleUserBean!!.isChecked) uuids.put(cycleUserBean.uuid)
            }
            dataMap["uuids"] = uuids
        } else if (what == 2) { // 2、转让管理员
            cachedString = ApiUrls.ctraLcTransferAdminUrl
            dataMap["ctraId"] = ctraId
            // params[0] is the uuid of the single checked member that showOperateDialog passes in.
            dataMap["uuid"] = params.get(0)
        } else if (what == 3) {// 3、转让群主
            cachedString = ApiUrls.ctraLcChangeOwnerUrl
            dataMap["ctraId"] = ctraId
            dataMap["uuid"] = params.get(0)
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes what and params on so the reply can be matched to the action that caused
                // it.
                handleResponseString(what, response.body(), *params)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = intent.getStringExtra("title")
        ctraId = intent.getStringExtra("ctraId")
        ctraRule = intent.getStringExtra("ctraRule")

        businessType = intent.getIntExtra("businessType", 0)// 1：管理成员  2：转让身份
        // Mode 2 swaps the delete button for the transfer button; any other value keeps delete
        // visible.
        if (businessType == 2) {
            btn_del.visibility = View.GONE
            btn_trans.visibility = View.VISIBLE
        }
        // Must run after businessType is read, since the adapter and the click listener both
        // depend on it.
        initRecyclerView()
    }
    override fun buildUrl(params: androidx.collection.ArrayMap<String?, Any?>): String {
        // Adds ctraId to every page request; it is null if the extra was not supplied.
        params["ctraId"] = ctraId
        return ApiUrls.lcTestMemberListUrl
    }
    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg params: String) {
        // After removal or either transfer, the server message is shown and paging restarts, so
        // removed members and changed roles are refreshed, here and on 协作成员 (its 1001 and 1002).
        if (what == 1 || what == 2 || what == 3) {
            ToastUtils.show(this, msg)
            setResult(RESULT_OK)
            // Both buttons stay disabled until a row tap re-checks the selection and re-enables
            // one of them.
            btn_del.isEnabled = false
            btn_trans.isEnabled = false
            pageLoader?.reload()
        }
    }

    @OnClick(R.id.iv_back, R.id.btn_del, R.id.btn_trans)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_del -> {
                // Each button only acts in its own mode, even though both are wired to this
                // handler.
                if (businessType == 1) {
                    showOperateDialog(1)
                }
            }
            R.id.btn_trans -> {
                if (businessType == 2) {
                    // ctraRule "1" opens the owner transfer (type 3) and "2" opens the admin
                    // transfer (type 2); any other value does nothing.
                    if(TextUtils.equals("1",ctraRule)){
                        showOperateDialog(3)
                    }else if(TextUtils.equals("2",ctraRule)){
                        showOperateDialog(2);
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        rv_mem.layoutManager = CustomLinearLayoutManager(this)
        adapter = TestMemberManageAdapter2(this, businessType, members as MutableList<LcTestHospUserTwoEntity>?)
        rv_mem.adapter = adapter
        pageLoader = PagingHelper(adapter,rv_mem,this)
        adapter.setOnItemClickListener { adapterx, view, position ->
            if (businessType == 1) {
                adapter.getItem(position)?.let { it.isChecked = !it.isChecked }
                adapter.notifyItemChanged(position)
                // Scans every row after the toggle, so unchecking the last checked member disables
                // btn_del again.
                var hasChecked = false
                for (memberBean in adapter.data) {
                    if (memberBean!!.isChecked) {
                        hasChecked = true
                        break
                    }
                }
                btn_del.isEnabled = hasChecked
            } else if (businessType == 2) {
                adapter.getItem(position)?.let { it.isChecked = !it.isChecked }
                adapter.notifyItemChanged(position)
                // Clears every other checked row and redraws it. Example: if row 2 is checked and
                // row 5 is tapped, row 5 becomes checked and row 2 is cleared. Tapping the only
                // checked row again unchecks it and disables btn_trans.
                for (i in 0 until adapter.itemCount) {
                    if (i != position) {
                        val item = adapter.getItem(i)
                        if (item != null) {
                            if (item.isChecked) {
                                item.isChecked = false
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
                var hasChecked = false
                for (memberBean in adapter.data) {
                    if (memberBean!!.isChecked) {
                        hasChecked = true
                        break
                    }
                }
                btn_trans.isEnabled = hasChecked
            }
        }
        // Taps on these child views go to the profile listener below instead of changing the
        // selection.
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.tv_name, R.id.iv_tag, R.id.tv_org)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val uuid: String? = this.adapter.getItem(position)?.uuid
            // A member without a uuid gets a toast instead of a profile screen.
            if (TextUtils.isEmpty(uuid)) {
                ToastUtils.show(this, "暂未开通个人主页!")
                return@setOnItemChildClickListener
            }
            startActivity(Intent(this, FriendCircleV2Activity::class.java)
                    .putExtra("uuid", uuid))
        }
    }

    /**
     * type 1 removes members, 2 transfers admin, and 3 transfers owner; the same number becomes
     * the what passed to handleMessage2.
     */
    private fun showOperateDialog(type: Int) {
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        val inflater = LayoutInflater.from(activity)
        val layout = inflater.inflate(R.layout.view_set_admin, null)
        dialog.setContentView(layout)
        val tv_dialog_title = layout.findViewById<TextView>(R.id.tv_dialog_title)
        var title: String? = null
        when (type) {
            1 -> title = "是否删除成员？"
            2 -> title = "是否转让管理员身份？"
            3 -> title = "是否转让群主身份？"
        }
        tv_dialog_title.text = title
        layout.findViewById<View>(R.id.btn_cancel).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        layout.findViewById<View>(R.id.btn_submit).setOnClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
            if (type == 1) {
                handleMessage2(1)
            } else if (type == 2 || type == 3) {
                // Takes the first checked row's uuid; mode 2's single-select rule means there is
                // at most one.
                var uuid = ""
                for (cycleUserBean in adapter!!.data) {
                    if (cycleUserBean!!.isChecked) {
                        uuid = cycleUserBean.uuid!!
                        break
                    }
                }
                handleMessage2(type, uuid)
            }
        })
        dialog.show()
    }
}
