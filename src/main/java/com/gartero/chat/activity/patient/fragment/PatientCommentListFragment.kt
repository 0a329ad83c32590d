/*
 * Shows a doctor's patient comments as a paged list, filtered by a comment level chosen from chips
 * in an optional header. initView reads the business type and doctor uuid from arguments and
 * requests the per-level counts. It then builds the list with its PagingHelper and, only for
 * business type "1", adds the level header. PagingHelper calls buildUrl, which puts the selected
 * level and uuid into each request, and parseList for each page. Tapping a level changes
 * selectedLevel and reloads. The counts response renames the four chips and reports the total
 * through loadCallback.
 */
package com.gartero.chat.activity.patient.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import api.ApiUrls
import app.adapter4.CommentLevelAdapter
import app.adapter4.PatientCommentAdapter
import app.databinding.ViewHeaderPatientCommentListBinding
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CommentLevelEntity
import com.gartero.chat.entity.PatientCommentEntity
import com.gartero.chat.entity.UserInfo
import json.JsonUtils
import network.HttpClient
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_patient_comment_list.rv_recycler
import org.json.JSONObject

/**
 * 患者评价列表
 */
class PatientCommentListFragment : BaseRefreshFragment(), LoadMoreDataSource {
    private var businessType: String? = null
    private var comments: MutableList<PatientCommentEntity>? = null
    private var adapter: PatientCommentAdapter? = null
    private var pagingHelper: PagingHelper<PatientCommentEntity, PatientCommentAdapter>? = null

    //头布局(业务类型为1时添加)
    private var headerBinding: ViewHeaderPatientCommentListBinding? = null
    private var levels: MutableList<CommentLevelEntity>? = null
    private var levelAdapter: CommentLevelAdapter? = null
    private var headerView: View? = null

    /**
     * Called after the counts request succeeds, with the list view, the allData total and the
     * business type; it only fires if set before the response is handled.
     */
    var loadCallback: ((RecyclerView, Int, String) -> Unit)? = null

