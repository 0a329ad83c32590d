/*
 * Lists ranked circle entries for the kind given by the "mark" intent extra, with two tabs for hot
 * and newest. PagingHelper drives loading and calls back into buildUrl for the endpoint and
 * parseList for the rows. Tapping a tab updates selectedTab and reloads, so both callbacks see the
 * new tab. The search box opens ZzSearchV2Activity with the typed text and mark. A type 4
 * CircleEvent with the same mark updates the matching row in place.
 */
package com.gartero.chat.activity.find

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleAdapter2
import com.gartero.chat.adapter.CircleTypeAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_xh.*
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class XhActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    /**
     * Set first in initView2, because initTabs, buildUrl, parseList and circleEvent all read it.
     */
    lateinit var mark: String
    /**
     * Index of the checked tab: 0 picks the hot URL, 1 the newest URL, and each also picks the
     * item type.
     */
    var selectedTab: Int = 0
    /**
     * Stays null until initTabs runs, so the safe calls skip work before then.
     */
    var recycleHelper: PagingHelper<CircleEntity, CircleAdapter2>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        if (event.type == 4) {
            // Events for another mark are dropped, because their cycleIds belong to a different
            // list.
            if (mark != event.entity.mark) {
                return
            }
            val data = recycleHelper?.adapter?.data
            if (data != null) {
                for (item in data) {
                    // Only the first row with an equal cycleId is updated. TextUtils.equals also
                    // treats two null ids as equal.
                    if (TextUtils.equals(item.cycleId, event.entity.cycleId)) {
                        // 拷贝信息
                        item.copyInfo(event.entity)
                        var position = recycleHelper!!.adapter.getItemPosition(item)
                        recycleHelper!!.adapter.notifyItemChanged(position)
                        break
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_xh

    override fun handleMessage2(tag: Int, vararg args: String?) {}


    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Without the extra, "2" is used. Marks other than 2, 6 and 7 keep the layout's own hint.
        mark = intent.getStringExtra("mark") ?: "2"
        tv_title.text = "排行榜"
        when (mark) {
            "2" -> {
                et_search.setHint("搜索协会")
            }
            "6" -> {
                et_search.setHint("搜索科室")
            }
            "7" -> {
                et_search.setHint("搜索协作")
            }
        }
        initTabs()
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_SEARCH) {
                return@setOnEditorActionListener false
            }
            // Both key down and key up are consumed, but the search only opens on up (or on an
            // editor action without a key event), so one press starts one activity.
            if (event == null || event.action == KeyEvent.ACTION_UP) {
                val content = et_search.text.toString().trim()
                // Shares et_search with the new screen under the transition name "search".
                startActivity(
                    Intent(this, ZzSearchV2Activity::class.java)
                        .putExtra("text", content)
                        .putExtra("mark", mark),
                    ActivityOptions.makeSceneTransitionAnimation(this, et_search, "search")
                        .toBundle()
                )
            }
            true
        }
        EventBus.getDefault().register(this)
    }

    override fun buildUrl(params: ArrayMap<String, Any>): String {
        // For a tab other than 0 or 1, cachedString keeps whatever value it last held.
        when (selectedTab) {
            0 -> {
                cachedString = ApiUrls.listHotHealthnoUrl
            }
            1 -> {
                cachedString = ApiUrls.listNewHealthnoUrl
            }
        }
        // Mutates the caller's map, so every page request carries the mark.
        params.put("mark", mark)
        return cachedString
    }

    override fun parseList(jo: JSONObject): List<CircleEntity> {
        // getString throws JSONException when "cycleList" is missing.
        val list = JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
        for (entity in list) {
            // With tab 0 and mark "6" the type is 402, and 302 for other marks. With tab 1 it is
            // 403 or 303 in the same way.
            if (selectedTab == 0) {
                if (mark == "6") {
                    entity.itemType = 402
                } else {
                    entity.itemType = 302
                }
            } else {
                if (mark == "6") {
                    entity.itemType = 403
                } else {
                    entity.itemType = 303
                }
            }
        }
        return list
    }

    override fun onSuccess2(tag: Int, jo: JSONObject?, msg: String?, vararg args: String?) {

    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no event arrives during teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initTabs() {
        // Both tab labels take this word. Mark "6" and any unknown mark fall to the else branch.
        val tip = when (mark) {
            "2" -> {
                "协会"
            }
            "7" -> {
                "协作"
            }
            else -> {
                "科室"
            }
        }
        // The first tab starts checked, matching selectedTab's initial 0.
        val data = mutableListOf(
            DictionaryEntity().apply { dictLabel = "热门${tip}"; setChecked(true) },
            DictionaryEntity().apply { dictLabel = "最新${tip}"; }
        )
        val tabAdapter = CircleTypeAdapter(this, data)
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            if (selectedTab != position) {
                val lastEntity = tabAdapter.getItem(selectedTab)
                lastEntity.setChecked(false)
                tabAdapter.notifyItemChanged(selectedTab)
                val mEntity = tabAdapter.getItem(position)
                mEntity.setChecked(true)
                tabAdapter.notifyItemChanged(position)
                selectedTab = position
                // 加载数据
                recycleHelper?.reload()
            }
        }
        // Both lists get their own layout manager built on the application context.
        rv_tab.setLayoutManager(CustomLinearLayoutManager(getApplicationContext()))
        rv_tab.setAdapter(tabAdapter)

        val adapter = CircleAdapter2(this)
        rv_recycle.setLayoutManager(CustomLinearLayoutManager(getApplicationContext()))
        rv_recycle.setAdapter(adapter)
        // 分页加载工具类，用来分页加载
        recycleHelper = PagingHelper(adapter, rv_recycle, this)
    }
}
