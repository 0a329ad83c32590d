/*
 * Lets the user pick members of a group and returns their uuids to the caller. The group id comes
 * from the launching intent, and an empty id ends the screen at once. Otherwise the members are
 * fetched from the server and shown in a list where tapping a row flips its checked flag.
 * Confirming reads the checked flags back from `members`, so the adapter's rows and that list must
 * hold the same objects for ticks to count.
 */
package com.gartero.chat.im.chat

import app.mdt.adapter.MdtMemberAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class SelectMdtMemberActivity : BaseCommonActivity<Any>() {

    /**
     * Replaced as a whole on every load, and it is the only source `selectedUserIds` reads ticks
     * from.
     */
    @JvmField var members: MutableList<MdtUser>? = null

    @JvmField var adapter: MdtMemberAdapter? = null
    @JvmField var groupId: String? = null

    override fun getLayoutId() = R.layout.activity_select_mdt_member

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "选择成员"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_right).apply {
            text = "确定"
            setTextColor(ContextCompat.getColor(this@SelectMdtMemberActivity, R.color.colorAccent))
            visibility = View.VISIBLE
        }
        groupId = intent.getStringExtra("ContactGroupMemberSelectGroupID")

        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.show(this, "系统出小差了，请稍后再试~")
            finish()
            return
        }

        // The `!!` cannot fail here, because the `isEmpty` check above has already returned on
        // null or empty.
        loadMembers(groupId!!)
    }

    @OnClick(R.id.iv_title_left_icon, R.id.tv_right)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_title_left_icon -> finish()
            R.id.tv_right -> {
                // An empty selection keeps the screen open, so a caller never receives an empty
                // list.
                if (selectedUserIds.isEmpty()) {
                    ToastUtils.show(this, "请选择成员")
                    return
                }
                confirmAndFinish()
            }
        }
    }

    /**
     * 确认选择并返回
     */
    fun confirmAndFinish() {
        val resultIntent = Intent()
        val ids = selectedUserIds
        // 返回选中的uuid集合
        resultIntent.putExtra("list", ids)
        resultIntent.putExtra("ContactGroupMemberSelectDataList", ids)
        resultIntent.putStringArrayListExtra("user_id_select", ids)
        resultIntent.putStringArrayListExtra("ContactGroupMemberSelectUserIDSelected", ids)
        // The launching intent's extras are added after the ids, so a key it already carried under
        // one of the four names would replace that entry.
        resultIntent.putExtras(intent)
        // Callers must test for result code 3, not RESULT_OK.
        setResult(3, resultIntent)
        finish()
    }

    /**
     * Rebuilt on every read, in list order: with three members where the first and third are
     * checked, the result is [uuid1, uuid3]. A checked member with a null uuid throws at `!!`.
     */
    private val selectedUserIds: ArrayList<String>
        get() = ArrayList<String>().also { out ->
            for (m in members.orEmpty()) {
                if (m.isChecked) out.add(m.uuid!!)
            }
        }

    /**
     * 加载成员列表
     */
    private fun loadMembers(groupId: String) {
        showLoading()
        HttpClient.post(this, ApiUrls.userListByGroupIdUrl, mapOf("groupId" to groupId), object : HttpClient.Listener {
            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // The `finally` hides the loading view even when `data` or `list` is missing and
                // the JSONException propagates.
                try {
                    // data: { list: [...] }
                    members = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("list"), MdtUser::class.java)
                    bindAdapter()
                } finally {
                    dismissLoading()
                }
            }

            override fun onFailure(msg: String) {
                dismissLoading()
            }
        })
    }

    /**
     * 绑定适配器
     */
    private fun bindAdapter() {
        // The first successful load builds the adapter and attaches it; later loads only hand the
        // new list to the existing adapter.
        var local = adapter
        if (local == null) {
            local = MdtMemberAdapter(this, members)
            // A tap flips only that row's flag and redraws just that position; `adapter` is
            // already assigned at 124 before any tap can arrive.
            local.setOnItemClickListener { _, _, position ->
                local.getItem(position).isChecked = !local.getItem(position).isChecked
                adapter?.notifyItemChanged(position)
            }

            adapter = local
            // If `rv_mem` is not in the layout, the adapter is kept but never shown.
            findViewById<RecyclerView?>(R.id.rv_mem)?.apply {
                layoutManager = CustomLinearLayoutManager(this@SelectMdtMemberActivity)
                adapter = local
            }
        } else {
            local.setNewInstance(members)
        }
    }
}
