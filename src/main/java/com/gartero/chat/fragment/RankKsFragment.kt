/*
 * Shows a paged ranking list filtered by a chosen subject and by a region scope: everywhere, one
 * province or one city. On start it fetches the user's default selection, builds the recycler view
 * with a PagingHelper that calls back into buildUrl and parseList, and picks the tab from whether
 * a province and city came back. Tab clicks, picker choices and the subject chooser's result
 * update subjectId, provinceId, cityId and tabIndex, then reload so buildUrl sends the new
 * filters. Province and city lists are fetched on demand through loadAreas and kept, along with
 * their pickers, for reuse.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.adapter.RankAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AreaEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_rank_rw.*
import network.HttpClient
import org.json.JSONObject

class RankKsFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    /**
     * -1 means no subject, in which case buildUrl leaves out the "subject" parameter.
     */
    private var subjectId = -1
    /**
     * 0 is all regions, 1 is province, 2 is city; it starts at -1 so the first switchTab call
     * always applies its styling.
     */
    private var tabIndex = -1
    private var provinceId = -1
    /**
     * A province or city id of 0 or below is never sent to the server.
     */
    private var cityId = -1

    /**
     * Holds the cities of the province last fetched and is replaced on each city fetch.
     */
    private var cityList: List<AreaEntity>? = null
    private var provinceList: List<AreaEntity>? = null
    /**
     * Each picker is built on its first show and reused after that.
     */
    private var provincePicker: com.bigkoo.pickerview.view.OptionsPickerView<String>? = null
    private var cityPicker: com.bigkoo.pickerview.view.OptionsPickerView<String>? = null


    /**
     * Stays null until setupRecyclerView first runs, so reloads before that do nothing.
     */
    private var circleAdapterHelper: PagingHelper<CircleEntity, RankAdapter>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_rw
    }

    override fun initData() {
        loadCurrentSelection()
    }

    override fun refresh() {
        circleAdapterHelper?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        // The page's rows come from the "cycleList" field, which holds JSON text rather than an
        // array.
        val data = jo.getString("cycleList")
        return JsonUtils.fromJsonList(data, CircleEntity::class.java)
    }

    /**
     * The region filters build on the tab: tab 0 sends only mark and subject, tab 1 adds
     * provinceId, and tab 2 adds provinceId and cityId. For example, with tabIndex 2, provinceId
     * 11 and cityId -1, only provinceId 11 is added, because the city check fails.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        map.put("mark", "6")
        if (subjectId != -1) {
            map.put("subject", subjectId)
        }
        if (tabIndex > 0) {
            if (provinceId > 0) {
                map.put("provinceId", provinceId)
            }
        }
        if (tabIndex > 1) {
            if (cityId > 0) {
                map.put("cityId", cityId)
            }
        }
        return ApiUrls.listHotHealthnoUrl
    }



    /**
     * In loadCurrentSelection's success path, the first call creates the adapter and helper. The
     * second call, made after the ids and tab are set, reloads with them.
     */
    private fun setupRecyclerView() {
        if (this.circleAdapterHelper == null) {
            val adapter = RankAdapter(this.getHostActivity())
            rv_recycle.setLayoutManager(CustomLinearLayoutManager(this.getHostActivity()))
            rv_recycle.setAdapter(adapter)
            circleAdapterHelper = PagingHelper<CircleEntity, RankAdapter>(adapter, rv_recycle, this)

        } else {
            this.circleAdapterHelper?.reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Request code 1 matches the subject chooser started from tv_xk, whose "major" extra is
        // JSON text with "name" and "id".
        if (requestCode == 1 && data != null) {
            val majorStr = data.getStringExtra("major")
            val majorObj = JSONObject(majorStr ?: "")
            tv_xk.text=majorObj.getString("name")
            subjectId = majorObj.getInt("id")
            this.circleAdapterHelper?.reload()
        }

    }

    @OnClick(R.id.tv_three, R.id.tv_xk, R.id.tv_two, R.id.tv_one)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_xk -> {
                val intent = Intent(
                    getHostActivity(),
                    ChooseMajorActivity::class.java
                )
                startActivityForResult(intent, 1)
            }
            // switchTab(0) also clears the province and city, and the list reloads only when the
            // tab actually changes.
            R.id.tv_one -> if (tabIndex == 0) {
                switchTab(0)
            } else {
                switchTab(0)
                this.circleAdapterHelper?.reload()
            }

            // When a province is already known, tapping from another tab just narrows to it and
            // reloads. Otherwise, or when tab 1 is already active, the province picker opens so a
            // different province can be chosen. From tab 2 with provinceId 11, this switches to
            // tab 1, and cityId stays set but is not sent.
            R.id.tv_two -> if (tabIndex != 1 && provinceId > 0) {
                switchTab(1)
                this.circleAdapterHelper?.reload()
            } else {
                pickProvince()
            }

            // The city list depends on provinceId. It is refetched only when the province has
            // changed since the last fetch, which lastParentId tracks. With no province (tab 0
            // clears it) the province picker opens first.
            R.id.tv_three -> if (tabIndex != 2 && cityId > 0) {
                switchTab(2)
                this.circleAdapterHelper?.reload()
            } else if (provinceId <= 0) {
                pickProvince()
            } else {
                if (lastParentId == provinceId && cityPicker != null) {
                    showCityPicker(false)
                } else {
                    lastParentId = provinceId
                    loadAreas(provinceId.toString())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fetches the saved default selection with type 1; the loading indicator is hidden on both
     * success and failure.
     */
    private fun loadCurrentSelection() {
        val params = ArrayMap<String, Any>()
        params.put("type", 1)
        loading()
        HttpClient.post(this, ApiUrls.getDefaultAddrUrl, params,
            object : HttpClient.Listener {
                override fun onFailure(msg: String?) {
                    hideLoading()
                    ToastUtils.show(getHostActivity(), msg)
                }

                override fun onSuccess(jo: JSONObject, msg: String, extra: Map<String, Any?>?) {
                    hideLoading()
                    val data = jo.getJSONObject("data")
                    setupRecyclerView()
                    val defaultName = data.getString("name")
                    // The subject fields are read outside the try, so their absence is not handled
                    // by the fallback below.
                    subjectId = data.getInt("id")
                    if (defaultName != null) {
                        tv_xk.text=defaultName
                    }

                    // If any of province, city, provinceName or cityName is missing, the read
                    // throws and the catch falls back to tab 0. That fallback resets both ids to
                    // -1 and both labels to "不限", undoing any id already assigned.
                    try {
                        provinceId = data.getInt("province")
                        cityId = data.getInt("city")
                        tv_two.text=data.getString("provinceName")
                        tv_three.text=data.getString("cityName")
                        // Because tabIndex is still -1 here, only the highlighting branch of
                        // switchTab runs.
                        switchTab(2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        switchTab(0)
                    }

                    setupRecyclerView()
                }
            })
    }

    /**
     * This is the province whose cities were last requested; -1 forces the next tv_three tap to
     * fetch again.
     */
    private var lastParentId = -1
    /**
     * A parentId of "0" fetches provinces; any other value fetches the cities of that province,
     * and the result is routed to the matching list and picker.
     */
    private fun loadAreas(parentId: String) {
        val params = ArrayMap<String, Any>()
        params.put("parentId", parentId)
        this.loading()
        HttpClient.post(this, ApiUrls.regionListUrl, params,
            object : HttpClient.Listener {
                override fun onFailure(msg: String?) {
                    hideLoading()
                    // Resetting after a failed city fetch makes the next tap retry rather than
                    // show a picker for a previous province.
                    if (parentId != "0") {
                        lastParentId = -1
                    }
                    ToastUtils.show(getHostActivity(), msg)
                }

                override fun onSuccess(jo: JSONObject, msg: String, extra: Map<String, Any?>?) {
                    hideLoading()
                    val list = JsonUtils.fromJsonList(jo.getJSONArray("data").toString(), AreaEntity::class.java)
                    if (parentId == "0") {
                        this@RankKsFragment.provinceList = list
                        showProvincePicker()
                    } else {
                        this@RankKsFragment.cityList = list
                        // The data flag is true so the reused picker's options are refilled with
                        // the newly fetched cities.
                        showCityPicker(true)
                    }
                }
            })
    }


    /*选中文字和背景*/
    private fun highlightTab(textView: TextView?) {
        // Marks a tab as selected with the accent color, a white background and fake-bold text; a
        // null view is ignored.
        if (textView != null) {
            textView.setTextColor(
                androidx.core.content.ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorAccent))
            textView.setBackgroundColor(Color.WHITE)
            val tp: TextPaint? = textView.getPaint()
            tp?.setFakeBoldText(true)
        }
    }


    /*没选中文字和背景*/
    private fun resetTab(textView: TextView?) {
        if (textView != null) {
            // Undoes highlightTab with gray text, a transparent background and normal weight.
            textView.setTextColor(
                androidx.core.content.ContextCompat.getColor(BaseApplication.getInstance(), R.color.gray_8))
            textView.setBackgroundColor(Color.TRANSPARENT)
            val tp: TextPaint? = textView.getPaint()
            tp?.setFakeBoldText(false)
        }
    }


    /**
     * With withData false, the options already set on the picker are shown again, as when the
     * province has not changed. The callback reads cityList by the chosen index when a selection
     * is made, not when the picker is built.
     */
    private fun showCityPicker(withData: Boolean) {
        if (cityList == null) return
        if (cityPicker == null) {
            cityPicker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this.getHostActivity(),
                { options1: Int, option2: Int, options3: Int, v: View? ->
                    val area = cityList!![options1]
                    tv_three.text=StringUtils.truncate(area.name, 4)
                    switchTab(2)
                    // The chosen entry's cityId field serves as the id here, and
                    // showProvincePicker uses it the same way for provinces.
                    this@RankKsFragment.cityId = area.cityId
                    this@RankKsFragment.circleAdapterHelper?.reload()
                })
                .setTitleText("选择省")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(this.getHostActivity(), R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(this.getHostActivity(), R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(this.getHostActivity(), R.color.account_edit_hint_color))
                .isDialog(true)
                .build()
        }
        if (withData) {
            val data: MutableList<String> = ArrayList<String>()
            for (ar in this.cityList!!) {
                data.add(ar.name)
            }
            cityPicker?.setPicker(data, null, null)
        }
        cityPicker?.show()
    }


    private fun pickProvince() {
        // The province list is fetched only once and then served from memory.
        if (provinceList == null) loadAreas("0") else showProvincePicker()
    }

    /**
     * Options are set only when the picker is first built, since provinceList is never replaced
     * after its first load.
     */
    private fun showProvincePicker() {
        if (provinceList == null) return
        if (provincePicker == null) {
            provincePicker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this.getHostActivity(),
                { options1: Int, option2: Int, options3: Int, v: View? ->
                    val area = provinceList!![options1]
                   tv_two.text=StringUtils.truncate(area.name, 4)
                    switchTab(1)
                    this@RankKsFragment.provinceId = area.cityId
                    // Clearing the city keeps buildUrl from pairing a city from the previous
                    // province with the new one.
                    cityId = -1
                    tv_three.text="不限"
                    this@RankKsFragment.circleAdapterHelper?.reload()
                })
                .setTitleText("选择省")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(this.getHostActivity(), R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(this.getHostActivity(), R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(this.getHostActivity(), R.color.account_edit_hint_color))
                .isDialog(true)
                .build()
            val data: MutableList<String> = ArrayList<String>()
            for (ar in provinceList!!) {
                data.add(ar.name)
            }

            provincePicker?.setPicker(data, null, null)
        }
        provincePicker?.show()
    }

    /**
     * Choosing the tab that is already active does nothing. Otherwise the old tab is restyled as
     * unselected, and the new one is highlighted. Tab 0 also drops the region filter.
     */
    private fun switchTab(newIndex: Int) {
        if (newIndex == tabIndex) return

        when (tabIndex) {
            0 -> {
                resetTab(tv_one)
            }
            1 -> {
                resetTab(tv_two)
                // compoundDrawables index 2 is the drawable on the right side of the tab; only
                // tabs 1 and 2 have it tinted.
                tv_two.compoundDrawables[2]?.setTint(
                    androidx.core.content.ContextCompat.getColor(BaseApplication.getInstance(), R.color.gray_8)
                )
            }
            2 -> {
                resetTab(tv_three)
                tv_three.compoundDrawables[2]?.setTint(
                    androidx.core.content.ContextCompat.getColor(BaseApplication.getInstance(), R.color.gray_8)
                )
            }
        }
        when (newIndex) {
            0 -> {
                highlightTab(tv_one)
                tv_two.text="不限"
                tv_three.text="不限"
                provinceId = -1
                cityId = -1
            }
            1 -> {
                highlightTab(tv_two)
                tv_two.compoundDrawables[2]?.setTint(
                    androidx.core.content.ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorAccent)
                )
            }
            2 -> {
                highlightTab(tv_three)
                tv_three.compoundDrawables[2]?.setTint(
                    androidx.core.content.ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorAccent)
                )
            }
        }

        // Updated last so that the first when above still sees the previous tab.
        tabIndex = newIndex
    }
}
