/*
 * Lets the user pick a province, city and district from one list and returns the choice as an
 * activity result. Each level is loaded by posting a parentId to the region list endpoint, and
 * onSuccess2 treats tag 0, 1 and 2 as province, city and district data. Each batch is given
 * initials, sorted and indexed by letter, then shown through selectLevel on the shared adapter.
 * Item taps and the top tabs move between levels, and a district tap opens a confirm popup whose
 * callback runs submitResult.
 */
package com.gartero.chat.activity.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.adapter.AreaSelectAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AreaEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PinyinComparator
import com.gartero.chat.widget.LetterIndexView
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import network.HttpClient
import org.json.JSONObject
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

/**
 * 地区选择页。
 *
 * 实现思路：
 * - 使用同一个 RecyclerView + AreaSelectAdapter，通过当前层级切换展示“省 / 市 / 区”。
 * - 数据通过地区列表接口拉取（parentId 为当前父节点）。
 * - 用 ArrayMap 记住每个首字母在列表里的起始位置，供 IndexControl 字母索引定位。
 * - 已选 city 用 lastCityId 避免重复请求同一个市的下级区。
 */
class LocationSelectActivity : BaseCommonActivity<Any>() {

    // 三级地区原始数据和首字母索引表。
    // provinceIndex/cityIndex/areaIndex 保存“字母 -> 列表位置”，用于右侧索引定位。
    var provinceList: MutableList<AreaEntity>? = null
    var provinceIndex: ArrayMap<String, Int>? = null
    var selectedProvince: AreaEntity? = null
    var cityList: MutableList<AreaEntity>? = null
    var cityIndex: ArrayMap<String, Int>? = null
    var selectedCity: AreaEntity? = null
    var areaList: MutableList<AreaEntity>? = null
    var areaIndex: ArrayMap<String, Int>? = null
    var selectedArea: AreaEntity? = null

    // flag 来自上一页，决定最终返回 id 形式还是 code 形式的地区数据。
    var flag: String? = null
    /**
     * Created in initRecyclerView, which has to run before any response reaches selectLevel.
     */
    lateinit var adapter: AreaSelectAdapter

    /**
     * The cityId whose districts are currently held in areaList, or -1 when none are; it is set
     * before the district request is sent and reset if that request fails.
     */
    private var lastCityId = -1
    /**
     * Starts at -1 so the first selectLevel(0) is not skipped by its same-level check.
     */
    private var currentLevel = -1

    private val textDarkColor by lazy { ContextCompat.getColor(this, R.color.text_dark) }
    private val accentColor by lazy { ContextCompat.getColor(this, R.color.colorAccent) }

    override fun isBackEnabled(): Boolean {
        return false
    }

