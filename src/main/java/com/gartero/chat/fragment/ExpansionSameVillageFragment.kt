/*
 * Shows a paged list of peers in the user's region, filtered by province and city and optionally
 * by one district of that city. initView and refresh first fetch the user's own province and city;
 * on success initList builds the adapter and PagingHelper once and reloads it afterwards. buildUrl
 * and parseList are overrides that supply the request parameters and parse each page's "list". The
 * district filter loads the current city's districts into a picker, and choosing one sets
 * areaLevel to 1; the city filter sets it back to 0. An AddFriendEvent from EventBus marks the
 * last clicked row, and registration happens in initView and ends in onDestroy.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.contact.AddFriendActivity
import com.gartero.chat.activity.profile.PersonalEditActivity
import com.gartero.chat.adapter.ExpansionPeerAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AreaEntity
import com.gartero.chat.entity.ExpansionPeerEntity
import com.gartero.chat.event.AddFriendEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import androidx.core.content.ContextCompat

class ExpansionSameVillageFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    private var peerAdapter: ExpansionPeerAdapter? = null
    private var pager: PagingHelper<ExpansionPeerEntity, ExpansionPeerAdapter>? = null
    /**
     * Districts of the current city, cached for the picker; setting it to null, together with
     * areaPicker, makes the next area tap fetch a fresh list.
     */
    private var areas: List<AreaEntity>? = null
    private var areaPicker: com.bigkoo.pickerview.view.OptionsPickerView<String>? = null
    /**
     * -1 means unset; buildUrl leaves unset ids out of the request.
     */
    private var provinceId = -1
    private var cityId = -1
    private var districtId = -1
    // 0 按市筛选，1 按区筛选
    private var areaLevel = 0
    /**
     * Row last tapped in the list; addFriend only updates this row.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_same_village
    }

    override fun initView() {
        loadLocation()
        EventBus.getDefault().register(this)
    }

    override fun refresh() {
        loadLocation()
    }

    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(
            jo.getString("list"), ExpansionPeerEntity::class.java
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriend(event: AddFriendEvent?) {
        // The event is applied only when its uuid matches the last tapped row; that row's fri
        // becomes 2 and only that row is redrawn.
        if (event == null || peerAdapter == null || selectedPosition == -1) return
        val expansionPeer = peerAdapter!!.getItem(selectedPosition)
        if (event.uuid == expansionPeer?.uuid) {
            expansionPeer?.fri = 2
            peerAdapter?.notifyItemChanged(selectedPosition)
        }
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // For example, provinceId 5, cityId 12 and areaLevel 0 give type=3, province=5, city=12
        // and authType="1"; districts is added only when areaLevel is 1 and a district has been
        // picked.
        map["type"] = 3
        if (provinceId != -1) map["province"] = provinceId
        if (cityId != -1) map["city"] = cityId
        if (areaLevel != 0 && districtId != -1) map["districts"] = districtId
        map["authType"] = "1"
        return ApiUrls.expFindTownUrl
    }

    private fun setListVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<Group>(R.id.group_one).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_none).visibility = View.GONE
        } else {
            requireView().findViewById<Group>(R.id.group_one).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_none).visibility = View.VISIBLE
        }
    }

    private fun initList() {
        // Adapter, layout manager and pager are created on the first successful location load
        // only; later loads just reload the existing pager.
        if (pager == null) {
            peerAdapter = ExpansionPeerAdapter(getHostActivity())
            peerAdapter!!.addChildClickViewIds(R.id.tv_to_add)
            peerAdapter!!.setOnItemChildClickListener { _, view: View, position: Int ->
                selectedPosition = position
                val item = peerAdapter?.getItem(position)
                if (view.id == R.id.tv_to_add) {
                    val fri = item?.fri
                    // fri 0 opens the add-friend screen after the real-name check passes, and fri
                    // 1 opens a private chat; any other value, such as the 2 set by addFriend,
                    // does nothing.
                    if (fri != null && fri == 0) {
                        if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                            startActivity(
                                Intent(getHostActivity(), AddFriendActivity::class.java)
                                    .putExtra("uuid", item!!.uuid)
                            )
                        }
                    } else if (fri != null && fri == 1) {
                        ChatUiUtils.openPrivateChat(item!!.uuid, getHostActivity(), "")
                    }
                }
            }

            val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
            rv.layoutManager = LinearLayoutManager(getHostActivity())
            rv.adapter = peerAdapter

            pager = PagingHelper(peerAdapter!!, rv, this)
        } else {
            pager!!.reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            4116 -> {
                if (data == null) return
                val provinceName = data.getStringExtra("provinceName")
                val cityName = data.getStringExtra("cityName")
                // Missing extras default to 0 rather than -1, so they are still sent as province
                // and city.
                provinceId = data.getIntExtra("provinceId", 0)
                cityId = data.getIntExtra("cityId", 0)
                // A new province and city invalidate the district choice, the cached district list
                // and the picker built from it.
                resetDistrict()
                areas = null
                areaPicker = null
                refreshAreaHighlight()
                requireView().findViewById<TextView>(R.id.tv_province).text = provinceName
                requireView().findViewById<TextView>(R.id.tv_city).text = cityName
                pager?.reload()
            }
            // Returning from PersonalEditActivity, started below with this code, reloads the list.
            4151 -> pager?.reload()
        }
    }

    @OnClick(R.id.tv_village_list, R.id.tv_expand_collapse, R.id.tv_filter_city, R.id.tv_filter_area, R.id.iv_city, R.id.tv_edit_info)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_village_list, R.id.tv_expand_collapse -> {
                // Animates the list toggle; the indicator turns to 90 degrees when the list opens
                // and back to 0 when it closes.
                TransitionManager.beginDelayedTransition(
                    requireView().findViewById<FrameLayout>(R.id.fl_container),
                    Slide(Gravity.TOP)
                )
                val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
                if (rv.visibility == View.GONE) {
                    rv.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_indicator)
                        .animate().rotation(90f).setDuration(300)
                } else {
                    rv.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_indicator)
                        .animate().rotation(0f).setDuration(300)
                }
            }
            R.id.tv_filter_area, R.id.iv_city -> {
                // With no cached districts this fetches them, and loadAreas opens the picker once
                // they arrive.
                if (areas == null || areas!!.isEmpty()) {
                    loadAreas()
                } else {
                    showAreaPicker()
                }
            }
            R.id.tv_filter_city -> {
                // Switches back to city level; districtId is kept but buildUrl ignores it while
                // areaLevel is 0.
                areaLevel = 0
                requireView().findViewById<TextView>(R.id.tv_area).text = ""
                refreshAreaHighlight()
                pager?.reload()
            }
            R.id.tv_edit_info -> {
                startActivityForResult(
                    Intent(getHostActivity(), PersonalEditActivity::class.java), 4151
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy, not onDestroyView, to pair with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadAreas() {
        val params = ArrayMap<String, Any>()
        // Districts are requested as the children of the current city.
        params["parentId"] = cityId
        loading()
        HttpClient.post(this, ApiUrls.regionListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                hideLoading()
                // The list replaces the cache before the picker is shown; a failure leaves the
                // cache and picker as they were.
                areas = JsonUtils.fromJsonList(jsonObject.getJSONArray("data").toString(), AreaEntity::class.java)
                showAreaPicker()
            }

            override fun onFailure(message: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), message)
            }
        })
    }

    private fun loadLocation() {
        val params = ArrayMap<String, Any>()
        params["type"] = 3
        loading()
        HttpClient.post(this, ApiUrls.findUserCompUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                hideLoading()
                val data = jsonObject.getJSONObject("data")
                try {
                    // The old city is kept so the district filter survives a refresh that returns
                    // the same city.
                    val oldCityId = cityId
                    provinceId = data.getInt("province")
                    cityId = data.getInt("city")
                    if (cityId != oldCityId) {
                        resetDistrict()
                    }
                    // The district list and picker are dropped on every successful load, even if
                    // the city is unchanged.
                    areas = null
                    areaPicker = null
                    requireView().findViewById<TextView>(R.id.tv_province).text = data.getString("provinceName")
                    requireView().findViewById<TextView>(R.id.tv_city).text = data.getString("cityName")
                    refreshAreaHighlight()
                    // The ids are set before initList, so the first page request already carries
                    // the user's province and city.
                    initList()
                    setListVisible(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    setListVisible(false)
                }
            }

            override fun onFailure(message: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), message)
            }
        })
    }

    private fun showAreaPicker() {
        if (areas == null) return
        // The picker is built once per cached district list and reused until that list is cleared.
        if (areaPicker == null) {
            areaPicker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(getHostActivity()) { options1: Int, options2: Int, options3: Int, view: View? ->
                val region = areas!![options1]
                requireView().findViewById<TextView>(R.id.tv_area).text = region.getName()
                districtId = region.getCityId()
                areaLevel = 1
                refreshAreaHighlight()
                pager?.reload()
            }.setTitleText("选择区")
                .setTitleBgColor(ContextCompat.getColor(getHostActivity(), R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(getHostActivity(), R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(getHostActivity(), R.color.account_edit_hint_color))
                .isDialog(true).build()

            val names: MutableList<String> = ArrayList()
            for (region in areas!!) {
                names.add(region.getName())
            }
            areaPicker?.setPicker(names, null, null)
        }
        areaPicker?.show()
    }

    private fun resetDistrict() {
        // Clears the district level, id and label together, so buildUrl stops sending districts.
        areaLevel = 0
        districtId = -1
        requireView().findViewById<TextView>(R.id.tv_area).text = ""
    }

    private fun refreshAreaHighlight() {
        // Must run after every areaLevel change so the highlighted label matches the active filter
        // level.
        val gray8 = ContextCompat.getColor(getHostActivity(), R.color.gray_8)
        if (areaLevel == 0) {
            // The active level is drawn black and bold, the other gray_8 and plain.
            requireView().findViewById<TextView>(R.id.tv_city).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(R.id.tv_city)?.paint?.isFakeBoldText = true
            requireView().findViewById<TextView>(R.id.tv_area).setTextColor(gray8)
            requireView().findViewById<TextView>(R.id.tv_area)?.paint?.isFakeBoldText = false
        } else {
            requireView().findViewById<TextView>(R.id.tv_area).setTextColor(Color.BLACK)
            requireView().findViewById<TextView>(R.id.tv_area)?.paint?.isFakeBoldText = true
            requireView().findViewById<TextView>(R.id.tv_city).setTextColor(gray8)
            requireView().findViewById<TextView>(R.id.tv_city)?.paint?.isFakeBoldText = false
        }
    }
}
