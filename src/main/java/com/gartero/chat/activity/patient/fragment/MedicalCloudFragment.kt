/*
 * Loads one patient record by id and shows it in a header view above a paged list of cloud
 * entries. The header holds an image grid, a list of detail rows, and either a single-doctor card
 * or a horizontal doctor list. initData reads the id from the arguments and builds the list and
 * header first (initCloudList calls initHeader). Only then does it post the detail request, whose
 * callback writes into mHeader, mEntity, imageUrls and detailList and calls setAdapter. Taps on
 * images, doctors or the doctor card open preview or profile activities, and a tap on an entry's
 * audio view goes to toggleAudioPlay.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.MedicalCloudAdapter
import app.adapter4.MedicalDetailAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.clinic.ContentNode
import app.clinic.VoiceEntity
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.patient.DoctorListAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MeDetailEntity
import com.gartero.chat.entity.MedicalCloudEntity
import com.gartero.chat.entity.MedicalDetailEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import app.databinding.ViewMeCloudHealderBinding
import app.image.ImageAdapter
import java.io.Serializable
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class MedicalCloudFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource,View.OnClickListener {

    private var patientId: String? = null
    private var imageAdapter: ImageAdapter? = null
    private var detailAdapter: MedicalDetailAdapter? = null
    private var doctorAdapter: DoctorListAdapter? = null
    /**
     * Starts empty so setAdapter can hand the same list object to the detail adapter; the detail
     * response only appends rows to it.
     */
    private var detailList: MutableList<MedicalDetailEntity>? = ArrayList()
    /**
     * Still null when initHeader creates the ImageAdapter; the detail response replaces it with
     * the parsed image list and pushes that list to the adapter.
     */
    private var imageUrls: MutableList<String>? = null
    /**
     * Passed as null to DoctorListAdapter; with more than one doctor, the response supplies the
     * doctor list later through setList.
     */
    private var doctors: MutableList<MeDetailEntity.DoctorListBean>? = null
    /**
     * Set by the detail response; onClick reads the first doctor's uuid from it, so the uuid is
     * null before the response arrives.
     */
    private var mEntity: MeDetailEntity? = null
    private var cloudList: MutableList<MedicalCloudEntity>? = null
    private var cloudAdapter: MedicalCloudAdapter? = null
    private var pageLoader: PagingHelper<MedicalCloudEntity, MedicalCloudAdapter>? = null
    /**
     * Assigned in initHeader; setAdapter, onClick and the response callback all read it, and
     * reading it before initHeader has run throws UninitializedPropertyAccessException.
     */
    lateinit var mHeader: ViewMeCloudHealderBinding
    private var mediaInfo: VoiceEntity? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_medical_cloud
    }

    /**
     * Order matters: initCloudList creates mHeader, which the detail response writes to, so
     * requestDetail must come after it.
     */
    override fun initData() {
        patientId = arguments?.getString(ARG_PARAM1)
        initCloudList()
        requestDetail()
    }

    /**
     * Delegates to the pager's reload; the safe call makes this do nothing if initCloudList has
     * not yet created pageLoader.
     */
    override fun refresh() {
        pageLoader?.reload()
    }

    /**
     * Returns a new empty list whatever jo contains.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        return ArrayList()
    }

    /**
     * Ignores the map and always returns the base URL.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.baseUrl
    }

    private fun initHeader() {
        mHeader = ViewMeCloudHealderBinding.inflate(layoutInflater)
        // Images are laid out three per row.
        val layoutManager = GridLayoutManager(getHostActivity(), 3)
        mHeader.listOne.layoutManager = layoutManager
        imageAdapter = ImageAdapter(getHostActivity(), imageUrls, 0)
        mHeader.listOne.adapter = imageAdapter

        val linearLayoutManager = LinearLayoutManager(getHostActivity())
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mHeader.listThree.layoutManager = linearLayoutManager
        doctorAdapter = DoctorListAdapter(doctors, getHostActivity())
        // The item is looked up at click time, so clicks follow whatever list setList last
        // installed.
        doctorAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(getHostActivity(), FriendCircleV2Activity::class.java)
            startActivity(intent.putExtra("uuid", doctorAdapter?.getItem(position)?.uuid))
        }
        mHeader.listThree.adapter = doctorAdapter
        // Only the doctor card is wired to this fragment; onClick filters on its id.
        mHeader.contentLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only taps on the single-doctor card open the shown doctor's profile; the uuid stays
        // null until the detail response has set mEntity.
        if (v!=null&&v.id== mHeader.contentLayout.id){
            val intent = Intent(getHostActivity(), FriendCircleV2Activity::class.java)
            startActivity(intent.putExtra("uuid", mEntity?.doctorList?.getOrNull(0)?.uuid))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initCloudList() {
        // The list starts with three entries, each built from the same argument.
        cloudList = mutableListOf(MedicalCloudEntity("11111"), MedicalCloudEntity("11111"), MedicalCloudEntity("11111"))
        cloudAdapter = MedicalCloudAdapter(getHostActivity(), cloudList)
        cloudAdapter!!.setOnItemClickListener { adapter, view, position ->

        }
        // Only textAudio is registered as a child click view, and every child click goes to
        // toggleAudioPlay whatever the position.
        cloudAdapter!!.addChildClickViewIds(R.id.textAudio)
        cloudAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            toggleAudioPlay()
        }

        // The header must exist before addHeaderView, because mHeader is lateinit.
        initHeader()
        if (cloudAdapter != null) {
            // attach the header above the cloud list
            cloudAdapter!!.addHeaderView(mHeader.root)
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycler)
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        recyclerView.adapter = cloudAdapter
        // This fragment acts as the pager's LoadMoreDataSource; refresh reloads through this
        // helper.
        pageLoader = PagingHelper(cloudAdapter!!, requireView().findViewById<RecyclerView>(R.id.rv_recycler), this, 29)
    }

    /**
     * The first call creates the detail adapter around detailList. Later calls hand the same list
     * back through setList, so its rows are shown again.
     */
    fun setAdapter() {
        if (detailAdapter == null) {
            mHeader.listTwo.layoutManager = CustomLinearLayoutManager(getHostActivity())
            detailAdapter = MedicalDetailAdapter(getHostActivity(), detailList)
            mHeader.listTwo.adapter = detailAdapter
        } else {
            detailAdapter?.setList(detailList)
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * The id is stored under ARG_PARAM1, which initData reads back as patientId.
         */
        @JvmStatic
        fun newInstance(id: String, param2: String): MedicalCloudFragment {
            val fragment = MedicalCloudFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, id)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * When the shared AudioPlayer singleton is playing, the tap stops it and returns. Otherwise a
     * toast appears when mediaInfo has no URL, and this includes a null mediaInfo, since the safe
     * call then yields null and TextUtils.isEmpty(null) is true.
     */
    private fun toggleAudioPlay() {
            if (AudioPlayer.getInstance().isPlaying) {
                AudioPlayer.getInstance().stopPlay()
                return
            }
            if (TextUtils.isEmpty(mediaInfo?.url)) {
                ToastUtils.show(getHostActivity(), "请稍候再试。。。")
            }
    }

    private fun requestDetail() {
        val map = ArrayMap<String, Any?>()
        // Holds null if the fragment was created without the id argument.
        map["id"] = patientId
        HttpClient.post(
            this,
            ApiUrls.patientZipDetailByIdUrl,
            map,
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, headList: Map<String, Any>?) {
                    // The record is read from the "data" object; org.json's getJSONObject throws
                    // JSONException if that key is missing.
                    mEntity = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), MeDetailEntity::class.java)
                    if (mEntity != null) {
                        // Detail rows, images and setAdapter depend on a non-empty type, but the
                        // doctor section further down runs either way.
                        if (!TextUtils.isEmpty(mEntity?.type)) {
                            detailList?.add(MedicalDetailEntity("类型", "云查房"))
                            detailList?.add(MedicalDetailEntity("就诊人", mEntity?.patName))
                            // A positive addTime is multiplied by 1000 before formatting, e.g.
                            // 1700000000 becomes 1700000000000; zero or a negative value gives an
                            // empty string.
                            detailList?.add(MedicalDetailEntity("记录时间", if (mEntity!!.addTime > 0) DateUtils2.formatDateTime(mEntity!!.addTime * 1000) else ""))
                            // Names are joined with single spaces and a null name becomes empty,
                            // so names "A" and null produce "A ".
                            detailList?.add(MedicalDetailEntity("查房专家", mEntity?.doctorList?.joinToString(" ") { it.realName ?: "" }))
                            detailList?.add(MedicalDetailEntity("患者病情", "有变化 加重了 有新症状"))
                            detailList?.add(MedicalDetailEntity("病情描述", mEntity?.introduce))
                            mHeader.group.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(mEntity?.img)) {
                                // img holds a JSON array of strings, parsed into the image URL
                                // list.
                                imageUrls = JsonUtils.fromJsonList(mEntity?.img, String::class.java)
                                if (imageUrls != null && imageUrls!!.size > 0) {
                                    mHeader.listOne.visibility = View.VISIBLE
                                    mHeader.tipText.visibility = View.GONE
                                    imageAdapter?.setList(imageUrls)
                                    // A ContentNode list mirroring the URLs is built once per
                                    // response and captured by the click listener below, which
                                    // sends it as a Serializable extra together with the tapped
                                    // position.
                                    val list =
                                        ArrayList<ContentNode>(imageUrls?.size!!)
                                    for (str in imageUrls!!) {
                                        val node = ContentNode()
                                        node.imgUrl = str
                                        list.add(node)
                                    }
                                    imageAdapter?.setOnItemClickListener { adapter, view, position ->
                                        startActivity(
                                            Intent(getHostActivity(), PicturePreviewV2Activity::class.java)
                                            .putExtra("list", list as Serializable)
                                            .putExtra("position", position)
                                        )
                                    }
                                } else {
                                    // With an empty parsed list, the grid is hidden and tipText is
                                    // shown instead.
                                    mHeader.listOne.visibility = View.GONE
                                    mHeader.tipText.visibility = View.VISIBLE
                                }
                            } else {
                                // A missing or empty img field gives the same fallback as an empty
                                // list.
                                mHeader.listOne.visibility = View.GONE
                                mHeader.tipText.visibility = View.VISIBLE
                            }
                            setAdapter()
                        }
                        if (mEntity?.doctorList != null) {
                            if (mEntity!!.doctorList.size > 0) {
                                // Exactly one doctor shows the card and hides the horizontal list.
                                // Two or more show the list, and zero or a null list hide both.
                                if (mEntity!!.doctorList.size == 1) {
                                    mHeader.contentLayout.visibility = View.VISIBLE
                                    mHeader.headerLayout.visibility = View.GONE
                                    Glide.with(getHostActivity())
                                        .load(ApiUrls.getFullUrl(mEntity!!.doctorList.get(0).imgUrl))
                                        .placeholder(R.drawable.headimg)
                                        .into(mHeader.avatarImage)
                                    // An empty name leaves textFour with whatever text it already
                                    // had; hospName below is handled the same way.
                                    if (!TextUtils.isEmpty(mEntity!!.doctorList.get(0).realName)) {
                                        mHeader.textFour.text = mEntity!!.doctorList.get(0).realName
                                    }
                                    // The department name is followed by two spaces only when it
                                    // is present. For example, dept "X" and title "Y" give "X  Y",
                                    // and a missing dept gives "Y".
                                    val s1 = if (!TextUtils.isEmpty(mEntity!!.doctorList.get(0).deptName)) {
                                        mEntity!!.doctorList.get(0).deptName + "  "
                                    } else {
                                        ""
                                    }
                                    val s2 = if (!TextUtils.isEmpty(mEntity!!.doctorList.get(0).professional)) {
                                        mEntity!!.doctorList.get(0).professional
                                    } else {
                                        ""
                                    }
                                    mHeader.textTwo.text = s1 + s2
                                    if (!TextUtils.isEmpty(mEntity!!.doctorList[0].hospName)) {
                                        mHeader.textThree.text = mEntity!!.doctorList[0].hospName
                                    }
                                } else {
                                    mHeader.contentLayout.visibility = View.GONE
                                    mHeader.headerLayout.visibility = View.VISIBLE
                                    doctorAdapter?.setList(mEntity!!.doctorList)
                                }
                            } else {
                                mHeader.contentLayout.visibility = View.GONE
                                mHeader.headerLayout.visibility = View.GONE
                            }
                        } else {
                            mHeader.contentLayout.visibility = View.GONE
                            mHeader.headerLayout.visibility = View.GONE
                        }
                    }
                }

                // Shows the failure message as a toast; no header state changes.
                override fun onFailure(message: String?) {
                    ToastUtils.show(getHostActivity(), message)
                }
            }
        )
    }
}
