/*
 * Shows at most six circle entries of one category and fetches them from
 * ApiUrls.listHotHealthnoUrl as a single first page. The category code comes from the "mark"
 * argument that newInstance puts in the bundle. Each successful load hands the full parsed list to
 * an optional callback, then copies the first six entries into the adapter. When the server's
 * totalNum exceeds six, it adds a footer button that opens a fuller list for the same mark. While
 * alive, the fragment listens on EventBus for circle updates and patches the matching row in
 * place; it registers in initView and unregisters in onDestroy.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.find.XhMoreActivity
import com.gartero.chat.adapter.CircleAdapter2
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.RecycleViewDivider
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The callback lives only in this instance and not in the arguments, so an instance built through
 * the public no-argument constructor has a null callback.
 */
class CircleListFragment2 private constructor(private val dataCallback: ((entityList: List<CircleEntity>) -> Unit)?) : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    constructor() : this(null)

    private lateinit var adapter: CircleAdapter2

    private lateinit var mark: String

    private var headerView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_recycle
    }

    override fun initView() {
        // Falls back to "2" when there are no arguments or the stored mark is null, which
        // newInstance allows.
        mark = arguments?.getString("mark") ?: "2"
        initRecycler()
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        loadCircles()
    }

    /**
     * Every parsed entry is tagged with item type 300, the same type loadCircles gives its trimmed
     * copies.
     */
    override fun parseList(jo: JSONObject): List<CircleEntity> {
        val entityList = JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
        entityList.forEach {
            it.itemType = 300
        }
        return entityList
    }

    private fun initRecycler() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        val dividerRgb = ContextCompat.getColor(getHostActivity(), R.color.gray_f5)
        recyclerView.addItemDecoration(RecycleViewDivider(getHostActivity(), LinearLayoutManager.HORIZONTAL, 1, dividerRgb))
        // The adapter must exist before loadCircles runs, because the response handler writes into
        // it.
        adapter = CircleAdapter2(getHostActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
        loadCircles()
    }

    private fun loadCircles() {
        val map = ArrayMap<String, Any>()
        map["mark"] = mark
        map["page"] = 1
        // Mark "6" asks for six entries and any other mark asks for nine; this request always asks
        // for page 1 only.
        map["pageSize"] = if (mark == "6") 6 else 9
        HttpClient.post(this, ApiUrls.listHotHealthnoUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val jo = jsonObject.getJSONObject("data")
                // When totalNum is absent, the value 1 is used, which keeps the more footer from
                // being added.
                val pageCount = if (jo.has("totalNum")) jo.getInt("totalNum") else 1
                val entityList = JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
                // The callback receives every parsed entry, before the six-entry cut below.
                dataCallback?.invoke(entityList)
                val dataList = ArrayList<CircleEntity>()
                // Copies at most six entries into new objects with only the listed fields, so nine
                // received gives six rows and four received gives four.
                for (i in 0 until if (entityList.size > 6) 6 else entityList.size) {
                    val entity = CircleEntity()
                    entity.cycleId = entityList[i].cycleId
                    entity.title = entityList[i].title
                    entity.mani = entityList[i].mani
                    entity.logo = entityList[i].logo
                    entity.mark = entityList[i].mark
                    entity.hospName = entityList[i].hospName
                    entity.itemType = 300
                    dataList.add(entity)
                }
                adapter.setList(dataList)
                // The "more" footer is added only when totalNum exceeds 6 and adapter.hasFooterLayout() is
                // false.
                if (pageCount > 6) {
                    if (!adapter.hasFooterLayout()) {
                        val footerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_show_more_bottom, null)
                        adapter.addFooterView(footerView)
                        // The button passes this fragment's mark, so the opened screen stays in
                        // the same category.
                        footerView.findViewById<Button>(R.id.btn_more).setOnClickListener {
                            startActivity(
                                Intent(getHostActivity(), XhMoreActivity::class.java).putExtra(
                                    "mark",
                                    mark
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    fun setHeaderView(header: View) {
        this.headerView = header
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        // Handles only type 4 events for entities whose mark matches this fragment. It updates the
        // first row with an equal cycleId through copyInfo and redraws that row alone.
        // TextUtils.equals also treats two null ids as equal.
        if (event.type == 4) {
            if (mark != event.entity.mark) return
            for (entity in adapter.data) {
                if (TextUtils.equals(entity.cycleId, event.entity.cycleId)) {
                    entity.copyInfo(event.entity)
                    adapter.notifyItemChanged(adapter.getItemPosition(entity))
                    break
                }
            }
        }
    }

    /**
     * Serves as the LoadMoreDataSource request builder: it adds the mark and targets the same
     * endpoint that loadCircles uses.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map["mark"] = mark
        return ApiUrls.listHotHealthnoUrl
    }

    override fun onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            mark: String? = "2",
            dataCallback: ((entityList: List<CircleEntity>) -> Unit)? = null
        ): CircleListFragment2 {
            // The mark goes into the arguments bundle, while the callback goes only to the private
            // constructor.
            val fragment = CircleListFragment2(dataCallback)
            val args = Bundle()
            args.putString("mark", mark)
            fragment.arguments = args
            return fragment
        }
    }

}
