/*
 * Shows a paged list of team orders that can be filtered by team type and month. initView reads
 * teamId from the arguments and builds the adapter, RecyclerView and PagingHelper, and each filter
 * setter stores its value and then reloads. buildUrl adds only the filters that are set, and
 * parseList reads the response's list field as TeamOrderEntity objects.
 */
package ui.team

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.TeamOrderEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONObject
import app.team.adapter.TeamOrderAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [TeamOrderFragment.create] factory method to
 * create an instance of this fragment.
 */
class TeamOrderFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {


    var sourceTag : String? = null
    var orderList: MutableList<TeamOrderEntity>? = null
    var orderAdapter : TeamOrderAdapter? = null
    var pager:PagingHelper<TeamOrderEntity,TeamOrderAdapter>?= null
    private var teamType : String? = null
    private var searchMonth : String? = null
    var teamId : String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_team_order
    }

    override fun initView() {
        // Read before initRecyclerView; it is null when the fragment was not created through
        // create.
        teamId = arguments?.getString(TeamOrderArgKeys.TEAM_ID_KEY)
        initRecyclerView()
    }
    override fun refresh() {
        pager?.reload()
    }
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), TeamOrderEntity::class.java)
    }

    /**
     * Each setter reloads on its own, so setting month and type back to back triggers two reloads.
     * Before initView the value is still kept, but the reload is skipped because pager is null.
     */
    fun setSearchMonth(month : String?){
        searchMonth = month
        refresh()
    }
    fun setTeamType(type : String?){
        teamType = type
        refresh()
    }

    //初始化RecyclerView
    fun initRecyclerView() {
        orderAdapter = TeamOrderAdapter(getHostActivity(), orderList)
        orderAdapter?.setOnItemClickListener { _, _, _ ->
        }
        view!!.findViewById<RecyclerView>(R.id.rv_recycler).run {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = this@TeamOrderFragment.orderAdapter
        }
        // Requires the fragment view, so this must run from initView or later.
        pager = PagingHelper(orderAdapter!!,view!!.findViewById(R.id.rv_recycler), this,14)
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map["arg"] = "s"
        // Null or empty filters are left out of the request: after setTeamType("2") and
        // setSearchMonth(null), the map holds arg "s" and teamType "2" but no teamSearchMonth.
        if(!teamType.isNullOrEmpty())map["teamType"] = teamType//团队类型
        if(!searchMonth.isNullOrEmpty())map["teamSearchMonth"] = searchMonth//查询月份
        return ApiUrls.openAiGUrl
    }

    companion object {
        @JvmStatic
        fun create(teamId: String, param2: String) =
                TeamOrderFragment().apply {
                    arguments = Bundle().apply {
                        putString(TeamOrderArgKeys.TEAM_ID_KEY, teamId)
                        putString(TeamOrderArgKeys.PARAM2_KEY, param2)
                    }
                }
    }
}
