/*
 * Drives a filter bar of four drop-down panels (disease classes, area, the xb stage dictionary and
 * the type dictionary) above a list fragment, and keeps the chosen filters in preferences so they
 * survive restarts. Opening a tab runs togglePop, fills the shared rv_left and rv_right lists with
 * that tab's adapter and fetches the panel's data through HttpClient the first time it is opened.
 * Selections are kept as indexes into lazily loaded lists plus sentinel entries (area ids -1, -2
 * and -5, dictionary value "-1"). Each city, xb or type pick and each change to the committed
 * disease set calls saveFilters, which writes preferences and hands the derived parameters to the
 * list fragment held in viewModel. That fragment is built lazily, so it captures whatever filter
 * state exists when loadUserInfo first attaches it.
 */
package com.gartero.chat.activity.lctest.fragment

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.AdAdapter
import com.gartero.chat.activity.lctest.adapter.AreaAdapter
import com.gartero.chat.activity.lctest.adapter.AreaAdapter2
import com.gartero.chat.activity.lctest.adapter.ClassAdapter
import com.gartero.chat.activity.lctest.adapter.DictionaryAdapter
import com.gartero.chat.activity.lctest.adapter.SubClassCheckAdapter
import com.gartero.chat.activity.lctest.adapter.SubclassAdapter
import com.gartero.chat.activity.lctest.entity.LcTestClassEntity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.AreaEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_lc_test_tj.*
import network.HttpClient
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LcTestTjFragment : BaseRefreshFragment() {

    /**
     * Preference keys read with PrefUtils.getString2 and written with putString2; every read
     * treats an empty string as nothing saved.
     */
    companion object {
        const val JB_PARAM_KEY = "LcTestJbParamJson_CtraClass"
        const val PRO_PARAM_KEY = "LcTestProParamJson"
        const val CITY_PARAM_KEY = "LcTestCityParamJson"
        const val SP_LC_PARAM_XB_VALUE = "LcTestXbValue"
        const val XB_LABEL_KEY = "LcTestXbLabel"
        const val SP_LC_PARAM_TYPE_VALUE = "LcTestTypeValue"
        const val TYPE_LABEL_KEY = "LcTestTypeLabel"
    }

    /**
     * Built on first access with the filter parameters current at that moment; later changes reach
     * it only through updateFilters in saveFilters, and refresh forwards to it. The same instance
     * is passed to replaceFragment in both callbacks of loadUserInfo.
     */
    private val viewModel by lazy {
        LcTestListFragment2(
            indication = getDiseaseParam(),
            area = getAreaCodeParam(),
            stage = getXbValueParam(),
            category = getTypeValueParam()
        )
    }


    /**
     * Resolved on first use, so the host activity must be attached by then. accentColor marks a
     * tab with an active filter or an open panel, textDarkColor an idle tab.
     */
    private val textDarkColor by lazy {
        ContextCompat.getColor(
            getHostActivity(),
            R.color.text_dark
        )
    }
    private val accentColor by lazy {
        ContextCompat.getColor(
            getHostActivity(),
            R.color.colorAccent
        )
    }
    /**
     * Province list from loadAreas, with synthetic rows inserted at the front: the all-areas row
     * (id -1) and, for work-type users, the hospital row (id -2) ahead of it.
     */
    var areas: MutableList<AreaEntity>? = null
    /**
     * Index in areas of the highlighted province row; stays -1 until loadAreas sets it.
     */
    var selectedAreaIndex = -1
    // Index into areas of the province whose city row is the current selection.
    private var cityAreaIndex = -1
    var areaAdapter: AreaAdapter? = null
    /**
     * Rows of the right-hand area list: either one synthetic entry, or the server cities of the
     * highlighted province with an id -5 row first.
     */
    var cityList: MutableList<AreaEntity>? = null
    var cityAdapter: AreaAdapter2? = null
    /**
     * The area filter in effect: hospitalArea, allArea, an id -5 entry standing for the whole
     * province, or a real city. getAreaCodeParam derives the request code from it.
     */
    var selectedArea: AreaEntity? = null
    /**
     * -1 means the stage dictionary is not loaded yet, and the saved preference value is used in
     * its place; once loaded, index 0 is the synthetic all entry.
     */
    var selectedXbIndex = -1
    var xbDictionaries: MutableList<DictionaryEntity>? = null
    var xbAdapter: DictionaryAdapter? = null
    /**
     * Same rules as selectedXbIndex, applied to typeDictionaries and the type preference keys.
     */
    var selectedTypeIndex = -1
    var typeDictionaries: MutableList<DictionaryEntity>? = null
    var typeAdapter: DictionaryAdapter? = null
    /**
     * Non-null while a popup timer is pending; the tab clicks and tv_cancel return early during
     * that window so a second toggle cannot overlap the running transition.
     */
    var animDisposable: Disposable? = null
    var tjAdapter: AdAdapter? = null
    var subAdapter: SubclassAdapter? = null
    /**
     * Set by loadUserInfo when authinfo.workType is "1"; it adds the hospital row to the area
     * lists.
     */
    var isWorkType = false
    var adList: MutableList<AdEntity>? = null

    /**
     * Disease classes from loadClasses; index 0 is a synthetic class whose right-hand list is
     * selectedChildren itself.
     */
    var classList: MutableList<LcTestClassEntity>? = null
    var classAdapter: ClassAdapter? = null
    /**
     * Children of the last real class opened through loadChildren, reused when the panel is opened
     * again.
     */
    var currentChildren: MutableList<LcTestClassEntity.ChildrenBean>? = null
    var selectedClassIndex = -1
    var childAdapter: SubClassCheckAdapter? = null
    /**
     * Committed disease selection: shown in rv_sub, sent as the request parameter and saved under
     * JB_PARAM_KEY.
     */
    val selectedDiseases: MutableList<LcTestClassEntity.ChildrenBean> = ArrayList()
    /**
     * Working selection edited inside the open panel; tv_cancel copies it into selectedDiseases,
     * while tv_del or a tap on view_one closes the panel without copying.
     */
    val selectedChildren: MutableList<LcTestClassEntity.ChildrenBean> = ArrayList()
    /**
     * Single instances reused across openings, so their isSelected flag carries over from one list
     * to the next. getAreaCodeParam and saveFilters recognise them by id, -2 here and -1 for
     * allArea.
     */
    private val hospitalArea: AreaEntity by lazy {
        AreaEntity().apply {
            name = "查看本院"
            id = -2
        }
    }
    private val allArea: AreaEntity by lazy {
        AreaEntity().apply {
            name = "全部地区"
            id = -1
        }
    }

    /**
     * Pull-to-refresh hook: reloads the list fragment and the ad strip, leaving every filter panel
     * as it is.
     */
    override fun refresh() {
        viewModel.refresh()
        loadAds()
    }

    override fun getLayoutId() = R.layout.fragment_lc_test_tj
    /**
     * restoreSelections fills selectedDiseases and selectedArea from preferences; these are among
     * the values the lazy viewModel reads when loadUserInfo attaches it.
     */
    override fun initData() {

        loadAds()

        loadUserInfo()


        restoreSelections()
    }

    /**
     * Rebuilds the state that saveFilters stored. The disease JSON goes into both the committed
     * and working sets and shows rv_sub again. A saved province without a saved city becomes a
     * synthetic -5 entry for the whole province. For xb and type only the labels are refreshed,
     * because the dictionaries are not loaded yet and their indexes stay -1.
     */
    private fun restoreSelections() {
        val jbParam = PrefUtils.getString2(JB_PARAM_KEY, "")
        if (jbParam.isNotEmpty()) {
            val data =
                JsonUtils.fromJsonList(jbParam, LcTestClassEntity.ChildrenBean::class.java)
            selectedDiseases.clear()
            selectedDiseases.addAll(data)
            selectedChildren.clear()
            selectedChildren.addAll(data)
            initSubList()
            updateDiseaseLabel()
        }
        val proParam = PrefUtils.getString2(PRO_PARAM_KEY, "")
        if (proParam.isNotEmpty()) {
            val area = JsonUtils.fromJson(proParam, AreaEntity::class.java)
            val cityParam = PrefUtils.getString2(CITY_PARAM_KEY, "")
            if (cityParam.isEmpty()) {
                // Same shape as the -5 row that loadCities puts at the top of a city list, so
                // getAreaCodeParam and saveFilters treat it as the whole province.
                selectedArea = AreaEntity()
                selectedArea!!.name = "不限"
                selectedArea!!.id = -5
                selectedArea!!.isSelected = true
            } else {
                selectedArea = JsonUtils.fromJson(cityParam, AreaEntity::class.java)
            }
            // Passing the province lets the label use the province name in the -5 case, since
            // cityAreaIndex is still -1 at this point.
            updateAreaLabel(area)
        }
        val xbValue = PrefUtils.getString2(SP_LC_PARAM_XB_VALUE, "")
        if (xbValue.isNotEmpty()) {
            updateXbLabel()
        }
        val typeValue = PrefUtils.getString2(SP_LC_PARAM_TYPE_VALUE, "")
        if (typeValue.isNotEmpty()) {
            updateTypeLabel()
        }
    }

    /**
     * Label rules: null or allArea shows the idle text; the hospital entry shows its short text; a
     * -5 entry shows the province name from the argument, otherwise from areas[cityAreaIndex],
     * otherwise its own name; a real city shows its own name. Names are cut by
     * StringUtils.truncate with limit 3.
     */
    private fun updateAreaLabel(area: AreaEntity? = null) {
        var label: String? = null
        if (selectedArea != null && selectedArea!!.id != -1) {
            if (selectedArea?.name == "查看本院") {
                label = "本院"
            } else {
                if (selectedArea?.id == -5 && area != null) {
                    label = StringUtils.truncate(area.name, 3)
                } else if (selectedArea?.id != -5) {
                    label = StringUtils.truncate(selectedArea?.name, 3)
                } else {
                    label = if (cityAreaIndex >= 0) {
                        StringUtils.truncate(areas!![cityAreaIndex].name, 3)
                    } else {
                        StringUtils.truncate(selectedArea?.name, 3)
                    }
                }
            }
            tv_hori_two.text = label
            tv_hori_two.setTextColor(accentColor)
        } else {
            tv_hori_two.text = "地区"
            tv_hori_two.setTextColor(textDarkColor)
        }
    }

    /**
     * Three cases: a loaded dictionary with a real pick shows that label; no index yet but a saved
     * value shows the saved label from XB_LABEL_KEY; anything else, including the all entry with
     * value "-1", shows the idle tab text. Labels are cut with limit 4.
     */
    private fun updateXbLabel() {
        if (selectedXbIndex != -1 && xbDictionaries!![selectedXbIndex].dictValue != "-1") {
            tv_hori_three.text =
                StringUtils.truncate(xbDictionaries!![selectedXbIndex].dictLabel, 4)
            tv_hori_three.setTextColor(accentColor)
        } else if (selectedXbIndex == -1 && PrefUtils.getString2(SP_LC_PARAM_XB_VALUE, "").isNotEmpty()) {
            tv_hori_three.text =
                StringUtils.truncate(PrefUtils.getString2(XB_LABEL_KEY, ""), 4)
            tv_hori_three.setTextColor(accentColor)
        } else {
            tv_hori_three.text = "分期"
            tv_hori_three.setTextColor(textDarkColor)
        }
    }

    /**
     * Shows the count of committed diseases after the prefix, so three selected diseases give the
     * prefix followed by 3.
     */
    private fun updateDiseaseLabel() {
        if (selectedDiseases.isEmpty()) {
            tv_hori_one.text = "疾病分类"
            tv_hori_one.setTextColor(textDarkColor)
        } else {
            tv_hori_one.text = "已选 " + selectedDiseases.size
            tv_hori_one.setTextColor(accentColor)
        }
    }

    /**
     * Same three cases as updateXbLabel, using typeDictionaries, SP_LC_PARAM_TYPE_VALUE and
     * TYPE_LABEL_KEY.
     */
    private fun updateTypeLabel() {
        if (selectedTypeIndex != -1 && typeDictionaries!![selectedTypeIndex].dictValue != "-1") {
            tv_hori_four.text =
                StringUtils.truncate(typeDictionaries!![selectedTypeIndex].dictLabel, 4)
            tv_hori_four.setTextColor(accentColor)
        } else if (selectedTypeIndex == -1 && PrefUtils.getString2(SP_LC_PARAM_TYPE_VALUE, "").isNotEmpty()) {
            tv_hori_four.text =
                StringUtils.truncate(PrefUtils.getString2(TYPE_LABEL_KEY, ""), 4)
            tv_hori_four.setTextColor(accentColor)
        } else {
            tv_hori_four.text = "类型"
            tv_hori_four.setTextColor(textDarkColor)
        }
    }


    /**
     * Disposing the pending timer keeps showPopAnimated or hidePopBg from touching the views after
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        if (animDisposable != null) {
            animDisposable!!.dispose()
        }
        super.onDestroy()
    }

    /**
     * The four tabs share one popup. Each tab click toggles it, resets every tab label and arrow
     * through resetFilterViews, then highlights itself and fills rv_left, plus rv_right for the
     * disease and area panels. group_button is visible only for the disease panel; the other
     * panels save on each tap.
     */
    @OnClick(R.id.tv_hori_one, R.id.tv_hori_two, R.id.tv_hori_three, R.id.tv_hori_four, R.id.tv_cancel, R.id.view_one, R.id.tv_reset, R.id.tv_sub, R.id.tv_del)
    fun onClick(v: View) {
        var drawable: Drawable?
        when (v.id) {
            // Closes the popup without copying selectedChildren into selectedDiseases, then resets
            // the tab labels.
            R.id.tv_del, R.id.view_one -> {
                togglePop()
                resetFilterViews()
            }
            // Clears both disease sets, unchecks their beans, hides rv_sub and saves, so the
            // disease filter is dropped entirely.
            R.id.tv_sub -> {
                for (bean in selectedChildren) {
                    bean.isChecked = false
                }
                for (bean in selectedDiseases) {
                    bean.isChecked = false
                }
                selectedChildren.clear()
                selectedDiseases.clear()
                subAdapter?.notifyDataSetChanged()
                rv_sub.visibility = View.GONE
                iv_del.visibility = View.GONE

                updateDiseaseLabel()
                saveFilters()
                drawable = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_exp_down)
                tv_hori_one.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
            // Applies the panel: selectedDiseases becomes a copy of selectedChildren, rv_sub is
            // rebuilt or hidden, and saveFilters sends the new set.
            R.id.tv_cancel -> {
                if (animDisposable != null) {
                    return
                }
                togglePop()
                selectedDiseases.clear()
                selectedDiseases.addAll(selectedChildren)
                if (selectedDiseases.isNotEmpty()) {
                    initSubList()
                    drawable = ContextCompat.getDrawable(
                        getHostActivity(),
                        R.drawable.ic_exp_top_blue
                    )
                    tv_hori_one.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                } else {
                    rv_sub.visibility = View.GONE
                    iv_del.visibility = View.GONE
                    drawable = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_exp_down)
                    tv_hori_one.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
                updateDiseaseLabel()
                saveFilters()
            }
            // Clears only the working set and the check marks of the class on screen; nothing is
            // saved until the panel is applied.
            R.id.tv_reset -> {
                selectedChildren.clear()
                if (currentChildren != null) {
                    for (bean in currentChildren!!) {
                        bean.isChecked = false
                    }
                }
                childAdapter?.notifyDataSetChanged()
            }
            R.id.tv_hori_one -> {
                if (animDisposable != null) {
                    return
                }
                togglePop()
                resetFilterViews()
                tv_hori_one.setTextColor(accentColor)
                drawable = ContextCompat.getDrawable(
                    getHostActivity(),
                    R.drawable.ic_exp_top_blue
                )
                tv_hori_one.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // The first opening fetches the classes. Later openings reuse them and restore the
                // panel for selectedClassIndex: 0 lists selectedChildren, while a real class
                // reuses currentChildren or reloads them.
                if (classList == null || classList!!.isEmpty()) {
                    loadClasses()
                } else {
                    initClassAdapter()
                    if (selectedClassIndex == 0) {
                        showChildren(selectedChildren)
                    } else if (currentChildren == null || currentChildren!!.isEmpty()) {
                        loadChildren(selectedClassIndex)
                    } else {
                        showChildren(currentChildren)
                    }
                }
                group_button.visibility = View.VISIBLE
                rv_right.visibility = View.VISIBLE
            }
            R.id.tv_hori_two -> if (animDisposable != null) {
                return
            } else {
                togglePop()
                resetFilterViews()
                tv_hori_two.setTextColor(accentColor)
                drawable = ContextCompat.getDrawable(
                    getHostActivity(),
                    R.drawable.ic_exp_top_blue
                )
                tv_hori_two.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // With areas already loaded, index 0 is the hospital row for work-type users and
                // the all row otherwise, so its right-hand list is that single entry.
                if (areas == null || areas!!.isEmpty()) {
                    loadAreas()
                } else {
                    initAreaAdapter()
                    if (selectedAreaIndex == 0) {
                        cityList = if (isWorkType) mutableListOf(
                            hospitalArea
                        ) else mutableListOf(allArea)
                        refreshCityAdapter()
                    } else if (cityList == null || cityList!!.isEmpty()) {
                        loadCities(
                            areas!![selectedAreaIndex].cityId,
                            areas!![selectedAreaIndex].name,
                            areas!![selectedAreaIndex].areaCode
                        )
                    } else {
                        refreshCityAdapter()
                    }
                }
                group_button.visibility = View.GONE
                rv_right.visibility = View.VISIBLE
            }
            R.id.tv_hori_three -> if (animDisposable != null) {
                return
            } else {
                togglePop()
                resetFilterViews()
                tv_hori_three.setTextColor(accentColor)
                drawable = ContextCompat.getDrawable(
                    getHostActivity(),
                    R.drawable.ic_exp_top_blue
                )
                tv_hori_three.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // initXbList runs before the request so xbAdapter already exists when
                // loadStageDictionaries calls setList on it.
                initXbList()
                if (xbDictionaries == null || xbDictionaries!!.isEmpty()) {
                    loadStageDictionaries()
                }
                group_button.visibility = View.GONE
                rv_right.visibility = View.GONE
            }
            R.id.tv_hori_four -> if (animDisposable != null) {
                return
            } else {
                togglePop()
                resetFilterViews()
                tv_hori_four.setTextColor(accentColor)
                drawable = ContextCompat.getDrawable(
                    getHostActivity(),
                    R.drawable.ic_exp_top_blue
                )
                tv_hori_four.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // initTypeList runs first for the same reason: loadCategoryDictionaries hands its
                // list only to an existing typeAdapter.
                initTypeList()
                if (typeDictionaries == null || typeDictionaries!!.isEmpty()) {
                    loadCategoryDictionaries()
                }
                group_button.visibility = View.GONE
                rv_right.visibility = View.GONE
            }
        }
    }

    /**
     * Returns "hosp" for the hospital entry and null for no area or allArea. Otherwise it returns
     * an areaCode prefix of 2 characters when the area's level is 0, 4 otherwise, or the whole
     * code if it is shorter. For the -5 case the province is used instead of the city. Example:
     * areaCode "330100" gives "33" at level 0 and "3301" at any other level.
     */
    private fun getAreaCodeParam(): String? {
        var code: String? = null
        if (selectedArea != null && selectedArea!!.id == -2) {
            code = "hosp"
        } else if (selectedArea != null && selectedArea!!.id == -5) {
            // Before the province list has loaded, the province comes from the saved PRO_PARAM_KEY
            // JSON. Otherwise cityAreaIndex must point into areas.
            val area = if (areas == null || areas!!.isEmpty()) {
                JsonUtils.fromJson(
                    PrefUtils.getString2(PRO_PARAM_KEY, ""),
                    AreaEntity::class.java
                )
            } else {
                areas!![cityAreaIndex]
            }
            // Clamping len keeps substring inside the code when the code is shorter than max, e.g.
            // a 3-character code at level 1 is returned unchanged.
            var len = if (area.areaCode == null) 0 else area.areaCode.length
            val max = if (area.level == 0) 2 else 4
            if (len > max) {
                len = max
            }
            code = area.areaCode?.substring(0, len)
        } else if (selectedArea != null && selectedArea!!.id != -1) {
            var len = if (selectedArea?.areaCode == null) 0 else selectedArea!!.areaCode.length
            val max = if (selectedArea != null && selectedArea!!.level == 0) 2 else 4
            if (len > max) {
                len = max
            }
            code = selectedArea?.areaCode?.substring(0, len)
        }
        return code
    }

    /**
     * Sends only the labels, as a JSON array: labels A and B give ["A","B"], and an empty set
     * gives null. saveFilters stores the full beans separately so restoreSelections can rebuild
     * them.
     */
    private fun getDiseaseParam(): String? {
        var diseaseJson: String? = null
        if (selectedDiseases.isNotEmpty()) {
            val arr = JsonArray()
            for (bean in selectedDiseases) {
                arr.add(bean.label)
            }
            diseaseJson = arr.toString()
        }
        return diseaseJson
    }

    /**
     * Prefers the loaded dictionary; before it loads (index -1) it falls back to the saved value.
     * The all entry, value "-1", yields null.
     */
    private fun getXbValueParam(): String? {
        var xb: String? = null
        if (selectedXbIndex != -1 && xbDictionaries!![selectedXbIndex].dictValue != "-1") {
            xb = xbDictionaries!![selectedXbIndex].dictValue
        } else if (selectedXbIndex == -1 && PrefUtils.getString2(SP_LC_PARAM_XB_VALUE, "").isNotEmpty()) {
            xb = PrefUtils.getString2(SP_LC_PARAM_XB_VALUE, "")
        }
        return xb
    }

    /**
     * Same resolution as getXbValueParam, for the type dictionary and its preference key.
     */
    private fun getTypeValueParam(): String? {
        var type: String? = null
        if (selectedTypeIndex != -1 && typeDictionaries!![selectedTypeIndex].dictValue != "-1") {
            type = typeDictionaries!![selectedTypeIndex].dictValue
        } else if (selectedTypeIndex == -1 && PrefUtils.getString2(SP_LC_PARAM_TYPE_VALUE, "").isNotEmpty()) {
            type = PrefUtils.getString2(SP_LC_PARAM_TYPE_VALUE, "")
        }
        return type
    }

    /**
     * Creates the province adapter once and afterwards only swaps its list, because rv_left is
     * shared with the other panels and gets this adapter back on every opening.
     */
    private fun initAreaAdapter() {
        if (areaAdapter == null) {
            areaAdapter = AreaAdapter(areas)
            areaAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (position == selectedAreaIndex) {
                    return@setOnItemClickListener
                }
                if (selectedAreaIndex != -1) {
                    areas!![selectedAreaIndex].setSelected(false)
                }
                areas!![position].setSelected(true)
                selectedAreaIndex = position
                areaAdapter?.notifyDataSetChanged()
                when (areas!![position].id) {
                    -1 -> {
                        cityList = mutableListOf(allArea)
                        refreshCityAdapter()
                        return@setOnItemClickListener
                    }
                    -2 -> {
                        cityList = mutableListOf(hospitalArea)
                        refreshCityAdapter()
                        return@setOnItemClickListener
                    }
                    else -> {
                        loadCities(
                            areas!![position].cityId,
                            areas!![position].name,
                            areas!![position].areaCode
                        )
                    }
                }
            }
        } else {
            areaAdapter!!.setList(areas)
        }
        initLeftLayoutManager()
        rv_left.adapter = areaAdapter
        // keep the selected province near the top of the list
        val index = if (selectedAreaIndex <= 2) 0 else selectedAreaIndex - 2
        // For example, index 7 scrolls to 5, and any index up to 2 scrolls to 0.
        rv_left.scrollToPosition(index)
    }

    /**
     * Builds the adapter once around typeDictionaries. A pick moves the single selected flag,
     * relabels the tab and saves straight away.
     */
    private fun initTypeList() {
        if (typeAdapter == null) {
            typeAdapter = DictionaryAdapter(typeDictionaries)
            typeAdapter?.setOnItemClickListener { adapter, view, position ->
                if (position == selectedTypeIndex) {
                    return@setOnItemClickListener
                }
                if (selectedTypeIndex != -1) {
                    typeDictionaries!![selectedTypeIndex].setSelected(false)
                }
                typeDictionaries!![position].setSelected(true)
                selectedTypeIndex = position
                typeAdapter?.notifyDataSetChanged()
                updateTypeLabel()
                saveFilters()
            }
        } else {
            typeAdapter!!.notifyDataSetChanged()
        }
        initLeftLayoutManager()
        rv_left.adapter = typeAdapter
    }

    /**
     * Class picks only change which children appear on the right. Position 0 shows the working set
     * itself; other positions go through loadChildren so their check marks match selectedChildren.
     */
    private fun initClassAdapter() {
        if (classAdapter == null) {
            classAdapter = ClassAdapter(classList)
            classAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (position == selectedClassIndex) {
                    return@setOnItemClickListener
                }
                if (selectedClassIndex != -1) {
                    classList!![selectedClassIndex].isChecked = false
                }
                classList!![position].isChecked = true
                selectedClassIndex = position
                classAdapter?.notifyDataSetChanged()
                if (position == 0) {
                    showChildren(selectedChildren)
                } else {
                    loadChildren(position)
                }
            }
        } else {
            classAdapter!!.setList(classList)
        }
        initLeftLayoutManager()
        rv_left.adapter = classAdapter
    }

    /**
     * Same pattern as initTypeList, for the stage dictionary: a pick moves the selected flag,
     * relabels the tab and saves straight away.
     */
    private fun initXbList() {
        if (xbAdapter == null) {
            xbAdapter = DictionaryAdapter(xbDictionaries)
            xbAdapter?.setOnItemClickListener { adapter, view, position ->
                if (position == selectedXbIndex) {
                    return@setOnItemClickListener
                }
                if (selectedXbIndex != -1) {
                    xbDictionaries!![selectedXbIndex].setSelected(false)
                }
                xbDictionaries!![position].setSelected(true)
                selectedXbIndex = position
                xbAdapter?.notifyDataSetChanged()
                updateXbLabel()
                saveFilters()
            }
        } else {
            xbAdapter!!.notifyDataSetChanged()
        }
        initLeftLayoutManager()
        rv_left.adapter = xbAdapter
    }

    /**
     * Shows rv_sub for selectedDiseases. Deleting an item unchecks it, removes it from both sets,
     * hides the row when it becomes empty and saves at once, unlike edits inside the panel.
     */
    private fun initSubList() {
        rv_sub.visibility = View.VISIBLE
        iv_del.visibility = View.VISIBLE
        if (subAdapter == null) {
            val adapter = SubclassAdapter(selectedDiseases)
            adapter.addChildClickViewIds(R.id.iv_del_item)
            adapter.setOnItemClickListener { adapter, view, position ->
                selectedChildren.remove(selectedDiseases[position])
                selectedDiseases[position].isChecked = false
                subAdapter!!.removeAt(position)
                if (subAdapter?.itemCount == 0) {
                    rv_sub.visibility = View.GONE
                    iv_del.visibility = View.GONE
                    val mDrawable = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_exp_down)
                    tv_hori_one.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null)
                }
                saveFilters()
                updateDiseaseLabel()
            }
            subAdapter = adapter
            val mLayoutManager = LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false)
            rv_sub.layoutManager = mLayoutManager
            rv_sub.adapter = subAdapter
        } else {
            subAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * rv_left keeps the vertical layout manager set the first time any panel uses it; later calls
     * only swap adapters.
     */
    private fun initLeftLayoutManager() {
        if (rv_left.adapter == null) {
            val leftLayoutManager = LinearLayoutManager(getHostActivity())
            rv_left.layoutManager = leftLayoutManager
        }
    }

    /**
     * Same one-time setup for rv_right, which the city and disease-children adapters share.
     */
    private fun initRightLayoutManager() {
        if (rv_right.adapter == null) {
            val rightLayoutManager = LinearLayoutManager(getHostActivity())
            rv_right.layoutManager = rightLayoutManager
        }
    }

    /**
     * Fetches the top-level areas (parentId 0) and picks the start state in priority order: the
     * saved province, whose cities are then requested (isLocal 1), the hospital row for work-type
     * users (2), or the all row (3). Synthetic rows are inserted at the front, the highlighted
     * index is resolved, and cityAreaIndex is aligned with it before the adapter is built.
     */
    private fun loadAreas() {
        loading()
        HttpClient.post(getHostActivity(), ApiUrls.areaListUrl, mapOf("parentId" to "0"), object : HttpClient.Listener {
            override fun onFailure(s: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), s)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                hideLoading()
                areas =
                    JsonUtils.fromJsonList(
                        jsonObject.getString("data"),
                        AreaEntity::class.java
                    )
                var defaultArea: AreaEntity? = null
                val isLocal: Int
                val proParam = PrefUtils.getString2(PRO_PARAM_KEY, "")
                if (proParam.isNotEmpty()) {
                    defaultArea = JsonUtils.fromJson(proParam, AreaEntity::class.java)
                }
                if (defaultArea != null) {
                    loadCities(defaultArea.cityId, defaultArea.name, defaultArea.areaCode)
                    isLocal = 1
                } else if (isWorkType) {
                    selectedArea = hospitalArea
                    cityList = mutableListOf(hospitalArea)
                    refreshCityAdapter()
                    isLocal = 2
                } else {
                    selectedArea = allArea
                    cityList = mutableListOf(allArea)
                    refreshCityAdapter()
                    isLocal = 3
                }
                // Inserted after the state is chosen so isSelected can follow isLocal; with work
                // type the hospital row goes in front of it, giving hospital at 0 and all at 1.
                if (areas != null) {
                    val all = AreaEntity()
                    all.name = "全部地区"
                    all.isSelected = isLocal == 3
                    all.id = -1
                    areas!!.add(0, all)
                }

                if (isWorkType) {
                    if (areas != null) {
                        val all = AreaEntity()
                        all.name = "查看本院"
                        all.isSelected = isLocal == 2
                        all.id = -2
                        areas!!.add(0, all)
                    }
                }
                selectedAreaIndex = 0

                // Finds the saved province by id. For a work-type user whose province is fourth in
                // the server list it ends at index 5; if no id matches, the highlight stays on 0.
                if (isLocal == 1) {
                    for (i in areas!!.indices) {
                        if (defaultArea != null && areas!![i].id == defaultArea.id) {
                            selectedAreaIndex = i
                            areas!![i].isSelected = true
                            break
                        }
                    }
                }
                // cityAreaIndex must point at the province whose cities are listed, because
                // getAreaCodeParam and saveFilters read areas[cityAreaIndex].
                cityAreaIndex = selectedAreaIndex
                initAreaAdapter()
            }
        })
    }

    /**
     * Replaces cityList with the cities of the given province and puts a -5 row in front that
     * stands for the whole province; with hasAll, selectedArea goes in front instead.
     */
    private fun loadCities(
        cityId: Int,
        name: String?,
        areacode: String?,
        hasAll: Boolean = false
    ) {
        loading()
        // municipalities are queried by area code instead of parent id
        val params =
            if (name != null && (name.contains("北京") || name.contains("天津") || name.contains("上海") || name.contains("重庆"))) {
                mapOf("level" to "2", "areaCode" to areacode)
            } else {
                mapOf("parentId" to cityId)
            }
        HttpClient.post(getHostActivity(), ApiUrls.areaListUrl, params, object : HttpClient.Listener {
            override fun onFailure(s: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), s)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                hideLoading()
                cityList =
                    JsonUtils.fromJsonList(
                        jsonObject.getString("data"),
                        AreaEntity::class.java
                    )
                // A saved real city is looked up by id in the fresh list, so selectedArea becomes
                // the instance the adapter shows and its row is marked selected.
                if (selectedArea != null && selectedArea!!.id != -5) {
                    val city =
                        cityList!!.firstOrNull { area -> area.id == selectedArea?.id }
                    if (city != null) {
                        city.isSelected = true
                        selectedArea = city
                    }
                }
                if (hasAll) {
                    cityList?.add(0, selectedArea!!)
                } else {
                    if (cityList != null) {
                        val city = AreaEntity()
                        city.name = "不限"
                        city.id = -5
                        cityList!!.add(0, city)
                    }
                }
                refreshCityAdapter()
            }
        })
    }

    /**
     * Click rules: re-tapping the current real city is ignored, but the -5 row is always accepted,
     * so choosing it under another province still saves. Accepting a row moves the selected flag,
     * binds cityAreaIndex to the highlighted province, relabels the tab and saves.
     */
    private fun refreshCityAdapter() {
        if (cityAdapter == null) {
            cityAdapter = AreaAdapter2(cityList)
            cityAdapter!!.setOnItemClickListener { adapter, view, position ->
                val city =
                    cityAdapter!!.getItem(position) as AreaEntity
                if (selectedArea != null && selectedArea!!.id == city.id && city.id != -5) {
                    return@setOnItemClickListener
                }
                selectedArea?.setSelected(false)
                city.isSelected = true
                selectedArea = city
                // From here on, getAreaCodeParam and saveFilters read the province at this index.
                cityAreaIndex = selectedAreaIndex
                cityAdapter?.notifyDataSetChanged()
                updateAreaLabel()
                saveFilters()
            }
        } else {
            cityAdapter!!.setList(cityList)
        }
        initRightLayoutManager()
        rv_right.adapter = cityAdapter
    }

    private fun loadUserInfo() {
        loading()
        // Both callbacks attach the list fragment, so a failed request still shows the list with
        // the restored filters.
        HttpClient.post(this, ApiUrls.userInfoUrl, ArrayMap<String, Any>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                replaceFragment(R.id.content, viewModel)
                run { hideLoading() }
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>) {
                try {
                    val data = jsonObject.getJSONObject("data")
                    val accountInfo = data.getJSONObject("accountInfo")
                    val authinfo = accountInfo.getJSONObject("authinfo")
                    // Only a workType of "1" enables the hospital row; with no saved province, the
                    // hospital becomes the active area before the list fragment is built.
                    if (authinfo.has("workType") && authinfo["workType"].toString() == "1") {
                        isWorkType = true
                        val selectArea = PrefUtils.getString2(PRO_PARAM_KEY, "")
                        if (selectArea.isNullOrEmpty()) {
                            selectedArea = hospitalArea
                            hospitalArea.isSelected = true
                            updateAreaLabel()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // On success the list fragment is attached only after the work-type check. A work-type user
                // with no saved province therefore already has the hospital area selected when the
                // lazy viewModel reads getAreaCodeParam. A parse failure above is only logged and
                // the list is still attached.
                replaceFragment(R.id.content, viewModel)
                hideLoading()
            }

        })
    }

    /**
     * The ad strip is requested again on every refresh; a failure only shows a toast.
     */
    private fun loadAds() {
        val params = ArrayMap<String, Any>()
        params["type"] = 27
        HttpClient.post(this, ApiUrls.adListUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                ToastUtils.show(getHostActivity(), msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val data = jsonObject.getJSONObject("data")
                adList = JsonUtils.fromJsonList(
                    data.getString("list"),
                    AdEntity::class.java
                )
                initTjList()
            }
        })
    }

    /**
     * Layout manager, animator and snap helper are set up only on the first load. Attaching a
     * LinearSnapHelper to a RecyclerView that already has a fling listener throws
     * IllegalStateException, so later loads only replace the list.
     */
    private fun initTjList() {
        if (tjAdapter == null) {
            tjAdapter = AdAdapter(getHostActivity(), adList)
            rv_tj.layoutManager = LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false)
            rv_tj.itemAnimator = DefaultItemAnimator()
            LinearSnapHelper().attachToRecyclerView(rv_tj)
            rv_tj.adapter = tjAdapter
        } else {
            tjAdapter!!.setList(adList)
        }
    }


    /**
     * Writes each filter to preferences, then passes the derived parameters to the list fragment.
     * An index of -1 leaves the saved xb or type value untouched, while the all entry clears both
     * value and label. For the area, the hospital row or no area clears both keys, a -5 row saves
     * only the province, and a real city saves the province at cityAreaIndex plus the city.
     */
    private fun saveFilters() {

        val xb = getXbValueParam()
        //分期
        if (selectedXbIndex != -1) {
            if (xbDictionaries!![selectedXbIndex].dictValue == "-1") {
                PrefUtils.putString2(SP_LC_PARAM_XB_VALUE, "")
                PrefUtils.putString2(XB_LABEL_KEY, "")
            } else {
                PrefUtils.putString2(SP_LC_PARAM_XB_VALUE, xbDictionaries!![selectedXbIndex].dictValue)
                PrefUtils.putString2(XB_LABEL_KEY, xbDictionaries!![selectedXbIndex].dictLabel)
            }
        }
        //类型
        val type = getTypeValueParam()
        if (selectedTypeIndex != -1) {
            if (typeDictionaries!![selectedTypeIndex].dictValue == "-1") {
                PrefUtils.putString2(SP_LC_PARAM_TYPE_VALUE, "")
                PrefUtils.putString2(TYPE_LABEL_KEY, "")
            } else {
                PrefUtils.putString2(SP_LC_PARAM_TYPE_VALUE, typeDictionaries!![selectedTypeIndex].dictValue)
                PrefUtils.putString2(TYPE_LABEL_KEY, typeDictionaries!![selectedTypeIndex].dictLabel)
            }
        }
        //地点
        val areaCode = getAreaCodeParam()
        if (selectedArea != null && selectedArea!!.id == -2) {
            PrefUtils.putString2(PRO_PARAM_KEY, "")
            PrefUtils.putString2(CITY_PARAM_KEY, "")
        } else if (selectedArea != null && selectedArea!!.id == -5) {
            // Nothing is written while areas is null, so an area restored from preferences keeps
            // its saved keys until the province list loads.
            if (areas != null) {
                PrefUtils.putString2(PRO_PARAM_KEY, JsonUtils.toJson(areas!![cityAreaIndex]))
                PrefUtils.putString2(CITY_PARAM_KEY, "")
            }
        } else if (selectedArea != null && selectedArea!!.id != -1) {
            if (areas != null) {
                PrefUtils.putString2(PRO_PARAM_KEY, JsonUtils.toJson(areas!![cityAreaIndex]))
                PrefUtils.putString2(CITY_PARAM_KEY, JsonUtils.toJson(selectedArea))
            }
        } else {
            PrefUtils.putString2(PRO_PARAM_KEY, "")
            PrefUtils.putString2(CITY_PARAM_KEY, "")
        }

        //病种条件保存
        val disease = getDiseaseParam()
        // A null parameter means an empty set, so the key is cleared; restoreSelections reads the
        // empty string as nothing saved.
        if (disease == null) {
            PrefUtils.putString2(JB_PARAM_KEY, "")
        } else {
            PrefUtils.putString2(JB_PARAM_KEY, JsonUtils.toJson(selectedDiseases))
        }

        viewModel.updateFilters(xb, type, areaCode, disease)
    }

    /**
     * 重置筛选
     */
    private fun resetFilterViews() {
        // Every tab returns to its committed label and colour, which drops the highlight of a
        // previously opened tab, and all arrows point down again.
        updateDiseaseLabel()
        updateAreaLabel()
        updateXbLabel()
        updateTypeLabel()
        val drawable = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_exp_down)
        tv_hori_one.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        tv_hori_two.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        tv_hori_three.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        tv_hori_four.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }


    /**
     * Uses the raw callback and parses the class list from the msg field of a code 200 response.
     * Index 0 becomes the synthetic selected class. With no committed diseases, the first real
     * class at index 1 is opened; otherwise index 0 is opened with selectedChildren.
     */
    private fun loadClasses() {
        loading()
        HttpClient.getRaw(
            getHostActivity(),
            ApiUrls.diseaseClassListUrl,
            HashMap<String, Any>(),
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    hideLoading()
                }

                override fun onSuccess(response: Response<String>?) {
                    hideLoading()
                    val jsonOBJ = JSONObject(response?.body())
                    val code = jsonOBJ.getInt("code")
                    val msg = jsonOBJ.getString("msg")
                    if (200 == code) {
                        if (!TextUtils.isEmpty(msg)) {
                            classList =
                                JsonUtils.fromJsonList(
                                    msg,
                                    LcTestClassEntity::class.java
                                )
                            if (selectedDiseases.isEmpty()) {
                                if (classList != null) {
                                    val selected = LcTestClassEntity()
                                    selected.label = "已选疾病"
                                    classList!!.add(0, selected)
                                }
                                if (classList != null && classList!!.size > 1) {
                                    classList!![1].isChecked = true
                                    selectedClassIndex = 1
                                    loadChildren(1)
                                }
                            } else {
                                if (classList != null) {
                                    val selected = LcTestClassEntity()
                                    selected.label = "已选疾病"
                                    selected.isChecked = true
                                    selectedClassIndex = 0
                                    classList!!.add(0, selected)
                                }
                                showChildren(selectedChildren)
                            }
                            initClassAdapter()
                        }
                    } else {
                        ToastUtils.show(getHostActivity(), "数据错误，请稍候再试")
                    }
                }
            })
    }

    /**
     * Before a class is shown, every bean in classes 1 onward whose label matches a working
     * selection is checked, since selectedChildren may hold separate objects, such as beans
     * restored from JSON. A label present in classes 2 and 5 is checked in both.
     */
    private fun loadChildren(position: Int) {
        // mark children that are already selected as checked in every class
        for (i in selectedChildren.indices) {
            for (j in 1 until classList!!.size) {
                for (bean in classList!![j].children) {
                    if (selectedChildren[i].label == bean.label) {
                        bean.isChecked = true
                    }
                }
            }
        }
        val children = classList?.get(position)?.children
        currentChildren = children
        showChildren(children)
    }

    /**
     * One adapter serves both the synthetic class and the real classes; for position 0 its list is
     * selectedChildren itself, which onClassItemClick relies on.
     */
    private fun showChildren(bean: MutableList<LcTestClassEntity.ChildrenBean>?) {
        if (childAdapter == null) {
            childAdapter = SubClassCheckAdapter(bean)
            childAdapter!!.setOnItemClickListener { adapter, view, position ->
                onClassItemClick(adapter, view, position)
            }
        } else {
            childAdapter!!.setList(bean)
        }
        initRightLayoutManager()
        rv_right.adapter = childAdapter
    }

    /**
     * Branches on whether the synthetic class is open. There, a tap removes the bean from
     * selectedChildren, the list on screen, and unchecks that label in every real class. In a real
     * class a tap toggles the bean: checking adds it, or replaces a same-label entry at its index
     * to keep the order; unchecking removes every entry with that label.
     */
    private fun onClassItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (classList == null || classList!!.isEmpty()) {
            return
        }
        val child = childAdapter!!.getItem(position) as LcTestClassEntity.ChildrenBean
        val entity = classAdapter!!.getItem(0) as LcTestClassEntity
        //显示选中的病种
        if (entity.isChecked) {
            for (i in 1 until classList!!.size) {
                for (bean in classList!![i].children!!) {
                    if (child.label == bean.label) {
                        bean.isChecked = false
                    }
                }
            }
            selectedChildren.remove(child)
            // notifyItemRemoved fits here because the bean came out of the list this adapter
            // displays.
            childAdapter?.notifyItemRemoved(position)
        } else {
            if (!child.isChecked) {
                child.isChecked = true
                var flag = false
                for (i in selectedChildren.indices) {
                    if (selectedChildren[i].label == child.label) {
                        selectedChildren.removeAt(i)
                        selectedChildren.add(i, child)
                        flag = true
                        break
                    }
                }
                if (!flag) {
                    selectedChildren.add(child)
                }
            } else {
                child.isChecked = false
                val it = selectedChildren.iterator()
                while (it.hasNext()) {
                    val temp = it.next()
                    if (temp.label == child.label) {
                        it.remove()
                    }
                }
            }
            childAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Closing slides rcv_pop up and hides the background 330 ms later. Opening shows the
     * background first and starts the slide 10 ms later, so the transition runs against the new
     * layout.
     */
    fun togglePop() {
        if (cl_pop_bg.visibility == View.VISIBLE) {
            val slide: Transition =
                Slide(Gravity.TOP)
            TransitionManager.beginDelayedTransition(cl_pop_bg, slide)
            rcv_pop.visibility = View.GONE
            animDisposable = Observable.timer(330, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { hidePopBg() }
        } else {
            val location = IntArray(2)
            tv_hori_one.getLocationOnScreen(location)
            val clRootLocation = IntArray(2)
            cl_root.getLocationOnScreen(clRootLocation)
            // view_one ends at the bottom of the tab row, measured from cl_root: a tab at screen y
            // 300 with height 120 and cl_root at y 100 gives 320.
            view_one.layoutParams.height =
                location[1] + tv_hori_one.height - clRootLocation[1]
            cl_pop_bg.visibility = View.VISIBLE
            view_one.visibility = View.VISIBLE
            animDisposable = Observable.timer(10, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { showPopAnimated() }
        }
    }

    /**
     * Clearing animDisposable first lets the tab clicks through again.
     */
    private fun showPopAnimated() {
        animDisposable = null
        val slide: Transition =
            Slide(Gravity.TOP)
        TransitionManager.beginDelayedTransition(cl_pop_bg, slide)
        rcv_pop.visibility = View.VISIBLE
    }

    /**
     * Also clears animDisposable, ending the closing window in which tab clicks are ignored.
     */
    private fun hidePopBg() {
        animDisposable = null
        cl_pop_bg.visibility = View.GONE
        view_one.visibility = View.GONE
    }

    /**
     * Puts the all entry with value "-1" first and selects it, then moves the selection to the
     * entry matching the saved value, so a pick saved earlier is highlighted. Only an adapter
     * already built by initXbList receives the list.
     */
    private fun loadStageDictionaries() {
        loading()
        HttpClient.post(
            getHostActivity(),
            ApiUrls.dictListUrl,
            mapOf("dictType" to "ctra_stage"),
            object : HttpClient.Listener {
                override fun onFailure(msg: String?) {
                    hideLoading()
                    ToastUtils.show(getHostActivity(), msg)
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: MutableMap<String, Any>?) {
                    hideLoading()
                    val data = jsonObject.getJSONObject("data")
                    xbDictionaries =
                        JsonUtils.fromJsonList(
                            data.getString("ctra_stage"),
                            DictionaryEntity::class.java
                        )
                    if (xbDictionaries != null) {
                        val all = DictionaryEntity()
                        selectedXbIndex = 0
                        all.dictLabel = "全部"
                        all.dictValue = "-1"
                        all.isSelected = true
                        xbDictionaries!!.add(0, all)
                    }

                    //刷新显示
                    val xbValue = PrefUtils.getString2(SP_LC_PARAM_XB_VALUE, "")
                    if (xbValue.isNotEmpty()) {
                        for (i in xbDictionaries!!.indices) {
                            if (xbDictionaries!![i].dictValue == xbValue) {
                                selectedXbIndex = i
                                xbDictionaries!![i].setSelected(true)
                                xbDictionaries!![0].setSelected(false)
                                break
                            }
                        }
                    }
                    xbAdapter?.setList(xbDictionaries)
                }
            })
    }

    /**
     * Same flow as loadStageDictionaries, for the category dictionary and the type preference
     * value.
     */
    private fun loadCategoryDictionaries() {
        loading()
        HttpClient.post(
            getHostActivity(),
            ApiUrls.dictListUrl,
            mapOf("dictType" to "ctra_category"),
            object : HttpClient.Listener {
                override fun onFailure(msg: String?) {
                    hideLoading()
                    ToastUtils.show(getHostActivity(), msg)
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: MutableMap<String, Any>?) {
                    hideLoading()
                    val data = jsonObject.getJSONObject("data")
                    typeDictionaries =
                        JsonUtils.fromJsonList(
                            data.getString("ctra_category"),
                            DictionaryEntity::class.java
                        )
                    if (typeDictionaries != null) {
                        val all = DictionaryEntity()
                        selectedTypeIndex = 0
                        all.dictLabel = "全部分类"
                        all.dictValue = "-1"
                        all.isSelected = true
                        typeDictionaries!!.add(0, all)
                    }

                    val typeValue = PrefUtils.getString2(SP_LC_PARAM_TYPE_VALUE, "")
                    if (typeValue.isNotEmpty()) {
                        for (i in typeDictionaries!!.indices) {
                            if (typeDictionaries!![i].dictValue == typeValue) {
                                selectedTypeIndex = i
                                typeDictionaries!![i].setSelected(true)
                                typeDictionaries!![0].setSelected(false)
                                break
                            }
                        }
                    }
                    typeAdapter?.setList(typeDictionaries)
                }
            })
    }

}