    //评价等级(全部、最新、好评、中/差评)筛选
    private var selectedLevel = 0
    /**
     * When null or empty, both the counts request and buildUrl fall back to the logged-in user's
     * uuid.
     */
    private var doctorUuid: String? = null

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String?) =
            PatientCommentListFragment().apply {
                arguments = Bundle().apply {
                    putString(ArgKeys.BUSINESS_TYPE_KEY, businessType)
                    putString(ParamKeys.PARAM2_KEY, param2)
                }
            }
    }

    override fun getLayoutId() = R.layout.fragment_patient_comment_list

    override fun initView() {
        this.srlList!!.setColorSchemeResources(R.color.blue8)
        businessType = arguments?.getString(ArgKeys.BUSINESS_TYPE_KEY)
        doctorUuid = arguments?.getString(ParamKeys.PARAM2_KEY)
        // The counts request is sent before the header creates levels; its success handler skips
        // renaming while levels is null, which is always the case for business types other than
        // "1".
        requestCommentData()
        initRecycler()
        // TextUtils.equals treats a null businessType as no match, so the header is added only for
        // exactly "1".
        if (TextUtils.equals("1", businessType)) {
            initHeader()
        }
    }

    override fun refresh() {
        pagingHelper?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), PatientCommentEntity::class.java)
    }

    private fun requestCommentData() {
        val map = ArrayMap<String, Any?>()
        map["doctorUuid"] = if (TextUtils.isEmpty(doctorUuid)) UserInfo.getInstance().uuid else doctorUuid
        HttpClient.post(this, ApiUrls.myAssessmentScoreAndNewUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                // All four counts are read with getInt, so a missing data object or key throws
                // inside onSuccess.
                val all = jsonObject.getJSONObject("data").getInt("allData")
                val data = jsonObject.getJSONObject("data").getInt("newData")
                val good = jsonObject.getJSONObject("data").getInt("goodReputation")
                val middle = jsonObject.getJSONObject("data").getInt("commMiddle")
                // businessType!! throws here if the fragment was created without that argument.
                loadCallback?.let {
                    it(
                        rv_recycler,
                        all,
                        businessType!!
                    )
                }
                // Names are written by index and rely on the four entries initHeader creates in
                // order 全部, 最新, 好评, 中/差评; for example allData 12 gives "全部(12)".
                levels?.let {
                    if (it.isNotEmpty()) {
                        if (it.size > 0) {
                            it[0].name = "全部($all)"
                            it[1].name = "最新($data)"
                            it[2].name = "好评($good)"
                            it[3].name = "中/差评($middle)"
                            levelAdapter?.setList(levels)
                        }
                    }
                }
            }

            // A failed request leaves the chips with their plain labels and loadCallback uncalled.
            override fun onFailure(msg: String) {
            }
        })
    }

    private fun initHeader() {
        // Must run after initRecycler, since adapter is created there; with adapter still null the
        // header would silently not be attached.
        headerBinding = ViewHeaderPatientCommentListBinding.inflate(layoutInflater)
        adapter?.addHeaderView(headerBinding!!.root)
        // A wrapping row layout lets the four level chips flow onto extra lines when they don't
        // fit.
        val layoutManager = FlexboxLayoutManager(getHostActivity())
        //设置主轴排列方式
        layoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        layoutManager.flexWrap = FlexWrap.WRAP
        //设置子布局在主轴上的对齐方式
        layoutManager.justifyContent = JustifyContent.FLEX_START
        headerBinding?.commentList?.layoutManager = layoutManager
        levels = mutableListOf(
            CommentLevelEntity("全部"),
            CommentLevelEntity("最新"),
            CommentLevelEntity("好评"),
            CommentLevelEntity("中/差评")
        )
        // initLevels checks the first chip, matching selectedLevel's starting value 0.
        initLevels()
    }

    private fun initRecycler() {
        adapter = PatientCommentAdapter(getHostActivity(), comments).apply {
            // headerView is non-null here only if setHeaderView ran before initView; a later call
            // attaches the view itself.
            if (null != headerView)
                addHeaderView(headerView!!)
        }

        rv_recycler.apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = this@PatientCommentListFragment.adapter
            pagingHelper = PagingHelper(
                this@PatientCommentListFragment.adapter!!,
                rv_recycler,
                this@PatientCommentListFragment,
                22
            )
        }
    }

    /**
     * type is the index of the selected chip, 0 to 3 in levels order; tapping 好评 sends type 2.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map["type"] = selectedLevel
        map["uuid"] = if (TextUtils.isEmpty(doctorUuid)) UserInfo.getInstance().uuid else doctorUuid
        return ApiUrls.consultCommentListUrl
    }

    fun setHeaderView(pHeader: View) {
        this.headerView = pHeader
        // A non-null pagingHelper means initRecycler has run and the adapter exists, so the header
        // is added now; otherwise it is only stored for initRecycler to add.
        pagingHelper?.apply {
            this@PatientCommentListFragment.adapter?.addHeaderView(pHeader)
        }
    }

    private fun initLevels() {
        // Assumes initHeader has filled levels; the !! throws otherwise.
        levels!![0].isChecked = true
        // An existing adapter is given the list again instead of creating a second adapter and
        // listener.
        if (levelAdapter == null) {
            levelAdapter = CommentLevelAdapter(getHostActivity(), levels)
            levelAdapter?.setOnItemClickListener { _, _, position ->
                onLevelItemClick(position)
            }
            headerBinding?.commentList?.adapter = levelAdapter
        } else {
            levelAdapter?.setNewInstance(levels)
        }
    }

    private fun onLevelItemClick(position: Int) {
        // selectedLevel is set before the early return; tapping the already-checked chip leaves it
        // unchanged and skips the reload.
        selectedLevel = position
        if (levelAdapter?.getItem(position)?.isChecked!!)
            return
        levelAdapter?.getItem(position)?.isChecked = true
        levelAdapter?.notifyItemChanged(position)
        // Unchecks every other chip so exactly one stays checked, notifying only the rows that
        // changed.
        for (i in 0 until levelAdapter?.data?.size!!) {
            if (i != position) {
                val item: CommentLevelEntity = levelAdapter?.data!![i]
                if (item.isChecked) {
                    item.isChecked = false
                    levelAdapter?.notifyItemChanged(i)
                }
            }
        }
        // The reload goes through pagingHelper, so buildUrl sends the new selectedLevel as type.
        refresh()
    }
}
