/*
 * Searches departments in a paged list, filtered by keyword, area and hospital, and lets the user
 * pick one to apply to. The filters live in fields: the keyword comes from search-box edit events,
 * province and city from the AreaActivity result, and hospId from the ChooseHospitalActivity
 * result. Each filter change reloads the pager, and buildUrl adds only the filters that are set.
 * Tapping a row opens ZzDetailV2Activity for a result with the row's cycleId and the caller's
 * myDeptId. When that screen returns RESULT_OK, this activity also returns RESULT_OK and closes.
 */
package com.gartero.chat.activity.ilink

import ui.adapter.SearchDeptAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.activity.auth.ChooseHospitalActivity
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_search_dept.*
import org.json.JSONObject

class SearchDeptActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    /**
     * -1 means no filter is set. The area result can leave province and city at 0, and buildUrl
     * also treats 0 as unset.
     */
    private var cityId = -1
    private var hospId = -1
    private var provinceId = -1
    private var keyword: String? = null
    private var cityName: String? = null
    private var provinceName: String? = null
    private var adapter: SearchDeptAdapter? = null
    private var pager: PagingHelper<CircleEntity, SearchDeptAdapter>? = null
    private var entities: MutableList<CircleEntity>? = null
    /**
     * Taken from the launching intent and only passed on to the detail screen.
     */
    private var myDeptId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_search_dept
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // The adapter is built before myDeptId is read, which still works because the click lambda
        // reads the field at click time.
        initAdapter()
        myDeptId = intent.getStringExtra("myDeptId")
        // Each edit stores the keyword, passes it to the adapter's keyword so the adapter can use
        // it, and then reloads from the first page.
        et_search.setEditEvent { s: String? -> this.keyword = s;pager?.adapter?.keyword = keyword;onRefreshData() }
    }

    private fun initAdapter() {
        val adapter = SearchDeptAdapter(this, entities)
        adapter.setOnItemClickListener { _, _, position ->
            startActivityForResult(
                Intent(this, ZzDetailV2Activity::class.java)
                    .putExtra("cycleId", adapter.getItem(position).cycleId)
                    .putExtra("mark", "6")
                    .putExtra("mType", "1")
                    .putExtra("myDeptId", myDeptId),
                REQUEST_APPLY_DEPT
            )
        }
        this.adapter = adapter
        rv_recycler.layoutManager = CustomLinearLayoutManager(this)
        rv_recycler.adapter = this.adapter
        // The non-null assertion depends on the assignment two lines above.
        pager = PagingHelper(this.adapter!!, rv_recycler, this, 14)
    }

    override fun onRefreshData() {
        pager?.reload()
    }

    @OnClick(R.id.btn_back, R.id.rl_select_area, R.id.rl_select_hosp)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.rl_select_area -> startActivityForResult(
                Intent(this, AreaActivity::class.java).putExtra(
                    "selectArea",
                    true
                ), REQUEST_CHOOSE_AREA
            )

            R.id.rl_select_hosp -> {
                val intent = Intent(this, ChooseHospitalActivity::class.java).putExtra("tag", "hospital")
                // The province and city are forwarded only after an area result has moved
                // provinceId off -1.
                if (provinceId != -1) {
                    intent.putExtra("provinceName", provinceName)
                    intent.putExtra("cityName", cityName)
                    intent.putExtra("provinceId", provinceId)
                    intent.putExtra("cityId", cityId)
                }
                startActivityForResult(intent, REQUEST_CHOOSE_HOSP)
            }
        }
    }

    /**
     * Filters are added to the request params only when set. For example, with keyword "eye" and
     * hospId 12 the params hold deptName=eye and hospId=12, and no city entry.
     */
    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        if (!TextUtils.isEmpty(keyword)) {
            params.put("deptName", keyword)
        }
        if (hospId != -1) {
            params.put("hospId", hospId)
        }
        if (provinceId != -1 && provinceId != 0) {
            params.put("cityId", provinceId)
        }
        if (cityId != -1 && cityId != 0) {
            params.put("cityId", cityId)
        }
        return ApiUrls.modefDeptListUrl
    }

    override fun parseList(jsonObject: JSONObject): List<*> {
        val json = jsonObject.getString("list")
        return JsonUtils.fromJsonList(json, CircleEntity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for all three request codes, including the apply
        // flow.
        if (RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            REQUEST_CHOOSE_AREA -> {
                if (null == data) {
                    return
                }
                provinceName = data.getStringExtra("provinceName")
                cityName = data.getStringExtra("cityName")
                // Missing extras fall back to 0, which buildUrl skips.
                provinceId = data.getIntExtra("provinceId", 0)
                cityId = data.getIntExtra("cityId", 0)
                // Only the city name is shown, cut to at most 8 characters by
                // StringUtils.truncate.
                tv_area.text = StringUtils.truncate(cityName, 8)
                pager?.reload()
            }

            REQUEST_CHOOSE_HOSP -> {
                // The hospital comes back as a JSON string. Building the JSONObject, or reading a
                // missing hospName or id, throws a JSONException.
                val hospital = data?.getStringExtra("hospital")
                if (hospital != null) {
                    val json = JSONObject(hospital)
                    tv_hosp.text = StringUtils.truncate(json.getString("hospName"), 8)
                    hospId = json.getInt("id")
                    pager?.reload()
                }
            }

            REQUEST_APPLY_DEPT -> {
                // Passes the successful application on to whoever started this search.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * These codes let onActivityResult tell apart the area picker, the hospital picker and the
     * apply flow.
     */
    companion object {
        private const val REQUEST_CHOOSE_AREA = 4116
        private const val REQUEST_CHOOSE_HOSP = 4129
        private const val REQUEST_APPLY_DEPT = 2024
    }
}
