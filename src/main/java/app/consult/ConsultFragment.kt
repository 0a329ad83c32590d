/*
 * Shows a paged list of consult orders, narrowed by time scope, consult type, order status and
 * keyword filters. The fragment hands itself to PagingHelper as the data source. buildUrl fills
 * the query map and picks the endpoint from businessType, and parseList turns the response's
 * "list" array into ConsultEntity items. Button taps on a row first store the row index in
 * selectedPosition, then open a reply dialog, a group chat or a private chat, or close the order
 * through sendReply. The fragment registers with EventBus in initData and unregisters in
 * onDestroy, and a MyWorkTableEvent reloads the list from the first page.
 */
package app.consult

import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import api.ApiUrls
import app.adapter5.ConsultAdapter
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ConsultEntity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_new_consult.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 咨询订单列表
 */
class ConsultFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String?) =  ConsultFragment().apply {
            arguments = Bundle().apply { putString("businessType", businessType)
                putString(BundleKeys.param2Key, param2) } }
    }

    /**
     * Read from the arguments in getLayoutId, not in initData. buildUrl switches on it.
     */
    private var businessType: String? = null
    private var consults: MutableList<ConsultEntity>? = null
    private var adapter: ConsultAdapter? = null
    private var loadMoreHelper: PagingHelper<ConsultEntity, ConsultAdapter>? = null
    /**
     * Index of the last tapped row. sendReply reads the item at this index, so every click handler
     * sets it before anything else.
     */
    private var selectedPosition = 0

    /**
     * 列表的时间范围，setFilter(1, ...) 也会改它
     */
    var timeScope: String? = null
    private var consultType: String? = null
    private var orderStatus: String? = null
    private var keyword: String? = null

    /**
     * 1 时间范围、2 咨询类型、3 订单状态、4 搜索词；改后从第一页重新加载
     */
    fun setFilter(slot: Int, value: String?) {
        when (slot) {
            1 -> timeScope = value
            2 -> consultType = value
            3 -> orderStatus = value
            4 -> keyword = value
        }
        refresh()
    }

    override fun getLayoutId(): Int {
        businessType = arguments?.getString("businessType")
        return R.layout.fragment_new_consult
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        setupAdapter()
    }

    override fun refresh() {
        loadMoreHelper?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), ConsultEntity::class.java)
    }

    private fun setupAdapter() {
        adapter = ConsultAdapter(getHostActivity(), consults).apply {
            addChildClickViewIds(R.id.btn_receive,R.id.btn_done)
            setOnItemChildClickListener { _, view, i ->
                selectedPosition = i
                // The type is compared as text after toString, so type 6 matches whatever its
                // declared type. An empty reply shows a toast and sends nothing.
                if (R.id.btn_receive == view.id && TextUtils.equals("6",getItem(i).type.toString())) {
                    ChatUiUtils.showDirectCallReplyDialog(getHostActivity()) { i, content ->
                       if(TextUtils.isEmpty(content)){
                           ToastUtils.show(getHostActivity(), "请输入回复内容")
                           return@showDirectCallReplyDialog
                       }
                        sendReply(content)
                    }
                }else if(R.id.btn_receive == view.id && TextUtils.equals("2000",getItem(i).type.toString())){
                    //进入群聊
                    if(!TextUtils.isEmpty(getItem(i).groupId)){
                        // For type 2000, groupId is tried first and uuid is used as the group id
                        // as a fallback. If both are empty, the tap does nothing.
                        ChatUiUtils.openGroupChat(getItem(i).groupId, getHostActivity())
                    }else if(!TextUtils.isEmpty(getItem(i).uuid)){
                        ChatUiUtils.openGroupChat(getItem(i).uuid, getHostActivity())
                    }
                } else if (R.id.btn_receive == view.id) {
                    //进入对应聊天页面
                    if(!TextUtils.isEmpty(getItem(i).groupId)){
                        // For any other type, a non-empty groupId opens a group chat. Otherwise
                        // uuid opens a private chat.
                        ChatUiUtils.openGroupChat(getItem(i).groupId, getHostActivity())
                    } else {
                        ChatUiUtils.openPrivateChat(getItem(i).uuid, getHostActivity(),null)
                    }
                } else if (R.id.btn_done == view.id) {
                    // The done button calls the same close endpoint as a reply, but with a null
                    // msg.
                    sendReply(null)
                }
            }
            // A plain row tap only records the position.
            setOnItemClickListener { _, _, i ->
                selectedPosition = i
            }
        }
        rv_recycler.apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = this@ConsultFragment.adapter
        }
        // The adapter!! assertion holds because the adapter was assigned earlier in this method.
        loadMoreHelper = PagingHelper<ConsultEntity, ConsultAdapter>(
            adapter!!,
            rv_recycler,
            this,
            14
        )
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // Null or empty filters are left out of the map, so they are not sent at all.
        if (!timeScope.isNullOrEmpty()) map["timeScope"] = timeScope
        if (!consultType.isNullOrEmpty()) map["consultType"] = consultType
        // A set orderStatus wins over the param2 argument. For example, with orderStatus null and
        // param2 "3", orderStatus=3 is sent.
        if (!(orderStatus ?: arguments?.getString(BundleKeys.param2Key)).isNullOrEmpty()) map["orderStatus"] = orderStatus ?: arguments?.getString(BundleKeys.param2Key)
        if (!keyword.isNullOrEmpty()) map["keyword"] = keyword
        // businessType "2" sends state 1 and scene dfw to the first list URL. "4" sends state 2
        // with no scene. Any other value, null included, sends state 1 and scene dfw to the V2
        // URL.
        when (businessType) {
            "2" -> {
                map.put("state", "1")
                map.put("scene", "dfw")
                return ApiUrls.consultOrderListUrl;
            }
            "4" -> {
                map.put("state", "2")
                return ApiUrls.consultOrderListUrl;
            }
            else ->  {
                map.put("state", "1")
                map.put("scene", "dfw")
                return ApiUrls.consultOrderListV2Url;
            }
        }
    }

    private fun sendReply(content: String? = null, purpose: String? = null) {
        // The item reference is kept so the success callback can find the same entity later, even
        // if rows have shifted.
        val item = adapter?.getItem(selectedPosition)
        var orderId = item?.orderId
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.show(getHostActivity(), "系统出小差了，请稍后再试~")
            return
        }
        var url = ApiUrls.doctorCloseUnAnswerQuickPhoneUrl;
        // The request fields are read again from the row at selectedPosition when the request is
        // sent. msg is null for the done button.
        HttpClient.post(
            this,
            url,
            mapOf(
                "pat_uuid" to adapter?.getItem(selectedPosition)?.uuid,
                "order_id" to adapter?.getItem(selectedPosition)?.orderId,
                "groupId" to adapter?.getItem(selectedPosition)?.groupId,
                "msg" to content,
            ),
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any?>
                ) {
                    // The toast appears only when the server returns a non-empty message. The row
                    // is removed either way.
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtils.show(getHostActivity(), "已回复")
                    }
                    // Removes the item the request was sent for, wherever it now sits.
                    val pos = adapter?.data?.indexOf(item) ?: -1
                    // indexOf returns -1 once the item is gone, for example after a reload has
                    // replaced the list. In that case nothing is removed.
                    if (pos >= 0) adapter?.removeAt(pos)
                }

                // Failures are ignored, so the list stays as it was.
                override fun onFailure(msg: String) {

                }
            }
        )
    }

    override fun onDestroy() {
        // Unregistering here pairs with the register call in initData, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Events are delivered on the main thread, so the reload touches views on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkTableEvent(event: MyWorkTableEvent) {
        refresh()
    }
}
