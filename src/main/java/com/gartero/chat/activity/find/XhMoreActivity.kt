/*
 * Shows a paged list of circle entries for the category in the "mark" extra. The list can be
 * filtered by search text, by an area picked in AreaActivity, and by a sort order chosen in a
 * popup. PagingHelper is built in initRecycler with this activity as its data source, so buildUrl
 * turns the current filter fields into an endpoint and query parameters, and parseList turns each
 * response into rows. Each filter change first updates its field and then calls helper.reload().
 * CircleEvent posts of type 4 patch a matching row in place, so the activity registers with
 * EventBus only after the helper exists and unregisters in onDestroy.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.adapter.CircleAdapter2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.RecycleViewDivider
import com.gartero.chat.widget.pop.PopXhFilter
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class XhMoreActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    var mark: String? = null
    /**
     * Built lazily, so helper is already initialised when the callback runs. The callback stores
     * the chosen sort, reloads the list, then sets the tv_left_s label: 1 and 2 each get their own
     * label and any other value gets the default one.
     */
    private val filterPopup: PopXhFilter by lazy {
        PopXhFilter(
            this
        ) { type1: Int, _, _ ->
            sortType = type1
            helper.reload()
            val textView =
                findViewById<TextView>(R.id.tv_left_s)
            when (type1) {
                2 -> textView.text = "最热"
                1 -> textView.text = "最新"
                else -> textView.text = "推荐"
            }
        }
    }
    /**
     * Read by buildUrl to pick the endpoint: 1 and 2 have their own URLs, while 0 and any other
     * value use the default list.
     */
    private var sortType = 0
    /**
     * Search text from et_right_name, sent on every request as "title"; it stays empty until the
     * user edits the box.
     */
    private var title: String = ""
    /**
     * Area filter taken from the picker result; 0 means unset, and buildUrl then leaves the key
     * out of the request.
     */
    var provinceId = 0
    var cityId = 0
    private lateinit var helper: PagingHelper<CircleEntity, CircleAdapter2>
    private lateinit var adapter: CircleAdapter2

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<CircleEntity> {
        // getString throws JSONException when "cycleList" is absent, and the exception propagates
        // as declared by @Throws.
        val json = jo.getString("cycleList")
        val list = JsonUtils.fromJsonList(
            json,
            CircleEntity::class.java
        )
        // Every parsed entry is tagged with item type 300 before the list is returned.
        for (entity in list) {
            entity.itemType = 300
        }
        return list
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        // Only type 4 events are handled, and only when the event's mark matches the mark this
        // screen was opened with.
        if (event.type != 4) {
            return
        }
        if (mark != event.entity.mark) {
            return
        }
        // Linear scan for the first row with the same cycleId. That row's fields are copied from
        // the event and only that row is redrawn, and break stops after one match. If nothing
        // matches, the list is left unchanged.
        for (entity in helper.adapter.data) {
            if (!TextUtils.equals(entity.cycleId, event.entity.cycleId)) {
                continue
            }
            entity.copyInfo(event.entity)
            helper.adapter.notifyItemChanged(helper.adapter.getItemPosition(entity))
            break
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xh_more
    }

    override fun handleMessage2(
        tag: Int,
        vararg args: String?
    ) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        mark = intent.getStringExtra("mark")
        val tvTitle: TextView = findViewById(R.id.tv_title)
        // Mark "2" only changes the title. Mark "7" hides tv_center_s and shows the search box
        // with its own hint. Any other value, null included, shows the search box with the
        // layout's hint. Every search edit stores the text in title and reloads the list.
        val titleText = when (mark) {
            "2" -> "全部协会"
            "7" -> {
                findViewById<TextView>(R.id.tv_center_s).visibility = View.GONE
                findViewById<ClearEditText>(R.id.et_right_name).hint = "协作名称"
                findViewById<ClearEditText>(R.id.et_right_name).visibility =
                    View.VISIBLE
                findViewById<ClearEditText>(R.id.et_right_name)
                    .setEditEvent {
                        title = it
                        helper.reload()
                    }
                "全部协作"
            }
            else -> {
                findViewById<ClearEditText>(R.id.et_right_name)
                    .visibility =
                    View.VISIBLE
                findViewById<ClearEditText>(R.id.et_right_name)
                    .setEditEvent {
                        title = it
                        helper.reload()
                    }
                "全部科室"
            }
        }
        tvTitle.text = titleText
        // The recycler and helper are set up before EventBus registration, so circleEvent never
        // sees an uninitialised helper.
        initRecycler()
        EventBus.getDefault().register(this)
    }

    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        // mark and title are added on every request, and mark is added even when the extra was
        // missing. Example: provinceId 12 with cityId 0 adds provinceId but not cityId.
        params.put("mark", mark)
        params.put("title", title)
        if (provinceId != 0) {
            params.put("provinceId", provinceId)
        }
        if (cityId != 0) {
            params.put("cityId", cityId)
        }
        return when (sortType) {
            1 -> ApiUrls.listNewHealthnoUrl
            2 -> ApiUrls.listHotHealthnoUrl
            else -> ApiUrls.listHealthnoUrl
        }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        error: String?,
        vararg args: String?
    ) {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // Result of the area picker
        if (requestCode == 4116) {
            if (data == null) {
                return
            }
            val provinceName = data.getStringExtra("provinceName")
            var cityName = data.getStringExtra("cityName")
            // Missing ids fall back to 0, which buildUrl treats as no area filter.
            provinceId = data.getIntExtra("provinceId", 0)
            cityId = data.getIntExtra("cityId", 0)
            // No specific city chosen: show the province instead
            if ("不限" == cityName) {
                cityName = provinceName
            }
            findViewById<TextView>(R.id.tv_center_s).text =
                cityName
            // The reload comes after both ids are stored, so the next request already uses the new
            // area.
            helper.reload()
            findViewById<TextView>(R.id.tv_center_s).setTextColor(
                getColor(
                    R.color.colorAccent
                )
            )
        }
    }

    @OnClick(R.id.iv_left, R.id.tv_left_s, R.id.rl_center_s)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finish()
            // Opens the sort popup as a drop-down under its label, shifted 24 pixels down.
            R.id.tv_left_s -> filterPopup.showAsDropDown(
                findViewById(R.id.tv_left_s),
                0,
                24
            )
            // The request code passed here is the one onActivityResult checks for.
            R.id.rl_center_s -> startActivityForResult(
                Intent(
                    this,
                    AreaActivity::class.java
                )
                    .putExtra("selectArea", true),
                4116
            )
            else -> {

            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = CustomLinearLayoutManager(
            applicationContext
        )
        val color = ContextCompat.getColor(applicationContext, R.color.gray_f5)
        findViewById<RecyclerView>(R.id.rv_recycle).addItemDecoration(
            RecycleViewDivider(
                applicationContext,
                LinearLayoutManager.HORIZONTAL, 1, color
            )
        )
        adapter = CircleAdapter2(this)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
        // The activity itself is passed as the LoadMoreDataSource, so its buildUrl and parseList
        // serve this helper.
        helper = PagingHelper(
            adapter,
            findViewById(R.id.rv_recycle),
            this
        )
    }
}
