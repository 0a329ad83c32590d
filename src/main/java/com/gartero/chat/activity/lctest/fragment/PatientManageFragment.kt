/*
 * Shows a paged list of trial patients whose endpoint, query parameters and header depend on a
 * businessType number taken from the fragment arguments. newInstance packs ctraId, businessType
 * and status into the arguments Bundle, and onCreate reads them back. initData builds the
 * RecyclerView, adapter and PagingHelper. For type 0 it also adds a header of three counters,
 * filled by loadStats. buildUrl supplies the endpoint and parameters for each request, and
 * parseList turns each response into rows, with side effects on the host's export button or the
 * type 3 header. setKeyWord, setPatientStatus and setRule change state that buildUrl reads at
 * request time.
 */
package com.gartero.chat.activity.lctest.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.databinding.HeaderPatientManageBinding
import app.databinding.ItemKjCaseBinding
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.LcTestPatientDetailActivity
import com.gartero.chat.activity.lctest.TestKjDetailActivity
import com.gartero.chat.activity.lctest.TestPatientManageActivity
import com.gartero.chat.activity.lctest.TestPatientManageByStatusActivity
import com.gartero.chat.activity.lctest.adapter.PatientManageAdapter
import com.gartero.chat.activity.lctest.entity.LcTestFastInfo
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.LcTestPatientsEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class PatientManageFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    // 传入参数
    private lateinit var mHeaderBinding: ItemKjCaseBinding
    /**
     * Values 0 to 3 pick the endpoint, parameters and header; without arguments it stays 0.
     */
    private var businessType: Int = 0 // 业务类型
    private var ctraId: String? = null
    private var patientStatus: String? = null

    private var patientAdapter: PatientManageAdapter? = null
    private var patients: MutableList<LcTestPatientsEntity>? = null
    private var kjId: String? = null
    private var applyNum :String ?= null
    private var keyWord: String?=null
    /**
     * Created in setupRecyclerView, so it is null before initData, and refresh's safe call then
     * reloads nothing.
     */
    private var pager: PagingHelper<LcTestPatientsEntity, PatientManageAdapter>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, the defaults stay: businessType 0 and null ctraId and status.
        arguments?.let {
            ctraId = it.getString("ctraId")
            businessType = it.getInt(ParamKeys.PARAM1)
            patientStatus = it.getString(ParamKeys.PARAM2)
        }
    }

    override fun initData() {
        setupRecyclerView()
        // Only type 0 gets the counters header, and setupHeader must follow setupRecyclerView
        // because it attaches to patientAdapter.
        if (businessType == 0){
            setupHeader()
            loadStats()
        }
    }

    override fun refresh() {
        // The view check only gates the list reload. loadStats still runs and writes through
        // topBinding?, which is null until setupHeader has run.
        if (isViewPrepared()) {
            pager?.reload()
        }
        if (businessType == 0) {
            loadStats()
        }
    }

    override fun parseList(jo: JSONObject): List<*> {
        // org.json's getString throws JSONException if the response has no "list" key.
        val patientList =
            JsonUtils.fromJsonList(jo.getString("list"), LcTestPatientsEntity::class.java)
        // With businessType 0, the export button is only toggled when the host is
        // TestPatientManageActivity.
        if (businessType == 0) {
            // 根据列表是否为空,控制导出按钮显隐
            if (patientList.isNullOrEmpty() && getHostActivity() is TestPatientManageActivity) {
                (getHostActivity() as TestPatientManageActivity).findViewById<Button>(R.id.btn_export).visibility = View.GONE
            }else if (getHostActivity() is TestPatientManageActivity){
                (getHostActivity() as TestPatientManageActivity).findViewById<Button>(R.id.btn_export).visibility = View.VISIBLE
            }

        }
        // mHeaderBinding is lateinit and inflated only for type 3 in setupRecyclerView, so this
        // branch must stay limited to type 3.
        if (businessType == 3) {
            // applynum is required here: getString throws if it is absent.
            applyNum = jo.getString("applynum")
            mHeaderBinding.tvDetail.text = applyNum
            // fastInfo is optional. Without it the header keeps its inflated visibility and kjId
            // stays unchanged, possibly null.
            if (jo.has("fastInfo")) {
                val info =
                    JsonUtils.fromJson<LcTestFastInfo>(
                        jo.getString("fastInfo"),
                        LcTestFastInfo::class.java
                    )
                mHeaderBinding.tvSubtitle.text = info.title
                kjId = info.id
                // Glide's RoundedCorners takes the radius in pixels.
                val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(12))
                Glide.with(this).load(ApiUrls.getFullUrl(info.imgUrl2)).apply(requestOptions).into(mHeaderBinding.ivCover)
                mHeaderBinding.rootLayout?.visibility = View.VISIBLE
            }
        }
        return patientList
    }

    /**
     * An empty keyword drops searchValue on the next request, because buildUrl skips empty values.
     */
    fun setKeyWord(keyWord: String) {
        this.keyWord=keyWord
        refresh()
    }
    fun setPatientStatus(patientStatus: String) {
        this.patientStatus=patientStatus
        refresh()
    }
    /**
     * Example: type 1, status "21", rule null gives ctraId, preStep=21 and hospId=1 on the
     * by-status URL. Type 3 sends only preStep and searchValue. Any other type sends only
     * searchValue.
     */
    override fun buildUrl(params: androidx.collection.ArrayMap<String, Any?>): String {
        if(!TextUtils.isEmpty(keyWord)){
            params["searchValue"]=keyWord
        }
        if (businessType == 0) {
            params["ctraId"] = ctraId
            // TextUtils.equals accepts null, so a rule that was never set is not "1" and hospId is
            // added.
            if(!TextUtils.equals("1",rule)){
                params["hospId"]=1
            }
            return ApiUrls.lcTestMyByPatientByStatusUrl
        } else if (businessType == 1) {
            params["ctraId"] = ctraId
            if(!TextUtils.isEmpty(patientStatus))params["preStep"] = patientStatus
            if(!TextUtils.equals("1",rule)){
                params["hospId"]=1
            }
            return ApiUrls.lcTestMyByPatientByStatusUrl
        } else if (businessType == 2) {
            params["ctraId"] = ctraId
            return ApiUrls.lcTestMyByPatientUrl
        } else if (businessType == 3) {
            // 入会状态筛选
            if(!TextUtils.isEmpty(patientStatus))params["preStep"] = patientStatus
            return ApiUrls.lcTestMyByPatientUrl
        }

        return ApiUrls.lcTestMyByPatientUrl
    }


    fun loadStats() {
        // An empty or null ctraId skips the request, so the !! below always sees a value.
        if(TextUtils.isEmpty(ctraId))return
        val params = HashMap<String, Any>()
        params["ctraId"] = ctraId!!
        if(!TextUtils.equals("1",rule)){
            // Unlike buildUrl, which puts the Int 1, this sends hospId as the string "1".
            params["hospId"]="1"
        }
        HttpClient.post(
            this,
            ApiUrls.ctraDetailPatInfoUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                    // Expects a data object holding hasFill, pass and inGroup as integers; a
                    // missing key makes org.json throw inside the callback.
                    val hasFill = jsonObject.getJSONObject("data").getInt("hasFill")
                    val pass = jsonObject.getJSONObject("data").getInt("pass")
                    val inGroup = jsonObject.getJSONObject("data").getInt("inGroup")
                    // The safe calls leave these writes undone when the header was never inflated.
                    topBinding?.tvNumberSigned?.setText(hasFill.toString())
                    topBinding?.tvFilterPassed?.setText(pass.toString())
                    topBinding?.tvJoined?.setText(inGroup.toString())
                }

                // On failure the counters keep whatever text they already show.
                override fun onFailure(error: String?) {
                }
            }
        )
    }

    private var topBinding: HeaderPatientManageBinding? = null

    /**
     * Each tile opens the status list with ctraId, rule, a title and a fixed status code.
     */
    private fun setupHeader() {
        // inflate header
        topBinding = HeaderPatientManageBinding.inflate(layoutInflater)
        patientAdapter?.setHeaderView(topBinding!!.root)
        // view received click
        topBinding?.llSigned?.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    getHostActivity(), TestPatientManageByStatusActivity::class.java
                ).putExtra("ctraId", ctraId)
                    .putExtra("ctraRule", rule).putExtra("title", "已报名")
                    .putExtra("status", "00")
        )
        }

        topBinding?.llFilterPassed?.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    getHostActivity(), TestPatientManageByStatusActivity::class.java
                ).putExtra("ctraId", ctraId)
                    .putExtra("ctraRule", rule).putExtra("title", "初筛通过")
                    .putExtra("status", "21")
            )
        }

        topBinding?.llJoined?.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    getHostActivity(), TestPatientManageByStatusActivity::class.java
                ).putExtra("title", "已入组").putExtra("ctraId", ctraId)
                    .putExtra("ctraRule", rule).putExtra("status", "41")
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_patient_manage
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // The RecyclerView is looked up from the fragment's view, so this must run after the view
        // exists.
        requireView().findViewById<RecyclerView>(R.id.rv_patient).layoutManager=CustomLinearLayoutManager(getHostActivity())
        patientAdapter = PatientManageAdapter(getHostActivity(), businessType, patients)
        requireView().findViewById<RecyclerView>(R.id.rv_patient).adapter=patientAdapter

        // The pager gets this fragment as its LoadMoreDataSource, alongside the shared adapter and
        // RecyclerView.
        pager = PagingHelper(
            patientAdapter!!,
            requireView().findViewById<RecyclerView>(R.id.rv_patient),
            this,
            14,
            1,
            10,
            true,
            -1
        )

        patientAdapter?.setOnItemClickListener { adapter,view,position->
            this.onPatientItemClick(adapter,view,position)
        }

        // The type 3 header is inflated before any page arrives, so parseList can fill it.
        if (businessType == 3) {
            // header
            mHeaderBinding = ItemKjCaseBinding.inflate(layoutInflater)
            mHeaderBinding.root.setOnClickListener { v: View? -> this.onKjDetailClick(v) }
            patientAdapter?.setHeaderView(mHeaderBinding.root)
        }
    }

    private var rule: String? = null
    /**
     * Only stores the rule; it affects the next request or loadStats call and triggers no refresh.
     */
    fun setRule(rule: String) {
        this.rule = rule

    }

    private fun onPatientItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Only types 0 and 1 open the detail screen with NEED_IMPROVE set to 1.
        var needImprove = false
        if (businessType == 0 || businessType == 1) {
            needImprove = true
        }

        // If getItem returns null, the safe calls make toString() produce the text "null" for
        // patientId and ctraId.
        startActivity(
            Intent(
                getHostActivity(), LcTestPatientDetailActivity::class.java
            ).putExtra(
                "patientId",
                patientAdapter?.getItem(position)?.ctraPatId.toString()
            ).putExtra("testName", patientAdapter?.getItem(position)?.title).putExtra(
                "ctraId",
                patientAdapter?.getItem(position)?.ctraId.toString()
            ).putExtra("NEED_IMPROVE", if (needImprove) 1 else 0)

        )
    }

    private fun onKjDetailClick(v: View?) {
        // kjId is null until a type 3 response with fastInfo has been parsed.
        startActivity(Intent(getHostActivity(), TestKjDetailActivity::class.java).putExtra("id", kjId))

    }

    companion object {
        /**
         * create a [PatientManageFragment].
         *
         * @param ctraId ctraId.
         * @param businessType businessType.
         * @param status status.
         * @return A new instance of fragment PatientManageFragment.
         */
        @JvmStatic
        fun newInstance(ctraId: String, businessType: Int, status: String): PatientManageFragment {
            // The three values travel in the arguments Bundle, so they survive fragment
            // re-creation and are read in onCreate.
            val fragment = PatientManageFragment()
            val args = Bundle()
            args.putString("ctraId", ctraId)
            args.putInt(ParamKeys.PARAM1, businessType)
            args.putString(ParamKeys.PARAM2, status)
            fragment.arguments = args
            return fragment
        }
    }
}
