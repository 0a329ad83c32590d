/*
 * Shows a paged list of pending ward-round patient entries, with two row actions and a detail
 * view. A PagingHelper created in setupAdapter requests pages through buildUrl and parseList;
 * refresh and every EvaEvent reload it. The known button posts a fixed acknowledgment reply for
 * the row's replyId and reloads the list on success. The reply button and whole-row taps open
 * other activities, passing the row's data.
 */
package app.consult

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter5.PendingLandeMexRoundAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.ward.LandeMexRoundDetailActivity
import com.gartero.chat.activity.ward.ReplyToPatientActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * Lists the pending cloud ward rounds.
 * Use the [PendingLandeMexRoundFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PendingLandeMexRoundFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    var param1: String? = null
    private var param2: String? = null

    private var adapter: PendingLandeMexRoundAdapter? = null
    /**
     * Stays null in this class, so the adapter starts with a null initial list.
     */
    private var patients: MutableList<PatientEntity>? = null
    private var pager: PagingHelper<PatientEntity, PendingLandeMexRoundAdapter>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_pending_cloud_ward_round
    }
    override fun initView() {
        EventBus.getDefault().register(this)
        setupAdapter()
    }

    override fun refresh() {
        // Has no effect until setupAdapter has created the pager.
        pager?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any?> {
        // Maps the "list" JSON string to PatientEntity objects. A missing field throws
        // JSONException.
        return JsonUtils.fromJsonList(jo.getString("list"), PatientEntity::class.java)
    }

    private fun markReplied(replyId: String) {
        // Empty ids return before the loading indicator appears, so no request is sent.
        if (TextUtils.isEmpty(replyId)) return
        loading()
        // Sends a fixed acknowledgment text as the reply; the user types nothing for this action.
        HttpClient.post(this, ApiUrls.replyInpatientWardUrl,
            mapOf(
                "id" to replyId,
                "replyText" to "您的病情我已查看！请继续密切观察病情，若发现紧急情况需线下及时联系相关专家。"
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                   // On failure the indicator is hidden and the list is left unchanged.
                   hideLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    hideLoading()
                    // Reloading after success replaces the list with fresh server data instead of
                    // removing the row locally.
                    refresh()
                }

            })
    }

    private fun setupAdapter() {
        adapter = PendingLandeMexRoundAdapter(getHostActivity(), patients)
        // Only these two child ids are registered, so the child listener handles just them.
        adapter!!.addChildClickViewIds(R.id.tv_known, R.id.tv_reply)
        adapter!!.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (R.id.tv_known== view.id) {
                // The !! requires a non-null replyId and throws on null. An empty id is ignored by
                // markReplied.
                markReplied(adapter!!.getItem(position).replyId!!)
            }else if (R.id.tv_reply== view.id) {
                // ReplyToPatientActivity receives the row's replyId under the extra "id".
                startActivity(Intent(getHostActivity(), ReplyToPatientActivity::class.java).putExtra("id", adapter!!.getItem(position).replyId))
            }

        }

        // Row taps pass the whole entity as a Serializable extra, together with businessType 1, to
        // the detail screen.
        adapter!!.setOnItemClickListener { baseQuickAdapter, view, position ->
            startActivity(
                Intent(getHostActivity(), LandeMexRoundDetailActivity::class.java)
                    .putExtra("entity", adapter!!.data[position] as Serializable)
                    .putExtra("businessType", 1)
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycler)
            .setLayoutManager(CustomLinearLayoutManager(getHostActivity()))
        requireView().findViewById<RecyclerView>(R.id.rv_recycler).setAdapter(adapter)
        pager =
            PagingHelper<PatientEntity,PendingLandeMexRoundAdapter>(adapter!!, requireView().findViewById<RecyclerView>(R.id.rv_recycler), this, 14, 1, 100)

    }

    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
        // Adds no parameters to the pager's map for this list.
        return ApiUrls.patientDiseaseListV2ForCloudUrl
    }



    override fun onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWorkTableEvent(event: EvaEvent) {
        // Runs on the main thread, so reloading the adapter here is allowed.
        refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): PendingLandeMexRoundFragment {
            val fragment = PendingLandeMexRoundFragment()
            val bundle = Bundle()
            // Both strings go into the arguments bundle under the keys param1 and param2.
            bundle.putString("param1", param1)
            bundle.putString("param2", param2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
