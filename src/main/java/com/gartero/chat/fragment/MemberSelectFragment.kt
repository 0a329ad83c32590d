/*
 * Lists the members passed in as hisUser with check boxes, lets the user tick them, and posts the
 * ticked uuids with cycleId to ApiUrls.delCycleUserUrl. initView builds the adapter after dropping
 * the current user from the list; submitSelected must come after that, since it reads the lateinit
 * mAdapter. A successful post removes the ticked rows from the adapter and posts CircleEvent type
 * 2 with mark "1" on EventBus.
 */
package com.gartero.chat.fragment

import android.widget.CheckBox
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactCheckAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.entity.event.CircleEvent
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import api.ApiUrls
import network.HttpClient
import org.json.JSONObject
import com.gartero.chat.utils.ToastUtils

class MemberSelectFragment(
    val cycleId: String?,
    private var hisUser: MutableList<ZzMemberEntity>? = null
) :
    BaseFragment2() {
    override fun getLayoutId(): Int {
        return R.layout.layout_recycle
    }

    override fun initView() {
        setupAdapter()
    }

    fun submitSelected() {
        // Example: ticked rows with uuids a and b give the string ["a","b"], which inviteMembers
        // sends as the uuid parameter.
        val jsonArray = JsonArray()
        for (contact in mAdapter.data) {
            if (contact.isChecked) {
                jsonArray.add(contact.uuid)
            }
        }
        if (jsonArray.size() == 0) {
            ToastUtils.show(getHostActivity(), "请至少选择一名成员")
            return
        }
        inviteMembers(jsonArray.toString())
    }

    // 去除自己
    private fun removeSelf() {
        // Edits the list passed to the constructor in place, and only the first entry matching the
        // current user's uuid is removed.
        if (null == hisUser || hisUser!!.isEmpty()) {
            return
        }
        var i = 0
        while (i < hisUser!!.size) {
            val entity = hisUser!![i]
            if (entity.uuid == UserInfo.getInstance().uuid) {
                hisUser!!.remove(entity)
                break
            }
            i++
        }
    }

    lateinit var mAdapter: ContactCheckAdapter
    private fun setupAdapter() {
        removeSelf()
        mAdapter = ContactCheckAdapter(getHostActivity(), hisUser)
        mAdapter.setOnItemClickListener { _, view, i ->
            val contact = mAdapter.data[i]
            // removeSelf drops only one matching entry, so this check still blocks a second copy
            // of the current user from being ticked.
            if (contact.uuid == UserInfo.getInstance().uuid) {
                ToastUtils.show(getHostActivity(), "不允许选中自己")
                return@setOnItemClickListener
            }
            contact.isChecked = !contact.isChecked
            // The check box in the tapped view is set directly instead of notifying the adapter,
            // so only this row is touched.
            view.findViewById<CheckBox>(R.id.cb_select).isChecked = contact.isChecked
        }
        val recycleView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recycleView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recycleView.adapter = mAdapter
    }

    private fun inviteMembers(uuid: String?) {
        val params: MutableMap<String, Any?> = ArrayMap()
        params["cycleId"] = cycleId
        // uuid carries the JSON array text built by submitSelected, not a single id.
        params["uuid"] = uuid
        loading()
        HttpClient.post(this, ApiUrls.delCycleUserUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), error)
            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                map: Map<String, Any>?
            ) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
                // Clearing the ticked rows after success means a second submit cannot send them
                // again.
                mAdapter.data.removeAll { item -> item.isChecked }
                mAdapter.notifyDataSetChanged()
                // cycleId!! throws if the fragment was built with a null cycleId, after the rows
                // have already been removed.
                EventBus.getDefault().post(CircleEvent(2, CircleEntity(cycleId!!).also { it.mark = "1" }))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