    /**
     * The list and adapter are set up before the first request, so the province response has an
     * adapter to fill.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        initRecyclerView()
        // 第一次启动默认请求 parentId=0，也就是省级列表。
        handleMessage2(0, "0")
        flag = intent.getStringExtra("flag")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location_select
    }

    /**
     * msgs[0] is required as the parentId; calling with no strings would throw. dataMap and
     * cachedString are replaced on every call.
     */
    override fun handleMessage2(tag: Int, vararg msgs: String) {
        dataMap = ArrayMap<String, Any>()
        cachedString = ApiUrls.regionListUrl
        // tag 会原样传给 handleResponseString，用来区分当前请求的是省、市还是区。
        dataMap!!["parentId"] = msgs[0]
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body())
            }

            // Rolls back the selection that triggered the failed request, so tapping the same item
            // again takes the request branch instead of jumping to a level with stale or missing
            // data.
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                when (tag) {
                    1 -> selectedProvince = null
                    2 -> {
                        selectedCity = null
                        lastCityId = -1
                    }
                }
                showNetworkError()
            }
        })
    }

    /**
     * Tags other than 0, 1 and 2 are parsed and sorted but then dropped.
     */
    override fun onSuccess2(tag: Int, jObj: JSONObject?, message: String?, vararg strings: String) {
        // 地区接口 data 是一个数组，先转 JSON 字符串再映射成 AreaEntity。
        // 转换完成后先补首字母，再排序，右侧字母索引才能稳定定位。
        val data = jObj?.getJSONArray("data")?.toString()
        val list = JsonUtils.fromJsonList(data, AreaEntity::class.java)
        markInitials(list)
        list.sortWith(PinyinComparator())
        when (tag) {
            0 -> {
                // 省级列表；默认显示省级层级。
                provinceList = list
                provinceIndex = buildIndexMap(provinceList!!)
                selectLevel(0)
            }

            1 -> {
                // 市级列表需要重置 selectedCity，因为上级省切换后旧市选择已无效。
                cityList = list
                cityIndex = buildIndexMap(cityList!!)
                // A new city list holds new objects, so the old selectedCity could no longer match
                // any item by identity.
                selectedCity = null
                selectLevel(1)
                findViewById<TextView>(R.id.rb_city).text = "请选择"
            }

            2 -> {
                // 区级列表同样重置 selectedArea。
                areaList = list
                areaIndex = buildIndexMap(areaList!!)
                selectedArea = null
                selectLevel(2)
                findViewById<TextView>(R.id.rb_area).text = "请选择"
            }
        }
    }

    /**
     * 省/市/区列表统一点击入口。
     *
     * 这里是页面交互的核心：
     * - 当前级别和当前选中项决定点击时的行为。
     * - 在省、市级点击与原选中相同的项表示“直接进入下一级”。
     * - 点击新项时请求下级数据；在区级选中后弹出确认框。
     */
    private fun onProvinceItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, index: Int) {
        // The radio mark is set before the level logic runs, whichever branch follows.
        adapter.selectItem(view.findViewById<RadioButton>(R.id.rb_name_item), index)

        // adapter.data holds the list of the level currently shown, so index points into that
        // level's list.
        val selectedListItem = adapter.data[index] as AreaEntity
        when (currentLevel) {
            0 -> { // 省
                // Compares by identity, so only the same loaded instance counts; after the list is
                // fetched again, an item with the same content is treated as a new pick.
                if (selectedProvince === selectedListItem) {
                    // 用户又点回已选省份时，不重复请求接口，直接定位到市列表。
                    selectLevel(1)
                } else {
                    // 选中新省后同步顶部标题，并请求该省的市级列表。
                    selectedProvince = selectedListItem
                    findViewById<TextView>(R.id.rb_province).text = selectedListItem.name
                    handleMessage2(1, selectedListItem.cityId.toString())
                }
            }

            1 -> { // 市
                if (selectedCity === selectedListItem) {
                    // 重复点击已选市时直接进入区级列表。
                    selectLevel(2)
                } else {
                    findViewById<TextView>(R.id.rb_city).text = selectedListItem.name
                    selectedCity = selectedListItem

                    // 同一个市不重复拉取区级列表。
                    if (selectedListItem.cityId == lastCityId) {
                        selectLevel(2)
                    } else {
                        lastCityId = selectedListItem.cityId
                        handleMessage2(2, selectedListItem.cityId.toString())
                    }
                }
            }

            // Each district tap overwrites selectedArea and retitles the one shared popup before
            // showing it.
            2 -> { // 区
                // 选中区后弹出确认框，由用户确认是否回传。
                selectedArea = selectedListItem
                findViewById<TextView>(R.id.rb_area).text = selectedListItem.name
                publicCheckPopup.setTitle("是否选择 " + selectedListItem.name)
                publicCheckPopup.show()
            }
        }
    }

    private fun sortAreas(areaList: MutableList<AreaEntity>) {
        // Same order as compareAreas; the list is sorted in place.
        areaList.sortWith { obj1: AreaEntity, obj2: AreaEntity -> compareAreas(obj1, obj2) }
    }

    /**
     * Checks the first entry's initial: ↑ puts it first, and # places it after any letter.
     * Otherwise the two initials compare as strings. initial must be non-null here or the !!
     * throws.
     */
    private fun compareAreas(obj1: AreaEntity, obj2: AreaEntity): Int {
        if (obj1.initial == "↑") {
            return -1
        } else if (obj1.initial == "#" && obj2.initial != "#") {
            return 1
        } else if (obj1.initial != "#" && obj2.initial == "#") {
            return -1
        }
        return obj1.initial!!.compareTo((obj2.initial)!!)
    }

    /**
     * 构建首字母到列表位置的映射。
     *
     * ArrayMap 用首字母 key 找到第一条该字母项的位置；列表已按首字母排序，同字母项相邻。
     */
    private fun buildIndexMap(data: List<AreaEntity>): ArrayMap<String, Int> {
        // Keeps only the first position of each initial, so the list must already be sorted.
        // Example: initials A, A, B, # give A→0, B→2, #→3.
        val index = ArrayMap<String, Int>()
        // 记录每个字母在列表中的起始位置，方便点击右侧索引后定位。
        for (i in data.indices) {
            val key = data[i].initial
            if (!index.containsKey(key)) {
                index[key] = i
            }
        }
        return index
    }

    private fun initRecyclerView() {
        adapter = AreaSelectAdapter(applicationContext)
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, index: Int ->
            onProvinceItemClick(adapter1, view, index)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_province)

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * 切换当前展示层级，并同步顶部三个 tab 的颜色和右侧字母索引范围。
     */
    private fun selectLevel(level: Int) {
        // Asking for the level already shown does nothing, and the radio selection is not cleared
        // either.
        if (level == currentLevel) {
            return
        }
        // 切换层级前清除 RadioButton 选中态，避免上一层的勾选状态残留。
        adapter.clearSelection()
        findViewById<TextView>(R.id.rb_province).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.rb_city).setTextColor(textDarkColor)
        findViewById<TextView>(R.id.rb_area).setTextColor(textDarkColor)
        when (level) {
            0 -> {
                adapter.setList(provinceList)
                // A new IndexControl is built on every switch with this level's map and size; a
                // null list passes size 0.
                LetterIndexView.IndexControl(
                    findViewById<RecyclerView>(R.id.rv_province).layoutManager as LinearLayoutManager,
                    findViewById(R.id.index_bar),
                    findViewById<TextView>(R.id.tv_letter),
                    provinceIndex, provinceList?.size ?: 0
                )
                findViewById<TextView>(R.id.rb_province).setTextColor(accentColor)
            }

            1 -> {
                adapter.setList(cityList)
                LetterIndexView.IndexControl(
                    findViewById<RecyclerView>(R.id.rv_province).layoutManager as LinearLayoutManager,
                    findViewById(R.id.index_bar),
                    findViewById(R.id.tv_letter), cityIndex, cityList?.size ?: 0
                )
                findViewById<TextView>(R.id.rb_city).setTextColor(accentColor)
            }

            2 -> {
                adapter.setList(areaList)
                LetterIndexView.IndexControl(
                    findViewById<RecyclerView>(R.id.rv_province).layoutManager as LinearLayoutManager,
                    findViewById(R.id.index_bar),
                    findViewById<TextView>(R.id.tv_letter), areaIndex, areaList?.size ?: 0
                )
                findViewById<TextView>(R.id.rb_area).setTextColor(accentColor)
            }
        }
        // Updated only after the switch, so the early-return check compares against the level
        // actually on screen.
        currentLevel = level
    }

    // @OnClick 由 ButterKnife 绑定到顶部按钮；返回/省/市/区四个 tab 共用同一个事件方法。
    @OnClick(R.id.iv_back, R.id.rb_province, R.id.rb_city, R.id.rb_area)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.rb_area -> {
                // 点“区”tab：按当前 selectedCity 展示已缓存的区级列表，或重新请求。
                if (selectedCity != null) {
                    // Same cache rule as an item tap: districts already loaded for this city are
                    // shown without a request. When no city is selected, the tab does nothing.
                    if (selectedCity!!.cityId == lastCityId) {
                        selectLevel(2)
                    } else {
                        lastCityId = selectedCity!!.cityId
                        handleMessage2(2, selectedCity!!.cityId.toString())
                    }
                }
            }

            // The province and city tabs only switch the view and never fetch, showing whatever
            // list was last loaded for that level.
            R.id.rb_province -> selectLevel(0)
            R.id.rb_city -> selectLevel(1)
        }
    }

    /**
     * 给 AreaEntity 补首字母，供排序和字母索引定位使用。
     *
     * 名称为“长清区”时用“常”代替再转拼音。
     * 名称含“海外”的项首字母记为 ↑。
     * 其他名称只取第一个汉字拼音首字母；非 A-Z 的结果统一归到 #。
     */
    private fun markInitials(list: List<AreaEntity>) {
        // The initial comes from the first character's pinyin only. For example, "北京" becomes
        // "BEI", whose first letter is "B".
        for (item in list) {
            var name = item.name
            if (name.isNotEmpty()) {
                // Overseas entries get ↑, which compareAreas places first and which the # rule
                // below leaves alone.
                if (name.contains("海外")) {
                    item.initial = "↑"
                } else {
                    if (name == "长清区") {
                        name = "常"
                    }
                    item.initial = Pinyin.toPinyin(name[0]).substring(0, 1).uppercase(Locale.getDefault())
                }
            }
            // Empty names leave initial unset, and anything that is not a single A–Z letter (such
            // as "1" from a name that starts with a digit) becomes "#".
            if (item.initial != "↑") {
                // 避免出现非正规字母
                if (item.initial == null || !item.initial!!.matches(Regex("[A-Z]"))) {
                    item.initial = "#"
                }
            }
        }
    }

    /**
     * 点击“是”后按 flag 决定回传格式。
     *
     * - flag 为空时返回省市区的 id 与名称。
     * - flag 非空时返回省市区的 code 与名称；以 "2" 开头时额外返回区的 mergerName。
     */
    private fun submitResult() {
        // An empty or null flag returns the cityId values; any other flag returns areaCode values.
        // Either way the result is RESULT_OK and the page closes, and any level not yet chosen
        // gives null extras.
        val intent = Intent()
        if (TextUtils.isEmpty(flag)) {
            intent.putExtra("provinceId", selectedProvince?.cityId)
            intent.putExtra("provinceName", selectedProvince?.name)
            intent.putExtra("cityId", selectedCity?.cityId)
            intent.putExtra("cityName", selectedCity?.name)
            intent.putExtra("areaId", selectedArea?.cityId)
            intent.putExtra("areaName", selectedArea?.name ?: null)
            setResult(RESULT_OK, intent)
        } else {
            // Example: a flag of "21" also adds mergerName, while "1" does not.
            if (flag?.startsWith("2") == true) {
                intent.putExtra("mergerName", selectedArea?.mergerName)
            }
            intent.putExtra("provinceCode", selectedProvince?.areaCode)
            intent.putExtra("provinceName", selectedProvince?.name)
            intent.putExtra("cityCode", selectedCity?.areaCode)
            intent.putExtra("cityName", selectedCity?.name)
            intent.putExtra("areaCode", selectedArea?.areaCode)
            intent.putExtra("areaName", selectedArea?.name ?: null)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    // 选中区后展示的确认弹窗，确认后按 flag 回传地区数据。
    private val publicCheckPopup: PopPublicCheck by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("", null, null) { index1, obj, array ->
                submitResult()
            }
        }
    }
}
