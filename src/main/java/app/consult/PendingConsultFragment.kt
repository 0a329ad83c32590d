/*
 * Shows a paged list of consultation entries and lets staff act on each row. A PagingHelper built
 * in setupAdapter pulls pages through this fragment's buildUrl and parseList callbacks and feeds
 * them into the adapter; refresh and every MyWorkTableEvent ask it to reload. Tapping a row's
 * receive button branches on the entry's type: type 6 opens a reply dialog whose text goes to
 * sendReplyMessage, type 2000 opens a group chat, and other types run a group membership check or
 * open a private chat. sendReplyMessage reads the row stored in selectedPosition, so the click
 * handler must set that field before the dialog can call it.
 */
package app.consult

import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter5.PendingConsultAdapter
import app.main.AppJumpHelper
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.StaffCallback
import com.gartero.chat.entity.ConsultEntity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Lists the pending consultations.
 * Use the [PendingConsultFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PendingConsultFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    var param1: String? = null
    private var param2: String? = null

    private var adapter: PendingConsultAdapter? = null
    /**
     * Stays null in this class, so the adapter is built with a null initial list.
     */
    private var consults: List<ConsultEntity>? = null
    /**
     * Created at the end of setupAdapter, after the RecyclerView has its layout manager and
     * adapter.
     */
    private var pager: PagingHelper<ConsultEntity, PendingConsultAdapter>? = null
    /**
     * Row index of the last child click; sendReplyMessage reads it later, after the dialog
     * returns. Defaults to 0.
     */
    private var selectedPosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_pending_consult
    }

    override fun initView() {
        // Paired with the unregister call in onDestroy. Without this registration,
        // MyWorkTableEvent never reaches onMyWorkTableEvent.
        EventBus.getDefault().register(this)
        setupAdapter()
    }

    override fun refresh() {
        // Asks the pager to reload. The safe call makes this a no-op until setupAdapter has
        // created the pager.
        pager?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any?> {
        // Reads the "list" field as a JSON string and maps it to ConsultEntity objects. getString
        // throws JSONException when the field is absent.
        return JsonUtils.fromJsonList(jo.getString("list"), ConsultEntity::class.java)
    }

    private fun setupAdapter() {
        adapter = PendingConsultAdapter(getHostActivity(), consults)

        // Only btn_receive is registered for child clicks, so the child listener below sees only
        // that view id.
        adapter!!.addChildClickViewIds(R.id.btn_receive)
        
        adapter!!.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            selectedPosition = position
            // type is compared as text, so a numeric 6 and the string "6" both match.
            // selectedPosition is saved just above so the dialog callback can reply to this row.
            if (R.id.btn_receive== view.id && TextUtils.equals("6",adapter!!.getItem(position).type.toString())) {

                ChatUiUtils.showDirectCallReplyDialog(
                    getHostActivity()
                ) { isDirectCall, input ->
                    if (TextUtils.isEmpty(input)) {
                        // Empty input shows a toast asking for reply content and returns, so
                        // nothing is posted.
                        ToastUtils.show(getHostActivity(), "请输入回复内容")
                        return@showDirectCallReplyDialog
                    }
                    sendReplyMessage(input)
                }
            }else if (R.id.btn_receive== view.id && TextUtils.equals("2000",adapter!!.getItem(position).type.toString())  ) {
                // Type 2000 opens a group chat using groupId, falling back to uuid as the chat id.
                // If both are empty, nothing happens.
                if(!TextUtils.isEmpty(adapter!!.getItem(position).groupId)){

                    ChatUiUtils.openGroupChat(adapter!!.getItem(position).groupId,getHostActivity())
                }else if(!TextUtils.isEmpty(adapter!!.getItem(position).uuid)){

                    ChatUiUtils.openGroupChat(adapter!!.getItem(position).uuid,getHostActivity())
                }
            } else  if (R.id.btn_receive== view.id) {
                // All other types: with a groupId, a loading indicator covers the membership check
                // and both callbacks hide it. Without a groupId, a private chat opens using the
                // row's uuid.
                if(!TextUtils.isEmpty(adapter!!.getItem(position).groupId)){

                    loading()
                    AppJumpHelper.checkGroupMembership(getHostActivity(),adapter!!.getItem(position).groupId,object:StaffCallback{
                        override fun onFailure(msg: String?) {
                            hideLoading()
                        }

                        override fun onSuccess(msg: String?, data: JSONObject?) {
                            hideLoading()
                        }

                    })
                }else{

                    ChatUiUtils.openPrivateChat(adapter!!.getItem(position).uuid,getHostActivity(),null)
                }
            }
        }

        adapter!!.setOnItemClickListener { baseQuickAdapter, view, position ->
            loading()
            // Whole-row taps run the membership check on the row's groupId under a loading
            // indicator, which either callback hides.
            AppJumpHelper.checkGroupMembership(getHostActivity(), adapter!!.getItem(position).groupId,object:StaffCallback{
                override fun onFailure(msg: String?) {
                    hideLoading()
                }

                override fun onSuccess(msg: String?, data: JSONObject?) {
                    hideLoading()
                }

            });
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycler)
            .setLayoutManager(CustomLinearLayoutManager(getHostActivity()))
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).setAdapter(adapter)
        // The pager receives the same adapter and RecyclerView set up above, and this fragment as
        // its LoadMoreDataSource.
        pager =
            PagingHelper<ConsultEntity,PendingConsultAdapter>(
                adapter!!,
                requireView().findViewById<RecyclerView>(R.id.rv_recycler),
                this,
                14,
                1,
                100
            )

    }

    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
        // Adds three fixed parameters (arg=f, state=1, qLastTime=0) to the map the pager supplies,
        // then returns the endpoint.
        map.put("arg", "f")
        map.put("state", "1")
        map.put("qLastTime", 0)
        return ApiUrls.oldOpenAiAUrl
    }


    private fun sendReplyMessage(content: String? = null, imgUrl: String? = null) {

        // Without an orderId for the selected row, a generic error toast is shown and no request
        // is sent. isEmpty is true for null, so a missing adapter or row also ends here.
        if (TextUtils.isEmpty(adapter?.getItem(selectedPosition)?.orderId)) {
            ToastUtils.show(getHostActivity(), "系统出小差了，请稍后再试~")
            return
        }
        // The entity is captured before the request so the success handler can find it by
        // equality, even if rows shift while the request is in flight.
        val repliedItem = adapter?.getItem(selectedPosition) ?: return
        HttpClient.post(this,
            ApiUrls.replyConsultUrl,
            mapOf(
                "pat_uuid" to adapter?.getItem(selectedPosition)?.uuid,
                "order_id" to adapter?.getItem(selectedPosition)?.orderId,
                "groupId" to adapter?.getItem(selectedPosition)?.groupId,
                "msg" to content
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {

                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    // The confirmation toast appears only when the server message is non-empty.
                    // The replied row is removed locally at its current position without a reload.
                    if (!TextUtils.isEmpty(msg))ToastUtils.show(getHostActivity(), "已回复")
                    // indexOf returns -1 when the item is no longer in the data, for example after
                    // a reload, and the guard then skips removal.
                    val index = adapter?.data?.indexOf(repliedItem) ?: -1
                    if (index >= 0) adapter?.removeAt(index)
                }

            })
    }



    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkTableEvent(event: MyWorkTableEvent) {
        // Delivered on the main thread, so reloading can touch the adapter directly.
        refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): PendingConsultFragment {
            val fragment = PendingConsultFragment()
            val bundle = Bundle()
            // Both strings go into the arguments bundle under the keys param1 and param2.
            bundle.putString("param1", param1)
            bundle.putString("param2", param2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
