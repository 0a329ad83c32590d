/*
 * Shows a paged team list and opens a team page or a management screen depending on teamType.
 * initView registers with EventBus and builds the adapter, RecyclerView and PagingHelper, and
 * refresh, called directly or on a CreateTeamEvent, reloads the pager. buildUrl and parseList are
 * this fragment's side of the LoadMoreDataSource handed to PagingHelper: one fills the request
 * parameters, the other turns the response's list field into ConsultTeamEntity objects. The
 * EventBus registration is released in onDestroy.
 */
package ui.team

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.team.ManageOfAttendingTeamActivity
import com.gartero.chat.activity.team.ManageOfHospitalActivity
import com.gartero.chat.activity.team.ManageOfMultiSubjectTeamActivity
import com.gartero.chat.activity.team.PageOfAttendingTeamActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.team.adapter.MyTeamAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [MyTeamFragment.create] factory method to
 * create an instance of this fragment.
 */
/**
 * 我的团队
 */
class MyTeamFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    var adapter : MyTeamAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_team
    }

    override fun initView() {
        // This registration pairs with the unregister in onDestroy; while it lasts,
        // CreateTeamEvent posts reach cte.
        EventBus.getDefault().register(this)
        initRecyclerView()
    }

    override fun refresh() {
        // Does nothing until initRecyclerView has created the pager, so an earlier refresh or
        // event is dropped.
        pager?.reload()
    }
    override fun parseList(jo: JSONObject): List<*> {
        // getString throws a JSONException when the response has no list field, unlike optString.
        return JsonUtils.fromJsonList(jo.getString("list"), ConsultTeamEntity::class.java)
    }

    /**
     * Delivered on the main thread, so the reload starts on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cte(event: CreateTeamEvent){
        refresh()
    }
    /**
     * Never assigned in this class, so the adapter receives null as its initial data.
     */
    var teamList: MutableList<ConsultTeamEntity>? = null
    var pager: PagingHelper<ConsultTeamEntity, MyTeamAdapter>? = null
    //初始化RecyclerView
    fun initRecyclerView() {
        adapter = MyTeamAdapter(getHostActivity(), teamList).also {
            it.setOnItemClickListener { _, view, position ->
                if(1L == it.getItem(position).teamType){//问诊团队
                    startActivity(Intent(getHostActivity(), PageOfAttendingTeamActivity::class.java)
                            .putExtra("teamId", it.getItem(position).id.toString()))
                }else if(2L == it.getItem(position).teamType){//多科专家团队
                    startActivity(Intent(getHostActivity(), PageOfAttendingTeamActivity::class.java)
                            .putExtra("teamId", it.getItem(position).id.toString()))
                }
            }
            // Child clicks fire only for views registered here, so the id check below only ever
            // sees tv_team_manage.
            it.addChildClickViewIds(R.id.tv_team_manage)//团队管理
            it.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_team_manage) {//团队管理
                    // Each team type picks its own management activity; for example, a type-2 team
                    // with id 42 starts ManageOfMultiSubjectTeamActivity with teamId "42", and
                    // types other than 1, 2 and 3 do nothing.
                    if (it.getItem(position).teamType == 1L) {//问诊团队
                        startActivity(Intent(getHostActivity(), ManageOfAttendingTeamActivity::class.java)
                                .putExtra("teamId", it.getItem(position).id.toString()))
                    }else if (it.getItem(position).teamType == 2L) {//多科专家团队
                        startActivity(Intent(getHostActivity(), ManageOfMultiSubjectTeamActivity::class.java)
                                .putExtra("teamId", it.getItem(position).id.toString()))
                    }else if (it.getItem(position).teamType == 3L) {//院内专家团队
                        startActivity(Intent(getHostActivity(), ManageOfHospitalActivity::class.java)
                                .putExtra("teamId", it.getItem(position).id.toString()))
                    }
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_recycler)?.apply {
            this.layoutManager = CustomLinearLayoutManager(getHostActivity())
            this.adapter = this@MyTeamFragment.adapter
        }
        // Uses view!! and adapter!!, so this must run after the fragment view exists, which holds
        // when it is called from initView.
        pager = PagingHelper(adapter!!, view!!.findViewById(R.id.rv_recycler),this,14)
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // Every request carries arg "l" and, as teamUuid, the uuid from UserInfo.getInstance().
        map["arg"] = "l"
        map["teamUuid"] = UserInfo.getInstance().uuid
        return ApiUrls.courseCommentListUrl
    }

    /**
     * fragment 初始化的方法，需要传递一些参数时给外界使用
     *
     * @param param1
     * @return
     */
    companion object {
        @JvmStatic
        fun create(param1: String, param2: String): MyTeamFragment {
            val fragment = MyTeamFragment()
            val args = Bundle()
            args.putString(FragmentArgKeys.PARAM1_KEY, param1)
            args.putString(FragmentArgKeys.PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the fragment once it is being
        // destroyed.
        EventBus.getDefault().unregister(this)//解绑事件
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
