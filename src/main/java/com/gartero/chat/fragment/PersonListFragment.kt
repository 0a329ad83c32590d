/*
 * Shows a paged list of persons in a RecyclerView. Its header holds a four-column grid of subjects
 * and a two-row horizontal grid of hot persons. initData builds the adapter, header and pager,
 * then requests hot persons and subjects; refresh repeats all three loads. The main list is paged
 * by PagingHelper, with this fragment as its data source through buildUrl and parseList. Clicks
 * and activity results change the filter fields (listType, provinceId, cityId, subjectId) and then
 * reload the pager. Follow toggles depend on the positions stored by the child-click listeners.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.graphics.Point
import android.view.Gravity
import android.view.View

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.HomeTabRwHeaderBinding

import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.find.HomeRwAllActivity
import com.gartero.chat.activity.find.RankActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.HotPersonAdapter
import com.gartero.chat.adapter.PersonListAdapter
import com.gartero.chat.adapter.SubjectAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.entity.PersonHotEntity
import com.gartero.chat.entity.SubjectEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopXhFilter

import api.ApiUrls

import json.JsonUtils

import network.HttpClient

import org.json.JSONObject

class PersonListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource, View.OnClickListener {
    /**
     * Assigned only in initRecycler, so refresh, the filter popup and onActivityResult must not
     * run before initData.
     */
    private lateinit var loadHelper: PagingHelper<PersonEntity, PersonListAdapter>
    private lateinit var personAdapter: PersonListAdapter
    /**
     * Inflated in initHeader; showSubjectList and showHotList write into its lists, so it must
     * exist before their network callbacks arrive.
     */
    private lateinit var headerBinding: HomeTabRwHeaderBinding

    /**
     * Replaced as a whole on each successful loadHotPersons response.
     */
    private var hotPersons: MutableList<PersonHotEntity>? = null
    private var hotAdapter: HotPersonAdapter? = null
    private var subjectAdapter: SubjectAdapter? = null

    /**
     * 0, 1 and 2 match the popup labels for recommended, newest and hottest.
     */
    private var listType = 0
    /**
     * A value of 0 for provinceId or cityId, and -1 for subjectId, means no filter, and buildUrl
     * then leaves that parameter out.
     */
    private var provinceId = 0
    private var cityId = 0
    private var subjectId = -1
    /**
     * Adapter positions stored by the child-click listeners and read later in toggleLike's
     * callback; -1 until the first click.
     */
    private var clickedPosition = -1
    private var hotClickedPosition = -1
    
    /**
     * Full display height from getRealSize, including system bars; computed once on first use.
     */
    private val screenHeight: Int by lazy {
        val point = Point()
        getHostActivity().windowManager.defaultDisplay.getRealSize(point)
        point.y
    }
    
    /**
     * Created on first use; picking an option stores the type, reloads the list and relabels the
     * header tab. The callback's other two arguments are ignored.
     */
    private val filterPopup: PopXhFilter by lazy {
        PopXhFilter(getHostActivity()) { type, _, _ ->
            listType = type
            loadHelper.reload()
            headerBinding.tabActionText.text = when (listType) {
                1 -> "最新"
                2 -> "最热"
                else -> "推荐"
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recycle

    /**
     * A null or empty response returns early, so the previous subjects stay on screen.
     */
    private fun showSubjectList(subjects: MutableList<SubjectEntity>?) {
        if (subjects.isNullOrEmpty()) return
        val allSubject = SubjectEntity()
        allSubject.name = "全部"
        // Adds an "All" entry with default fields to the end of the received list. With pageSize
        // 7, that gives up to 8 items: two rows in the 4-column grid.
        subjects.add(allSubject)
        
        // The first call creates the adapter and grid; later calls only swap the data.
        if (subjectAdapter == null) {
            subjectAdapter = SubjectAdapter(getHostActivity(), subjects)
            subjectAdapter!!.setOnItemClickListener { _, _, position ->
                val majorId = subjectAdapter?.getItem(position)?.id
                val majorName = subjectAdapter?.getItem(position)?.name
                val intent = Intent(getHostActivity(), HomeRwAllActivity::class.java)
                    .putExtra("majorId", majorId)
                    .putExtra("majorName", majorName)
                startActivity(intent)
            }
            headerBinding.firstList.layoutManager = GridLayoutManager(getHostActivity(), 4)
            headerBinding.firstList.adapter = subjectAdapter
        } else {
            subjectAdapter!!.setNewData(subjects)
        }
    }

    /**
     * The uuid is captured when the request is sent, so the response can check that the same
     * person is still at the stored position.
     */
    private fun toggleLike(isHotPerson: Boolean = false) {
        val params = ArrayMap<String, Any?>()
        val personUuid = if (isHotPerson) hotAdapter?.getItem(hotClickedPosition)?.uuid 
                        else personAdapter.getItem(clickedPosition).uuid
        params["followUuid"] = personUuid

        // Both callbacks hide the loading indicator before doing anything else.
        loading()
        HttpClient.post(this, ApiUrls.followUsersUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), error)
            }

            override fun onSuccess(jo: JSONObject, msg: String, param: Map<String, Any>?) {
                hideLoading()
                if (isHotPerson) {
                    // The like flag flips locally between "1" and "0" only if the item at the
                    // stored position still has the requested uuid. A reload during the request
                    // can move people.
                    if (hotAdapter?.getItem(hotClickedPosition)?.uuid == personUuid) {
                        hotAdapter?.getItem(hotClickedPosition)?.let { person ->
                            person.setLike(if (person.isLike() == "1") "0" else "1")
                        }
                        hotAdapter?.notifyItemChanged(hotClickedPosition)
                    }
                } else {
                    if (personAdapter.getItem(clickedPosition).uuid == personUuid) {
                        personAdapter.getItem(clickedPosition).isLike = 
                            if (personAdapter.getItem(clickedPosition).isLike == "1") "0" else "1"
                        // The list has a header view, so item positions are shifted by one
                        personAdapter.notifyItemChanged(clickedPosition + 1)
                    }
                }
                // Reads the flag after the flip and passes it to showFollowToast as an Int. If the
                // hot adapter is missing the value is null and no toast is shown.
                val likeState = (if (isHotPerson) hotAdapter?.getItem(hotClickedPosition)?.isLike()
                                 else personAdapter.getItem(clickedPosition).isLike)?.toInt()
                likeState?.let { ChatUiUtils.showFollowToast(activity, it) }
            }
        })
    }

    /**
     * Sends an empty parameter map; on success the list under data.list becomes hotPersons.
     */
    private fun loadHotPersons() {
        val params = ArrayMap<String, Any?>()
        HttpClient.post(this, ApiUrls.doctorUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                ToastUtils.show(getHostActivity(), error)
            }

            override fun onSuccess(jo: JSONObject, msg: String, param: Map<String, Any>?) {
                // org.json's getJSONObject and getString throw JSONException when the key is
                // absent.
                val data = jo.getJSONObject("data")
                val jsonList = data.getString("list")
                hotPersons = JsonUtils.fromJsonList(jsonList, PersonHotEntity::class.java)
                showHotList()
            }
        })
    }

    /**
     * initRecycler must come first: it creates headerBinding and loadHelper, which the two loads'
     * callbacks and the pager rely on.
     */
    override fun initData() {
        initRecycler()
        loadHotPersons()
        loadSubjects()
    }

    /**
     * Requests only the first page of 7 subjects.
     */
    private fun loadSubjects() {
        val params = ArrayMap<String, Any?>()
        params["page"] = 1
        params["pageSize"] = 7
        HttpClient.post(this, ApiUrls.hotSubjectUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                ToastUtils.show(getHostActivity(), error)
            }

            override fun onSuccess(jo: JSONObject, msg: String, param: Map<String, Any>?) {
                val data = jo.getJSONObject("data")
                val jsonList = data.getString("list")
                val subjects = JsonUtils.fromJsonList(jsonList, SubjectEntity::class.java)
                showSubjectList(subjects)
            }
        })
    }

    /**
     * The adapters are kept and refreshed through setNewData rather than rebuilt.
     */
    override fun refresh() {
        loadHelper.reload()
        loadHotPersons()
        loadSubjects()
    }

    /**
     * Reads the page array stored under the "cycleList" key.
     */
    override fun parseList(jo: JSONObject): MutableList<PersonEntity> {
        val jsonList = jo.getString("cycleList")
        return JsonUtils.fromJsonList(jsonList, PersonEntity::class.java)
    }

    /**
     * mark is always "5". Example: listType 2, provinceId 3, cityId 0, subjectId -1 gives mark=5
     * and provinceId=3 on listHealthnoUrl.
     */
    override fun buildUrl(params: ArrayMap<String, Any>) : String {
        params["mark"] = "5"
        if (provinceId != 0) {
            params["provinceId"] = provinceId
        }
        if (cityId != 0) {
            params["cityId"] = cityId
        }
        if (subjectId != -1) {
            params["subject"] = subjectId
        }

        var url = ApiUrls.listHealthnoUrl
        // Only type 1 selects a different endpoint; 0, 2 and any other value use listHealthnoUrl.
        when (listType) {
            0 -> url = ApiUrls.listHealthnoUrl
            1 -> url = ApiUrls.listNewHealthnoUrl
            2 -> url = ApiUrls.listHealthnoUrl
        }
        return url
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; cancelled or other results are ignored.
        if (resultCode != -1) return

        when (requestCode) {
            // Request code 1 comes from the tab_action_text click, which opens
            // ChooseMajorActivity.
            1 -> {
                if (data == null) return
                // The "major" extra is parsed as a JSON object with "name" and "id" fields.
                val majorInfo = data.getStringExtra("major") ?: ""
                val majorJson = JSONObject(majorInfo)
                headerBinding.rightActionText.text = StringUtils.truncate(majorJson.getString("name"), 5)
                subjectId = majorJson.getInt("id")
                loadHelper.reload()
                (requireView().findViewById<RecyclerView>(R.id.rv_recycle).layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(1, 200)
            }

            // Request code 4116 matches the AreaActivity launch from tv_dq.
            4116 -> {
                if (data == null) return
                val cityName = data.getStringExtra("cityName")
                // A missing id falls back to 0, which buildUrl treats as no filter.
                provinceId = data.getIntExtra("provinceId", 0)
                cityId = data.getIntExtra("cityId", 0)
                headerBinding.leftActionText.text = StringUtils.truncate(cityName, 5)
                loadHelper.reload()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_tj -> {
                val lo = IntArray(2)
                view!!.getLocationOnScreen(lo)
                // If the view's top is in the upper 60% of the screen, the popup drops down below
                // it. Example: with a 2000 pixel screen, a top at 1000 is under the 1200 limit.
                if (lo[1] < screenHeight * 0.6f) {
                    filterPopup.showAsDropDown(view)
                } else {
                    // The content is measured first so its height is known before the first show.
                    // The popup then sits just above the view, 30 pixels from the left. Example:
                    // with the top at 1500 and a height of 300, it is shown at y 1200.
                    filterPopup.contentView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val popHeight = filterPopup.contentView.measuredHeight
                    filterPopup.showAtLocation(view, Gravity.TOP or Gravity.START, 30, lo[1] - popHeight)
                }
            }

            R.id.tv_dq -> {
                val intent = Intent(getHostActivity(), AreaActivity::class.java)
                    .putExtra("selectArea", true)
                startActivityForResult(intent, 4116)
            }

            R.id.tab_action_text -> {
                startActivityForResult(
                    Intent(getHostActivity(), ChooseMajorActivity::class.java),
                    1
                )
            }

            R.id.tv_rank -> {
                val intent = Intent(getHostActivity(), RankActivity::class.java)
                    .putExtra("index", 5)
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inflated without a parent, so it is attached only when initRecycler adds it as the adapter's
     * header view.
     */
    private fun initHeader() {
        headerBinding = HomeTabRwHeaderBinding.inflate(layoutInflater)
        headerBinding.tabActionText.setOnClickListener(this)
        headerBinding.rightActionText.setOnClickListener(this)
        headerBinding.leftActionText.setOnClickListener(this)
        headerBinding.subtitleText.setOnClickListener(this)
    }

    /**
     * A null or empty list returns early and keeps the current hot persons.
     */
    private fun showHotList() {
        if (hotPersons.isNullOrEmpty()) return
        
        if (hotAdapter == null) {
            hotAdapter = HotPersonAdapter(getHostActivity(), hotPersons)
            hotAdapter!!.setOnItemClickListener { _, _, position ->
                val intent = Intent(getHostActivity(), FriendCircleV2Activity::class.java)
                    .putExtra("uuid", hotAdapter?.getItem(position)?.uuid)
                startActivity(intent)
            }
            // Taps on btn_attrent store the position and run toggleLike in hot mode; taps
            // elsewhere on the item open that person's FriendCircleV2Activity.
            hotAdapter!!.addChildClickViewIds(R.id.btn_attrent)
            hotAdapter!!.setOnItemChildClickListener { _, _, position ->
                hotClickedPosition = position
                toggleLike(true)
            }
            headerBinding.secondList.layoutManager = GridLayoutManager(getHostActivity(), 2, GridLayoutManager.HORIZONTAL, false)
            headerBinding.secondList.adapter = hotAdapter
        } else {
            hotAdapter!!.setNewData(hotPersons)
        }
    }

    /**
     * requireView throws unless the fragment's view has been created, so this runs from initData
     * after layout inflation.
     */
    private fun initRecycler() {
        personAdapter = PersonListAdapter(getHostActivity())
        personAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(getHostActivity(), FriendCircleV2Activity::class.java)
                .putExtra("uuid", personAdapter.getItem(position).uuid)
            startActivity(intent)
        }
        personAdapter.addChildClickViewIds(R.id.btn_attrent)
        // The position passed here is used with getItem directly; only notifyItemChanged in
        // toggleLike adds the header offset.
        personAdapter.setOnItemChildClickListener { _, _, position ->
            clickedPosition = position
            toggleLike()
        }
        initHeader()
        personAdapter.addHeaderView(headerBinding.root)
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = 
            LinearLayoutManager(getHostActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).adapter = personAdapter
        // Built last, once the adapter has its header and the RecyclerView has its layout manager.
        loadHelper = PagingHelper(
            personAdapter,
            requireView().findViewById<RecyclerView>(R.id.rv_recycle),
            this
        )
    }
}
