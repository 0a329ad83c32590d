/*
 * Shows a paged list of replay entries, each decoded as a plain string from the response's "list"
 * field. initView builds the adapter, binds it to the RecyclerView and hands both to PagingHelper.
 * PagingHelper then uses this fragment for the URL and the parsing. Unlike the live list, it
 * subscribes to no events, adds no request parameters and does nothing on item taps.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import androidx.collection.ArrayMap
import json.JsonUtils
import kotlin.jvm.JvmStatic
import live.list.LiveReplayAdapter
import org.json.JSONObject

class LiveReplayFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    //<editor-fold default state="collapsed" desc="动态变量">
    private var firstArg: String? = null
    private var secondArg: String? = null
    private var adapter: LiveReplayAdapter? = null
    /**
     * Never assigned in this class, so the adapter is built with null initial data.
     */
    private var replayList: List<String>? = null
    private var pager: PagingHelper<String, LiveReplayAdapter>? = null
    //</editor-fold>

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): LiveReplayFragment {
            val fragment = LiveReplayFragment()
            val args = Bundle()
            // Bundle keys come from LiveReplayArgs, so code reading the arguments uses the same
            // names.
            args.putString(LiveReplayArgs.PARAM1_KEY, param1)
            args.putString(LiveReplayArgs.PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }
    }

    //<editor-fold default state="collapsed" desc="重写的父类方法">
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_replay
    }

    override fun initView() {
        initAdapter()
    }

    override fun refresh() {
        pager?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), String::class.java)
    }

    /**
     * Order matters: the adapter must exist before PagingHelper takes it with !!, and requireView
     * needs the inflated view.
     */
    private fun initAdapter() {
        adapter = LiveReplayAdapter(getHostActivity(), replayList?.toMutableList())
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onReplayItemClick(
                adapter,
                view,
                position
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            this.adapter = this@LiveReplayFragment.adapter
        }
        pager = PagingHelper(adapter!!, requireView().findViewById(R.id.rv_recycle), this, 14)
    }
    //</editor-fold>

    // Replay items have no click action yet
    private fun onReplayItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    //<editor-fold default state="collapsed" desc="实现的接口方法">
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // The map is left unchanged, so requests go to the base URL with only the parameters the
        // caller already put in it.
        return ApiUrls.baseUrl
    }
    //</editor-fold>

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
