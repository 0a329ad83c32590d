/*
 * Shows a paged list of experts that can be filtered by search fields, and lets the user recommend
 * an expert's card or service to a patient. initData reads expertType from the arguments, then
 * setupAdapter builds the adapter, the RecyclerView and a PagingHelper that gets this fragment as
 * its LoadMoreDataSource. Through that interface, buildUrl puts each non-empty filter into the
 * request map and parseList turns the response's "list" field into DoctorProfile items. Callers
 * set the public filter fields and then reload through refresh or setRealName. submitRecommend
 * posts a business card and opens the group chat returned by the server.
 */
package app.consult

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter5.TjExpertAdapter
import app.clinic.DoctorProfile
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.work.TjConsultServiceActivity
import com.gartero.chat.activity.work.TjDescActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlin.jvm.JvmStatic
import network.HttpClient
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * 专家列表 Fragment，支持按条件筛选
 */
class ExpertListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    // 入参
    private var firstArg: String? = null
    private var secondArg: String? = null

    /**
     * Read from PARAM1_KEY in initData and copied to the adapter's serveMode; it stays 0 when the
     * key is absent.
     */
    private var expertType: Int = 0

    private var adapter: TjExpertAdapter? = null
    private var expertList: List<DoctorProfile>? = null
    private var pager: PagingHelper<DoctorProfile, TjExpertAdapter>? = null

    // 搜索条件
    private var realName: String? = null
    /**
     * Filter fields set by callers; patientNo is not sent by buildUrl but goes into the activity
     * intents and the submitRecommend body, and the others reach the request only when non-empty
     * and only on the next reload.
     */
    var patientNo: String? = null
    var cityId: String? = null
    var provinceId: String? = null
    var subjectName: String? = null
    var orderFilter: String? = null
    var hospitalGrade: String? = null
    var consultType: String? = null
    var hostTitle: String? = null
    var onlineOnly: String? = null

    override fun getLayoutId() : Int {
        return R.layout.fragment_tj_expert
    }

    override fun initData() {
        // The `!!` throws if the fragment has no arguments Bundle, so it must be created through
        // newInstance; a missing key yields 0.
        expertType = arguments?.getInt(ExpertArgKeys.PARAM1_KEY, 0)!!
        setupAdapter()
    }

    override fun refresh() {
        // Does nothing until setupAdapter has created the pager.
        pager?.reload()
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // getString throws JSONException when the response has no "list" field.
        return JsonUtils.fromJsonList(jo.getString("list"), DoctorProfile::class.java)
    }

    /**
     * "arg"="i" is always sent, and each filter is added only when it is non-empty; several go
     * under server names that differ from the field, e.g. orderFilter as orderListOne and
     * hostTitle as hostTitleName. With only cityId="12" set, the map ends up as {arg=i,
     * cityId=12}.
     */
    override fun buildUrl( map: ArrayMap<String, Any>): String {
        map["arg"] = "i"
        if(!TextUtils.isEmpty(realName)){
            map["realName"] = realName!!
        }
        if(!TextUtils.isEmpty(cityId)){
            map["cityId"] = cityId!!
        }
        if(!TextUtils.isEmpty(provinceId)){
            map["provinceId"] = provinceId!!
        }
        if(!TextUtils.isEmpty(subjectName)){
            map["subjectName"] = subjectName!!
        }
        if(!TextUtils.isEmpty(orderFilter)){
            map["orderListOne"] = orderFilter!!
        }
        if(!TextUtils.isEmpty(hospitalGrade)){
            map["hospGrade"] = hospitalGrade!!
        }
        if(!TextUtils.isEmpty(consultType)){
            map["consultType"] = consultType!!
        }
        if(!TextUtils.isEmpty(hostTitle)){
            map["hostTitleName"] = hostTitle!!
        }
        if(!TextUtils.isEmpty(onlineOnly)){
            map["online"] = onlineOnly!!
        }
        return ApiUrls.docotrSearchUrl
    }

    private fun setupAdapter() {
        val expertAdapter = TjExpertAdapter(getHostActivity(), expertList)
        expertAdapter.serveMode = expertType
        //【Step 1】声明要处理的子控件
        expertAdapter.addChildClickViewIds(R.id.tv_tj_card, R.id.tv_tj_serve)
        expertAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            if (id == R.id.tv_tj_card) { // 发送名片
                // Compares the logged-in user's uuid with the row's uuid, so that a doctor cannot
                // recommend themselves.
                if (TextUtils.equals(UserInfo.getInstance().uuid, expertAdapter.data.get(position).uuid.toString())){
                    ToastUtils.show(getHostActivity(),"仅可推荐其他专家")
                    return@setOnItemChildClickListener;
                }
                startActivity(
                    Intent(getHostActivity(), TjDescActivity::class.java)
                        .putExtra("patNo", patientNo)
                        .putExtra("uuid", expertAdapter.data.get(position).uuid.toString())
                )
            }else if (id == R.id.tv_tj_serve) { // 推荐服务
                if (TextUtils.equals(UserInfo.getInstance().uuid, expertAdapter.data.get(position).uuid.toString())){
                    ToastUtils.show(getHostActivity(),"仅可推荐其他专家的服务")
                    return@setOnItemChildClickListener;
                }
                // The whole DoctorProfile travels in the intent, so the cast throws if the entity
                // is not Serializable.
                startActivity(
                    Intent(getHostActivity(), TjConsultServiceActivity::class.java)
                        .putExtra("patNo", patientNo)
                        .putExtra("entity", expertAdapter.data.get(position) as Serializable)
                )
            }
        }
        //【Step 2】item点击处理
        expertAdapter.setOnItemClickListener { _, _, position ->
            // item全体点击
            startActivity(
                Intent(getHostActivity(), FriendCircleV2Activity::class.java)
                    .putExtra("uuid", expertAdapter.data.get(position).uuid)
            )
        }
        adapter = expertAdapter
        // requireView throws unless the fragment's view already exists, so initData must run after
        // the view is created.
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        rv.layoutManager = CustomLinearLayoutManager(getHostActivity())
        rv.adapter = adapter
        // The pager is built last, after the adapter is attached to rv; any refresh before this
        // point is a no-op.
        pager = PagingHelper(adapter!!, rv, this@ExpertListFragment, 14)
    }

    /**
     * Stores the name filter and reloads at once, so the new value reaches buildUrl.
     */
    fun setRealName(realName: String?) {
        this.realName = realName
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows loading, sends one serviceType entry of type "1" with an empty priceMsg, and hides
     * loading on both success and failure; on success it opens the chat named by data.groupId.
     */
    fun submitRecommend(recommendUuid: String?) {
        loading()
        val serviceType = JSONArray()
        val `item` = JSONObject()
        `item`.put("type", "1")
        `item`.put("priceMsg", "")
        serviceType.put(`item`)
        HttpClient.post(
            this@ExpertListFragment,
            ApiUrls.pushBusinessCardUrl,
            mapOf<String, Any?>(
                "uuid" to UserInfo.getInstance().uuid,
                "recommendUuid" to recommendUuid, // 接收方uuid
                "patNo" to patientNo, // 患者编号
                "serviceType" to serviceType // 推荐服务类型，JSON数组
            ), object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    hideLoading()
                }

                // getJSONObject and getString throw if "data" or "groupId" is missing.
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    hideLoading()
                    ChatUiUtils.openGroupChat(
                        jsonObject.getJSONObject("data").getString(
                            "groupId"
                        ), getHostActivity()
                    )
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(expertType: Int, param2: String): ExpertListFragment {
            // expertType is written under PARAM1_KEY, where initData reads it.
            val fragment = ExpertListFragment()

            val args = Bundle().apply {
                putInt(ExpertArgKeys.PARAM1_KEY, expertType)
                putString(ExpertArgKeys.PARAM2_KEY, param2)
            }
            fragment.setArguments(args)
            return fragment
        }
    }
}
