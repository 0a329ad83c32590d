/*
 * Lets the user pick IM friends who are not yet circle members and submits them to the server.
 * initData starts the asynchronous friend fetch, then builds the adapter over the still empty
 * friendItems. When the fetch returns, the filtered friends are appended and the adapter is
 * rebuilt. submitSelected needs setupRecycler to have run, because mAdapter is lateinit.
 */
package com.gartero.chat.fragment

import android.widget.CheckBox
import androidx.collection.ArrayMap
import api.ApiUrls
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.adapter.ContactCheckedAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.BackgroundTasks
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import kotlinx.android.synthetic.main.layout_recycle.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 选择好友Fragment
 */
class FriendPickFragment(
    val cycleId: String?,
    var members: MutableList<ZzMemberEntity>? = null
) : BaseFragment2() {

    private val friendItems = ArrayList<ContactItemChildBean>()
    private lateinit var mAdapter: ContactCheckedAdapter

    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initData() {
        loadFriendList()
        setupRecycler()
    }

    //添加未加入的好友
    private fun addNewFriends(v2TimFriendList: List<V2TIMFriendInfo?>?) {
        // Replaces the shared static selection on FriendSelectActivity with an empty list each
        // time friends load.
        FriendSelectActivity.selectedContacts = ArrayList()
        // A null members list admits every friend. Otherwise a friend is skipped when any member
        // uuid equals its userID: members {a} and friends {a, b} leave only b.
        v2TimFriendList?.forEach { timFriendInfo ->
            if (members==null || members?.any{it.uuid==timFriendInfo?.userID}?.not()==true) {
                // 不在成员列表内的好友才能被选择
                val contactItemBean = ContactItemChildBean()
                contactItemBean.covertTIMFriend(timFriendInfo)
                contactItemBean.dataType = 1
                friendItems.add(contactItemBean)
            }
        }
        // The adapter is rebuilt on the UI thread, and not at all once the fragment's view is
        // gone, because setupRecycler touches rv_recycle.
        BackgroundTasks.getInstance().runOnUiThread{
            if (view != null) setupRecycler()
        }
    }

    private fun setupRecycler() {
        mAdapter = ContactCheckedAdapter(friendItems, getHostActivity())
        mAdapter.setOnItemClickListener{_, view, position ->
            val item = mAdapter.data[position] as ContactItemChildBean
            // The model and the row's checkbox are updated directly, without notifying the
            // adapter.
            item.isChecked = item.isChecked.not()
            view.findViewById<CheckBox>(R.id.cb_select).isChecked = item.isChecked
        }
        rv_recycle.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv_recycle.adapter = mAdapter
    }

    //获取本地存储的好友列表
    private fun loadFriendList() {
        LogUtils.log(simpleName, "loadFriendListDataAsync")
        V2TIMManager.getFriendshipManager().getFriendList(object :
            V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(t: List<V2TIMFriendInfo>?) {
                LogUtils.log(simpleName, "loadFriendListDataAsync->getFriendList:" + t?.size)
                addNewFriends(t)
            }

            override fun onError(code: Int, desc: String) {
                LogUtils.log(simpleName, "loadFriendListDataAsync err code:$code, desc:$desc")
                ToastUtil.toastShortMessage("loadFriendList error code = $code, desc = $desc")
            }
        })
    }

    fun submitSelected() {
        // Collects the ids of checked rows into a JSON array, so two checked friends are sent as a
        // string like ["x","y"].
        val jsonArray = JsonArray()
        (mAdapter.data as List<ContactItemChildBean>).forEach { bean ->
            if (bean.isChecked) jsonArray.add(bean.id)
        }
        // Nothing is sent when no row is checked; a toast asks for at least one friend instead.
        if (jsonArray.size() == 0) return ToastUtils.show(getHostActivity(), "请至少选择一名好友")
        val uuids = jsonArray.toString()
        submitUuids(uuids)
    }

    //保存选择的好友
    private fun submitUuids(uuids: String) {
        val params = ArrayMap<String, Any?>()
        params["cycleId"] = cycleId
        params["uuids"] = uuids

        loading()
        HttpClient.post(this, ApiUrls.likeCycleUrl, params, object : HttpClient.Listener {
            override fun onFailure(message: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), message)
            }

            override fun onSuccess(jo: JSONObject, msg: String, data: Map<String, Any?>?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
                // Submitted rows leave the list so they cannot be sent again, and the whole list
                // is redrawn.
                mAdapter.data.removeAll { it.isChecked }
                mAdapter.notifyDataSetChanged()
                EventBus.getDefault().post(CircleEvent(2, CircleEntity().apply {
                    // A null cycleId is sent as an empty string. The event carries only this id
                    // and mark "1", and CircleListFragment6 ignores events whose mark differs from
                    // its own.
                    this.cycleId = this@FriendPickFragment.cycleId ?: ""
                    mark = "1"
                }))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
