/*
 * Shows a paged list of live previews and opens the preview screen for the tapped entry.
 * PagingHelper loads pages with this fragment as its data source: buildUrl adds a request
 * parameter and names the endpoint, and parseList turns the response's "list" field into entities.
 * initView registers with EventBus and onDestroy unregisters. A LivePreviewEvent posted between
 * those calls triggers pager.reload through refresh.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.tuilive.CreateLivePreviewActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.LivePreviewEntity
import com.gartero.chat.event.LivePreviewEvent
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.io.Serializable
import json.JsonUtils
import kotlin.jvm.JvmStatic
import live.list.LivePreviewAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AllLiveFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    //<editor-fold default state="collapsed" desc="动态变量">
    private var firstArg: String? = null
    private var secondArg: String? = null
    /**
     * Created in initAdapter and shared by the RecyclerView and the pager; it stays null until
     * initView runs.
     */
    private var adapter: LivePreviewAdapter? = null
    /**
     * Never assigned in this class, so null is passed as the adapter's initial data.
     */
    private var liveList: List<LivePreviewEntity>? = null
    private var pager: PagingHelper<LivePreviewEntity, LivePreviewAdapter>? = null
    private var selectedPosition = 0
    //</editor-fold>

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): AllLiveFragment {
            // Arguments go into the bundle under the AllLiveArgs keys so they survive fragment
            // recreation.
            val fragment = AllLiveFragment()
            val args = Bundle()
            args.putString(AllLiveArgs.PARAM1_KEY, param1)
            args.putString(AllLiveArgs.PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }
    }

    //<editor-fold default state="collapsed" desc="重写的父类方法">
    override fun getLayoutId(): Int {
        return R.layout.fragment_all_live
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; EventBus rejects a second registration of the
        // same subscriber, so this must run once per instance.
        EventBus.getDefault().register(this)
        initAdapter()
    }

    override fun refresh() {
        pager?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        val list: List<LivePreviewEntity> =
            JsonUtils.fromJsonList(jo.getString("list"), LivePreviewEntity::class.java)
        return list
    }

    /**
     * requireView throws if the view does not exist yet, so this must run after inflation. The
     * adapter must be built before the pager, because the pager takes it with !!.
     */
    private fun initAdapter() {
        adapter = LivePreviewAdapter(getHostActivity(), liveList?.toMutableList())
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            this.adapter = this@AllLiveFragment.adapter
        }
        pager = PagingHelper(adapter!!, requireView().findViewById(R.id.rv_recycle), this, 14)
    }
    //</editor-fold>

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedPosition = position
        // The tapped item is cast to Serializable for the "live" extra; an entity that is not
        // Serializable throws ClassCastException here.
        startActivity(
            Intent(getHostActivity(), CreateLivePreviewActivity::class.java).putExtra(
                "live", adapter.data[position] as Serializable
            )
        )
    }

    //<editor-fold default state="collapsed" desc="实现的接口方法">
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // Mutates the caller's parameter map before returning the endpoint, so the request built
        // from that map carries this pair.
        map.put("arg", "ag")
        return ApiUrls.openAiGUrl
    }
    //</editor-fold>

    //<editor-fold default state="collapsed" desc="内部使用的基础方法">
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    //</editor-fold>

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the reload may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePreviewEvent(event: LivePreviewEvent) {
        refresh()
    }
}
