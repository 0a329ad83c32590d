/*
 * Lists the members of one team in one of two modes chosen by the "type" argument: with checkboxes
 * for removing members, or as a pick list for handing over the manager role. The fragment is the
 * data source for PagingHelper, which calls buildUrl for the request parameters and parseList for
 * each page of results. Removal, transfer and disbanding are each a single POST, and each success
 * posts a TeamEvent. A confirmation popup is shared by transfer and disband, and actionType
 * decides which of the two runs. The fragment registers on EventBus in initData, unregisters in
 * onDestroy, and reloads when a type 1 event arrives for its own group.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.mdt.TeamMemberInviteActivity
import com.gartero.chat.adapter.SelectTeamMemberAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.TeamEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import api.ApiUrls
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable

class TeamMemberDelFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private lateinit var adapter: SelectTeamMemberAdapter
    private lateinit var helper: PagingHelper<MdtUser, SelectTeamMemberAdapter>

    private var groupId: String? = null
    private var type = 0//0移除成员 1选择转让人
    /**
     * Index into adapter.data, saved when a member is tapped in mode 1 and read by
     * transferOwnership only after the user confirms.
     */
    private var clickedPosition = 0

    /**
     * Built lazily and reused, so its one callback reads actionType when the user confirms;
     * actionType must be set before show() is called.
     */
    private val popupCheck: PopPublicCheck by lazy {
        PopPublicCheck(getHostActivity(), null).apply {
            setTextAndCallBack(null, null, null) { _, _, _ -> if (actionType == 0) transferOwnership() else disbandTeam() }
        }
    }
    /**
     * 0 runs transferOwnership on confirm and any other value runs disbandTeam; a row tap sets it
     * to 0 and the disband button sets it to 1.
     */
    private var actionType = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_team_mem_del
    }

    /**
     * Arguments are read before setupRecycler because the adapter's checkbox flag and the
     * empty-state setting both depend on type.
     */
    override fun initData() {
        arguments?.let {
            groupId = it.getString("groupId")
            type = it.getInt("type", 0)
        }
        setupRecycler()
        EventBus.getDefault().register(this)
    }

    /**
     * Parses the "list" array and drops the first entry whose uuid matches the logged-in user, so
     * a page of 3 that includes the user returns 2. Uses requireView, so it must only run while
     * the view exists.
     */
    override fun parseList(jo: JSONObject): MutableList<*> {
        val list = JsonUtils.fromJsonList<MdtUser>(jo.getString("list"), MdtUser::class.java)
        val uuid = UserInfo.getInstance().uuid
        for (i in list.indices) {
            if (list[i].uuid == uuid) {
                list.removeAt(i)
                break
            }
        }
        // group_one is shown only in mode 1 when no other member is left to pick.
        if (type == 1 && list.isEmpty()) {
            requireView().findViewById<Group>(R.id.group_one).visibility = View.VISIBLE
        } else requireView().findViewById<Group>(R.id.group_one).visibility = View.GONE
        return list
    }

    /**
     * Checked members with a null or empty uuid are sent by phone and the rest by uuid. For
     * example, one registered and one unregistered pick give uuids ["a"] and phones ["p"]. With
     * nothing checked, a toast is shown and no request is made.
     */
    fun removeSelectedMembers() {
        val uuids = JsonArray()
        val phones = JsonArray()
        for (member in adapter.data) {
            if (member.isChecked) {
                val uuid = member.uuid
                if (uuid == null || uuid.isEmpty()) {
                    phones.add(member.phone)
                } else {
                    uuids.add(member.uuid)
                }
            }
        }
        if (uuids.size() != 0 || phones.size() != 0) {
            removeMembers(uuids.toString(), phones.toString())
        } else {
            ToastUtils.show(getHostActivity(), "请至少选择一名成员")
        }
    }

    private fun setupRecycler() {
        adapter = SelectTeamMemberAdapter(getHostActivity(), showCheck = type == 0)
        adapter.setOnItemClickListener { _, view, position ->
            val user = adapter.data[position]
            // Toggling redraws only the tapped row's check icon, so the whole list is not rebound.
            if (type == 0) {
                user.isChecked = !user.isChecked
                val iv = view.findViewById<ImageView>(R.id.ib_check_item)
                adapter.bindCheckIcon(iv, user)
            } else {
                // A member without a uuid cannot receive the role, so the popup is not opened for
                // them.
                if (user.uuid.isNullOrEmpty()) ToastUtils.show(getHostActivity(), "该用户未注册")
                else {
                    clickedPosition = position
                    actionType = 0
                    popupCheck.setTitle("是否转让管理权?")
                    popupCheck.show()
                }
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recyclerView.adapter = adapter
        // Passing this makes the helper call buildUrl and parseList for every page it loads.
        helper = PagingHelper(adapter, requireView().findViewById(R.id.rv_recycle), this)
        if (type == 1) helper.setNoneType(11)
    }

    /**
     * Both id lists travel as JSON array strings alongside groupId.
     */
    private fun removeMembers(uuids: String, phones: String) {
        val map = ArrayMap<String, Any?>()
        map.put("groupId", groupId)
        map.put("phones", phones)
        map.put("uuids", uuids)
        loading()
        HttpClient.post(this, ApiUrls.removeMdtUserUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, data: Map<String, Any>?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
                val list = adapter.data
                // Local removal relies on the same isChecked flags used to build the request, so
                // the rows must not be toggled while the call is in flight.
                list.removeAll { it.isChecked }
                adapter.notifyDataSetChanged()
                // This fragment also receives this event, so the list is reloaded from the server
                // for the same group.
                EventBus.getDefault().post(TeamEvent(1, MdtEntity(groupId)))
            }
        })
    }

    /**
     * On success, other screens are told through a type 5 event and the host activity is closed.
     */
    private fun disbandTeam() {
        val map = ArrayMap<String, Any?>()
        map.put("groupId", groupId)
        loading()
        HttpClient.post(this, ApiUrls.destroyMdtTeamUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, data: Map<String, Any>?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
                EventBus.getDefault().post(TeamEvent(5, MdtEntity(groupId)))
                getHostActivity().finish()
            }
        })
    }

    private fun transferOwnership() {
        val map = ArrayMap<String, Any?>()
        map.put("groupId", groupId)
        // The target is read at confirm time from the current adapter data at clickedPosition.
        map.put("toUuid", adapter.data[clickedPosition].uuid)
        loading()
        HttpClient.post(this, ApiUrls.changeMdtMasterUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, data: Map<String, Any>?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
                EventBus.getDefault().post(TeamEvent(3, MdtEntity(groupId)))
                getHostActivity().finish()
            }
        })
    }

    /**
     * Adds groupId to the paging parameters that the helper has already started.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("groupId", groupId)
        return ApiUrls.mdtTeamMemberUrl
    }

    @OnClick(R.id.iv_add, R.id.bt_dis_team)
    fun onClick(v: View) {
        when (v.id) {
            // Hands the loaded member list to the invite screen; the cast assumes adapter.data is
            // serializable.
            R.id.iv_add -> startActivity(Intent(getHostActivity(), TeamMemberInviteActivity::class.java).putExtra("groupId", groupId).putExtra("userList", adapter.data as Serializable))
            R.id.bt_dis_team -> {
                actionType = 1
                popupCheck.setTitle("是否要解散团队?")
                popupCheck.show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(groupId: String?, type: Int = 0): TeamMemberDelFragment {
            val fragment = TeamMemberDelFragment()
            val b = Bundle()
            b.putString("groupId", groupId)
            b.putInt("type", type)
            fragment.arguments = b
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so events keep arriving while the fragment's
        // view is rebuilt.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teamEvent(event: TeamEvent) {
        when (event.type) {
            1 -> if (groupId == event.entity.id) helper.reload()
        }
    }
}
