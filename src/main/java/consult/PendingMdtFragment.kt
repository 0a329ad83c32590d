/*
 * Fragment that lists MDT tasks, requested with index 0, in a RecyclerView paged by PagingHelper.
 * The helper calls back into buildUrl and parseList as this class's LoadMoreDataSource. Tapping a
 * row opens DiscussDetailActivity for that row's order id, and any MyWorkTableEvent triggers a
 * reload through refresh.
 */
package consult

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.mdt.DiscussDetailActivity
import com.gartero.chat.adapter.DiscussAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MdtTaskEntity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 待处理的 MDT 讨论列表（进行中的讨论），点击进入讨论详情
 */
class PendingMdtFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var adapter: DiscussAdapter? = null
    private var pager: PagingHelper<MdtTaskEntity, DiscussAdapter>? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_recycle
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy. Until then EventBus holds the fragment
        // and delivers events to it.
        EventBus.getDefault().register(this)
        adapter = DiscussAdapter(getHostActivity()).apply {
            setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(getHostActivity(), DiscussDetailActivity::class.java)
                        .putExtra("orderId", getItem(position).orderId)
                        .putExtra("index", 0)
                )
            }
        }
        // requireView throws if the view has not been created yet, so initData must run after the
        // layout is inflated.
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        rv.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv.adapter = adapter
        // The helper gets the adapter, the list and this data source. pager stays null until this
        // line runs, so refresh does nothing before it.
        pager = PagingHelper(adapter!!, rv, this, 14)
    }

    override fun refresh() {
        pager?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        // getString throws JSONException when the list key is missing. Its value is parsed as a
        // JSON array of MdtTaskEntity.
        return JsonUtils.fromJsonList(jo.getString("list"), MdtTaskEntity::class.java)
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // index 0: 进行中的讨论
        map["index"] = 0
        return ApiUrls.mdtTaskListUrl
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkTableEvent(event: MyWorkTableEvent) {
        refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): PendingMdtFragment {
            return PendingMdtFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }
}
