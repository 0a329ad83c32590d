/*
 * Shows a paged list of doctor profiles from the doctor-search endpoint, narrowed by a name search
 * and by public filter fields that a host sets. initView builds the RecyclerView and adapter and
 * gives them to a PagingHelper, with this fragment as its data source. The buildUrl and parseList
 * overrides supply the request parameters and turn each JSON response into DoctorProfile items.
 * Both search and refresh go through pagingHelper.reload, so changed filters take effect only on
 * the next reload. Tapping a row opens FriendCircleV2Activity, while loadMiniParam fetches launch
 * parameters for a doctor and opens a WeChat mini program through wxApi.
 */
package com.gartero.chat.activity.friend

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.clinic.DoctorProfile
import app.adapter5.ConsultExpertAdapter
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MiniParamEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [ConsultExpertFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ConsultExpertFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * Name search term set by search; it is sent as realName only when non-empty.
     */
    private var realName: String? = null
    var mAdapter: ConsultExpertAdapter? = null
    /**
     * Handed to the adapter at construction; nothing in this class assigns it, so the adapter
     * starts from null here.
     */
    private var expertList: MutableList<DoctorProfile>? = null
    /**
     * Created in initRecycler; until then refresh and search do nothing because of the safe call.
     */
    private var pagingHelper: PagingHelper<DoctorProfile, ConsultExpertAdapter>? = null
    /**
     * Last launch parameters parsed by loadMiniParam.
     */
    private var miniParam: MiniParamEntity? = null
    /**
     * Created in initView; launchMiniProgram sends through it with a safe call.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Filter fields like these are read by buildUrl at request time, and each one is sent under
     * the key of the same name only when non-empty.
     */
    var cityId: String? = null
    var provinceId: String? = null
    var subjectName: String? = null
    /**
     * Defaults to "6", so orderListOne goes out on every request unless a host sets it to null or
     * empty.
     */
    var orderListOne: String? = "6"
    var hospGrade: String? = null
    var consultType: String? = null


    var hostTitleName: String? = null
    var online: String? = null
    var freeClinicStatus: String? = null


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ConsultExpertFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): ConsultExpertFragment {
            // Stores both strings in the arguments Bundle under the keys from ArgumentKeys.
            val fragment = ConsultExpertFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Replaces the term and reloads; a null or empty term removes the realName filter from later
     * requests.
     */
    fun search(realName: String?) {
        this.realName = realName
        refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_consult_expert
    }

    /**
     * initRecycler calls requireView, so this must run after the fragment view exists.
     */
    override fun initView() {
        initRecycler()
        wxApi = WXAPIFactory.createWXAPI(getHostActivity(), "YOUR_WECHAT_APP_ID")
    }

    override fun refresh() {
        pagingHelper?.reload()
    }

    /**
     * Reads "list" as a JSON string and maps it to DoctorProfile; org.json getString throws
     * JSONException when "list" is absent.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        val dataArray = jo.getString("list")
        val personList = JsonUtils.fromJsonList(dataArray, DoctorProfile::class.java)
        return personList
    }

    /**
     * Fills the given map in place and returns the endpoint; "arg" is always "i", and every other
     * key appears only when its field is non-empty. For example, with cityId "" and provinceId
     * "11" and no other filters, the map gets arg=i, provinceId=11 and the default orderListOne=6.
     */
    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
        map["arg"] = "i"
        if (!TextUtils.isEmpty(realName)) {
            map["realName"] = realName
        }
        if (!TextUtils.isEmpty(cityId)) {
            map["cityId"] = cityId
        }
        if (!TextUtils.isEmpty(provinceId)) {
            map["provinceId"] = provinceId
        }
        if (!TextUtils.isEmpty(subjectName)) {
            map["subjectName"] = subjectName
        }
        if (!TextUtils.isEmpty(orderListOne)) {
            map["orderListOne"] = orderListOne
        }
        if (!TextUtils.isEmpty(hospGrade)) {
            map["hospGrade"] = hospGrade
        }
        if (!TextUtils.isEmpty(consultType)) {
            map["consultType"] = consultType
        }
        if (!TextUtils.isEmpty(hostTitleName)) {
            map["hostTitleName"] = hostTitleName
        }
        if (!TextUtils.isEmpty(online)) {
            map["online"] = online
        }
        if (!TextUtils.isEmpty(freeClinicStatus)) {
            map["freeClinicStatus"] = freeClinicStatus
        }

        return ApiUrls.docotrSearchUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Shows loading and posts docUuid; on failure it only hides loading. On success it parses the
     * "data" object into miniParam and posts the launch to the UI thread through the host
     * activity.
     */
    fun loadMiniParam(docUuid: String) {
        val param = ArrayMap<String, Any>()
        param["docUuid"] = docUuid
        loading()
        HttpClient.post(this, ApiUrls.xcxByuYbfCardInfoForPatientNbUrl, param, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                miniParam = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), MiniParamEntity::class.java)
                getHostActivity().runOnUiThread {
                    launchMiniProgram(miniParam!!.userNae!!, miniParam!!.path!!, miniParam!!.releaseType!!)
                }
            }
        })
    }

    /**
     * Builds the adapter, attaches it with the custom linear layout manager, and only then creates
     * pagingHelper on the same RecyclerView. An item click opens FriendCircleV2Activity with the
     * clicked profile's uuid.
     */
    fun initRecycler() {
        mAdapter = ConsultExpertAdapter(getHostActivity(), expertList).apply {
            setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(
                        getHostActivity(),
                        FriendCircleV2Activity::class.java
                    ).putExtra("uuid", getItem(position).uuid)
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = mAdapter
        }
        pagingHelper = PagingHelper(mAdapter!!, requireView().findViewById(R.id.rv_recycle), this, 14)
    }

    /**
     * Fills a WXLaunchMiniProgram request from the arguments and sends it; if initView has not
     * run, wxApi is null and nothing is sent.
     */
    fun launchMiniProgram(userName: String, path: String, miniprogramType: Int) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName // 填小程序原始id
        req.path = path ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType =
            miniprogramType // 可选打开 开发版，体验版和正式版
        wxApi?.sendReq(req)
    }


}
