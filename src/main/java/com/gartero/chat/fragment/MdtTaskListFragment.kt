/*
 * Shows a paged list of discussion tasks whose request and row behaviour depend on listType from
 * the fragment arguments: types 3 and 10 use their own endpoints, and all others send search
 * parameters. Search input goes through a pending/applied pair: setSearchParams only stores the
 * pending values, and refresh copies them into the applied fields before PagingHelper reloads, so
 * buildUrl and tabIndex always read the applied ones. onResume refreshes when pending and applied
 * differ, and while rows exist a 60-second timer redraws them without reloading; onPause stops
 * that timer.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.activity.mdt.DiscussDetailActivity
import com.gartero.chat.adapter.DiscussAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MdtTaskEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.layout_recycle.*
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MdtTaskListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource{
    lateinit var adapter: DiscussAdapter
    /**
     * groupId, listType and canSelect are filled from the arguments in initData.
     */
    var groupId: String? = null
    var listType = 0
    private var pendingIndex = 0
    private var pendingTitle = ""
    private var canSelect = false

    private var refreshDisposable: Disposable? = null

    /**
     * Each assignment reloads the list, so parseList can mark the matching rows again. refresh
     * uses the lateinit pagingHelper, so assign this only after initData.
     */
    var matchId: String? = null
    set(value) {
        field = value
        refresh()
    }

    private lateinit var pagingHelper: PagingHelper<MdtTaskEntity, DiscussAdapter>
    override fun getLayoutId(): Int = R.layout.layout_recycle


    companion object{
        @JvmStatic
        fun newInstance(type: Int = 0, groupId: String? = null, canSelected: Boolean = false) = MdtTaskListFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("groupId", groupId)
                putBoolean("canSelected", canSelected)
            }
        }
    }

    override fun initData() {
        arguments?.run {
            listType = getInt("type")
            groupId = getString("groupId")
            canSelect = getBoolean("canSelected",false)
        }
        initAdapter()
        // List type 3 disables the base class's rightButton.
        if (3 == listType){
            rightButton.isEnabled = false
        }
    }
    /**
     * The copy has to happen before reload, so that the request built by buildUrl uses the latest
     * search.
     */
    override fun refresh() {
        appliedIndex = pendingIndex
        appliedTitle = pendingTitle
        pagingHelper.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        val list: List<MdtTaskEntity> = JsonUtils.fromJsonList(jo.getString("list"), MdtTaskEntity::class.java)
        // Pre-select the task whose order matches the current selection
        if (listType==10){
            if (matchId!=null){
                // Every task with that orderId is marked, and other rows keep whatever checked
                // value was parsed; map is used only for its side effect.
                list.filter { it.orderId==matchId }.map { it.checked = true }
            }
        }
        return list
    }

    /**
     * Applied search values are written only by refresh. tabIndex maps (appliedIndex, listType) as
     * (0,0) to 0, (0,1) to 1, (1,0) to 2, (1,1) to 3, and any other pair, such as listType 3, to
     * 2.
     */
    private var appliedIndex = 0
    private var appliedTitle = ""
    // Combines the search tab and the list type into the server's index value
    val tabIndex get() =
        if (appliedIndex==0 && listType == 0)0
        else if (appliedIndex==0 && listType == 1) 1
        else if (appliedIndex==1 && listType == 0) 2
        else if (appliedIndex==1 && listType == 1) 3
        else 2

    private fun initAdapter() {
        adapter = DiscussAdapter(getHostActivity(),null,canSelect).apply{
            // In selectable mode a tap flips checked and redraws that one row; otherwise it opens
            // the detail screen with the orderId and the current tabIndex.
            setOnItemClickListener{ adapter, view, position ->
                if (canSelect){
                    getItem(position).run {
                        checked = !checked
                        notifyItemChanged(position)
                    }
                }else{
                    startActivity(
                        Intent(getHostActivity(), DiscussDetailActivity::class.java)
                            .putExtra("orderId",  getItem(position).orderId)
                            .putExtra("index",tabIndex)
                    )

                }

            }
            addChildClickViewIds(R.id.tv_mcase_title)
            setOnItemChildClickListener { a, view, position ->
                if (view.id== R.id.tv_mcase_title){
                    // Uses the first linked match; a null matchList or id turns into the text
                    // "null".
                    val id = getItem(position).matchList?.get(0)?.id.toString()
                    startActivity(
                        Intent(activity, FenraLiaCompDetailActivity::class.java)
                            .putExtra("matchId",  id)
                    )

                }
            }
        }

        rv_recycle.run {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = this@MdtTaskListFragment.adapter
        }
        // The fragment itself is the data source, so PagingHelper calls back into buildUrl and
        // parseList.
        pagingHelper = PagingHelper(adapter,rv_recycle,this,14)
    }



    /**
     * Type 3 sends only groupId. Type 10 sends groupId under the key matchId, not the matchId
     * property. Every other type sends index, title and groupId.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        if (3==listType){
            map["groupId"] = groupId
            return ApiUrls.mdtDiscussesUrl
        }
        if (10==listType){
            map["matchId"] = groupId
            return ApiUrls.mdtTaskSelectListUrl
        }
        map["index"] = tabIndex
        map["title"] = appliedTitle
        map["groupId"] = groupId
        return ApiUrls.mdtTaskListUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        refreshDisposable?.dispose()
        refreshDisposable = null
    }
    override fun onResume() {
        super.onResume()
        // Reloads only when search values changed since the last refresh.
        if (pendingIndex != appliedIndex || pendingTitle != appliedTitle) refresh()
        // The timer starts only when rows exist; notifyDataSetChanged re-binds them with the data
        // already loaded.
        if (adapter.data.isNotEmpty()) {
            adapter.notifyDataSetChanged()
            startAutoRefresh()
        }
    }
    fun startAutoRefresh() {
        if (refreshDisposable != null) return
        // Redraws rows every 60 seconds on the main thread without a network request; the null
        // check keeps it to one timer.
        refreshDisposable = Observable.interval(60, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { adapter.notifyDataSetChanged() }
    }
    /**
     * Sends no request; the values take effect at the next refresh, or at onResume when they
     * differ.
     */
    fun setSearchParams(index: Int, text: String) {
        pendingIndex = index
        pendingTitle = text
    }

}
