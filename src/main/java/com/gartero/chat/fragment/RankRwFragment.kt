/*
 * Shows a paged ranking list of people, filtered by a subject and by an optional province or city,
 * and keeps that filter in fields that buildUrl reads on every page request. On start loadSubjects
 * fetches the user's default subject and region, sets the filter mode and creates the PagingHelper
 * through setupRecycler. After that, tab taps, the major chooser result and the two option pickers
 * change the fields and call reload. Province and city lists are fetched through loadAreas and
 * cached, each picker is built once and reused, and setFilterMode owns the tab highlighting and,
 * for mode 0, clears the region ids.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.adapter.RankRwAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AreaEntity
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_rank_rw.*
import com.bigkoo.pickerview.view.OptionsPickerView
import network.HttpClient
import org.json.JSONObject

class RankRwFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var listHelper: PagingHelper<PersonEntity, RankRwAdapter>? = null

    /**
     * -1 means no subject, and buildUrl then leaves it out of the query.
     */
    private var subjectId: Int = -1
    /**
     * Starts at -1, before the first setFilterMode call, so no tab is highlighted and no old tab
     * is un-highlighted on that first call.
     */
    private var filterMode: Int = -1 //筛选模式 0不限 1省内 2本地
    private var provinceList: MutableList<AreaEntity>? = null  //一级列表
    /**
     * Built and filled in showCityPicker, so its options are the cities in cityList and its
     * selection sets cityId.
     */
    private var provincePicker: OptionsPickerView<String>? = null
    private var provinceId: Int = -1
    /**
     * Province whose cities were last requested; the region tab compares it with provinceId to
     * decide whether the city list must be fetched again.
     */
    private var lastProvinceId: Int = -1

    private var cityList: MutableList<AreaEntity>? = null      //二级列表
    /**
     * Built and filled in showProvincePicker, so its options are provinces and its selection sets
     * provinceId.
     */
    private var cityPicker: OptionsPickerView<String>? = null
    private var cityId: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_rw
    }

    override fun initData() {
        loadSubjects()
    }

    override fun refresh() {
        listHelper?.reload()
    }

    /**
     * The ranked people arrive as a JSON string under cycleList in the response object.
     */
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("cycleList"), PersonEntity::class.java)
    }

    /**
     * Rebuilt for every page request, so the current filter fields always apply. Region ids go in
     * only when the mode allows them: with filterMode 1, provinceId 11 and cityId 5, only
     * provinceId=11 is sent, because the city needs mode 2.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        map["mark"] = "5"
        if (subjectId != -1) {
            map["subject"] = subjectId
        }
        if (filterMode > 0 && provinceId > 0) {
            map["provinceId"] = provinceId
        }
        if (filterMode > 1 && cityId > 0) {
            map["cityId"] = cityId
        }
        return ApiUrls.listHealthnoUrl
    }

    /**
     * Creates the adapter, layout manager and PagingHelper on the first call; any later call only
     * reloads the existing helper.
     */
    private fun setupRecycler() {
        val adapter = listHelper
        if (adapter == null) {
            val adapter = RankRwAdapter(getHostActivity())
            val recyclerView = rv_recycle
            recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
            recyclerView.adapter = adapter
            listHelper = PagingHelper(adapter, rv_recycle, this)
        } else {
            adapter?.reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Request code 1 is the one used when launching ChooseMajorActivity, and its major extra
        // is read as a JSON object carrying name and id.
        if (requestCode == 1 && data != null) {
            val major = JSONObject(data.getStringExtra("major") ?: "")

            tv_xk.text = major.getString("name")
            subjectId = major.getInt("id")
            listHelper?.reload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick(R.id.cl_xk, R.id.cl_quan, R.id.cl_xianbie, R.id.cl_diqu)
    fun onClick(view: View?) {
        when (view?.id) {
            //学科
            R.id.cl_xk -> {
                // 跳转到专业选择界面
                startActivityForResult(Intent(getHostActivity(), ChooseMajorActivity::class.java), 1)
            }
            //全部
            R.id.cl_quan -> {
                // Going back to no region filter resets province and city inside setFilterMode;
                // the list is reloaded only when the mode actually changed.
                if (filterMode != 0) {
                    setFilterMode(0)
                    listHelper?.reload()
                } else {
                    setFilterMode(0)
                }
            }
            //现别
            R.id.cl_xianbie -> {
                // With a known province, the first tap switches to the province filter. Once
                // already in mode 1, or with no province yet, the tap opens the province picker
                // instead.
                if (filterMode != 1 && provinceId > 0) {
                    setFilterMode(1)
                    listHelper?.reload()
                } else {
                    pickProvince()
                }
            }
            //地区
            R.id.cl_diqu -> {
                // Tapping while already on the city filter, or with no city chosen, opens a city
                // choice; otherwise it just switches to mode 2 with the stored city.
                if (filterMode == 2 || cityId <= 0) {
                    val a = lastProvinceId
                    val b = provinceId
                    if (provinceId <= 0) {
                        pickProvince()
                    } else if (a != b || provincePicker == null) {
                        lastProvinceId = provinceId
                        loadAreas(provinceId.toString())
                    } else {
                        showCityPicker(false)
                    }
                } else {
                    setFilterMode(2)
                    listHelper?.reload()
                }
            }
        }
    }

    /**
     * Type 1 asks for the user's subjects. The first list item becomes the default subject, and
     * the province and city in data become the default region.
     */
    private fun loadSubjects() {
        val map = ArrayMap<String, Any>().apply {
            this["type"] = 1
        }
        loading()
        HttpClient.post(this, ApiUrls.findUserCompUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(entity: JSONObject, msg: String, tag: Map<String, Any>?) {
                hideLoading()
                val data = entity.getJSONObject("data")

                var major: String? = null
                // Missing or malformed list data leaves subjectId at -1 and the subject label
                // unchanged.
                try {
                    val array = data.getJSONArray("list")
                    if (array.length() > 0) {
                        val item = array.getJSONObject(0)
                        major = item.getString("name")
                        subjectId = item.getInt("id")

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                setupRecycler()

                if (major != null) {
                    tv_xk.text = major
                }

                // If any region field is missing, the catch falls back to mode 0, which also
                // clears the ids and resets the labels set so far.
                try {
                    provinceId = data.getInt("province")
                    cityId = data.getInt("city")
                    tv_two.text = data.getString("provinceName")
                    tv_three.text = data.getString("cityName")
                    setFilterMode(2)
                } catch (e: Exception) {
                    e.printStackTrace()
                    setFilterMode(0)
                }

                // listHelper exists by now, so this call reloads it with the subject, region and
                // mode just set.
                setupRecycler()
            }
        });
    }

    private fun loadAreas(parentId: String) {
        val map = ArrayMap<String, Any>().apply {
            this["parentId"] = parentId
        }
        loading()
        HttpClient.post(this, ApiUrls.regionListUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(entity: JSONObject, msg: String, tag: Map<String, Any>?) {
                hideLoading()
                val list = JsonUtils.fromJsonList<AreaEntity>(entity.getJSONArray("data").toString(), AreaEntity::class.java)

                // parentId 0 marks the top-level province request. Any other id is a province
                // whose cities are wanted, so the city picker is refilled.
                if (parentId == "0") {
                    provinceList = list
                    showProvincePicker()
                } else {
                    cityList = list
                    showCityPicker(true)
                }
            }
        })
    }

    /**
     * The active tab gets accent text, a white background and fake bold; unhighlightTab undoes all
     * three.
     */
    private fun highlightTab(view: TextView?) {
        view?.apply {
            setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorAccent))
            setBackgroundColor(Color.WHITE)
            paint?.isFakeBoldText = true
        }
    }

    private fun unhighlightTab(view: TextView?) {
        view?.apply {
            setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.gray_8))
            setBackgroundColor(Color.TRANSPARENT)
            paint?.isFakeBoldText = false
        }
    }

    /**
     * Builds provincePicker once and reuses it. fillData refills its options from cityList, which
     * is needed after each new city fetch.
     */
    private fun showCityPicker(fillData: Boolean) {
        if (cityList == null) return

        if (provincePicker == null) {
            provincePicker = OptionsPickerBuilder(getHostActivity()) { options1: Int, options2: Int, options3: Int, v: View ->
                val city = cityList!![options1]
                tv_three.text = StringUtils.truncate(city.name, 4)
                setFilterMode(2)

                cityId = city.cityId
                listHelper?.reload()
            }
                .setTitleText("选择省")
                .setTitleBgColor(ContextCompat.getColor(getHostActivity(), R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(getHostActivity(), R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(getHostActivity(), R.color.account_edit_hint_color))
                .isDialog(true)
                .build()
        }
        if (fillData) {
            val items = mutableListOf<String>()
            for (city in cityList!!) {
                items.add(city.name)
            }
            provincePicker?.setPicker(items, null, null)
        }
        provincePicker?.show()
    }

    private fun pickProvince() {
        // The province list is fetched once with parent id 0 and reused afterwards.
        if (provinceList == null) loadAreas("0") else showProvincePicker()
    }

    private fun showProvincePicker() {
        if (provinceList == null) return

        // Options are filled only when the picker is built, since the province list is cached
        // after its first fetch.
        if (cityPicker == null) {
            cityPicker = OptionsPickerBuilder(getHostActivity()) { options1: Int, options2: Int, options3: Int, v: View ->
                val province = provinceList!![options1]
                tv_two.text = StringUtils.truncate(province.name, 4)
                setFilterMode(1)

                // AreaEntity carries its id in cityId for provinces as well. Choosing a province
                // clears the city, so the next region-tab tap must pick a city of the new
                // province.
                provinceId = province.cityId
                cityId = -1
                tv_three.text = "不限"
                listHelper?.reload()
            }
                .setTitleText("选择省")
                .setTitleBgColor(ContextCompat.getColor(getHostActivity(), R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(getHostActivity(), R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(getHostActivity(), R.color.account_edit_hint_color))
                .isDialog(true)
                .build()

            val items = mutableListOf<String>()
            for (province in provinceList!!) {
                items.add(province.name)
            }
            cityPicker?.setPicker(items, null, null)
        }
        cityPicker?.show()
    }

    private fun setFilterMode(newMode: Int) {
        // A repeated mode returns at once, so calling it again neither resets ids nor redraws
        // tabs.
        if (newMode == this.filterMode) return

        // compoundDrawables is ordered left, top, right, bottom, so index 2 tints the right-side
        // icon of the tab being left back to gray.
        when (filterMode) { //移除高亮
            0 -> unhighlightTab(tv_one)
            1 -> {
                unhighlightTab(tv_two)
                tv_two.compoundDrawables[2]?.apply {
                    setTint(ContextCompat.getColor(BaseApplication.getInstance(), R.color.gray_8))
                }
            }
            2 -> {
                unhighlightTab(tv_three)
                tv_three.compoundDrawables[2]?.apply {
                    setTint(ContextCompat.getColor(BaseApplication.getInstance(), R.color.gray_8))
                }
            }
        }

        when (newMode) {
            // Mode 0 is the only branch that clears the region; modes 1 and 2 keep the stored ids.
            0 -> {
                highlightTab(tv_one)
                tv_two.text = "不限"
                tv_three.text = "不限"
                provinceId = -1
                cityId = -1
            }
            1 -> {
                highlightTab(tv_two)
                tv_two.compoundDrawables[2]?.apply {
                    setTint(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorAccent))
                }
            }
            2 -> {
                highlightTab(tv_three)
                tv_three.compoundDrawables[2]?.apply {
                    setTint(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorAccent))
                }
            }
        }
        // Stored last so that the first when above can still read the previous mode.
        filterMode = newMode
    }
}
