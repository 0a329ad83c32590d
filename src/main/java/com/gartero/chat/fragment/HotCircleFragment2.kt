/*
 * Builds a page whose top is a header holding an ad banner and a horizontal, snapping list of hot
 * circles grouped two per page. A DynamicFragment placed below takes that header as its own header
 * view. The mark argument picks the variant: "2" gives the association title and rank tab 0, and
 * any other value gives the collaboration title and rank tab 3. The mark is also sent with both
 * the circle and the banner requests. refresh reloads the embedded fragment and the circle list
 * together, and CircleEvent updates keep header entries in step.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import api.ApiUrls
import app.databinding.ViewXhTjHeaderBinding
import app.main.AdJumper
import com.gartero.chat.R
import com.gartero.chat.activity.find.RankActivity
import com.gartero.chat.adapter.XhTjNewAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlin.math.min
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HotCircleFragment2() : BaseRefreshFragment() {

    // mark is kept in the arguments, so the fragment that the system rebuilds with the
    // no-argument constructor, when the host is recreated, has it again.
    constructor(mark: String? = "2") : this() {
        arguments = Bundle().apply { putString("mark", mark) }
    }

    /**
     * requireArguments throws if no arguments were set, so the fragment needs the mark-taking
     * constructor or restoration by the system.
     */
    private val mark get() = requireArguments().getString("mark")
    lateinit var mHeadBinding: ViewXhTjHeaderBinding
    /**
     * Created once on first use, so the header set in initHeader and the later refresh calls reach
     * the same instance.
     */
    val mFragment by lazy {
        DynamicFragment
            .newInstance(50, mark)
    }
    var adList: MutableList<AdEntity>? = null
    override fun getLayoutId(): Int {
        return com.gartero.chat.R.layout.layout_fragment
    }

    override fun initView() {
        // initHeader must run first. It sets mHeadBinding, which loadBanner and bindCircles use,
        // and it hands the header to mFragment before that fragment is attached.
        initHeader()
        replaceFragment(R.id.fl_fragment, mFragment)
        loadCircles()
        AdJumper.loadBanner(getHostActivity(), 3, mark, mHeadBinding.adCard, mHeadBinding.banner)
        EventBus.getDefault().register(this)
    }

    fun initHeader() {
        mHeadBinding = ViewXhTjHeaderBinding.inflate(layoutInflater)
        mHeadBinding.headerText.text = if (mark == "2") "热门协会" else "热门协作"
        mHeadBinding.toRankText.setOnClickListener {
            startActivity(Intent(getHostActivity(), RankActivity::class.java)
                .putExtra("index", if (mark == "2") 0 else 3)
            )
        }
        initRecycler()
        mFragment.headerView = mHeadBinding.root
    }

    override fun refresh() {
        mFragment.refresh()
        loadCircles()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        if (event.type != 4) return
        if (mark == event.entity.mark) {
            // Walks each two-item page and stops at the first cycleId match. The whole list is
            // redrawn because the changed entry sits inside a page rather than being a row of its
            // own.
            for (c in (mHeadBinding.rankList.adapter as XhTjNewAdapter).data)
                for (cc in c) {
                    if (TextUtils.equals(cc.cycleId, event.entity.cycleId)) {
                        cc.copyInfo(event.entity)
                        (mHeadBinding.rankList.adapter as XhTjNewAdapter).notifyDataSetChanged()
                        return
                    }
                }
        }
    }

    fun initRecycler() {
        val adapter = XhTjNewAdapter(getHostActivity())

        mHeadBinding.rankList.run {
            layoutManager = LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            LinearSnapHelper().attachToRecyclerView(this)
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    /**
     * Fetches only the first page of six, which fills at most three pages of two. Failures are
     * ignored, and the list keeps what it already showed.
     */
    private fun loadCircles() {

        val map = ArrayMap<String, Any?>()
        map["page"] = 1
        map["pageSize"] = 6
        map["mark"] = mark

        HttpClient.post(this, ApiUrls.listHotHealthnoUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                bindCircles(
                    JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("cycleList"),
                        CircleEntity::class.java
                    )
                )
            }

            override fun onFailure(msg: String) {
            }

        })
    }

    /**
     * Null or empty results leave the current list in place. Five circles, for example, become
     * [0,1], [2,3] and [4]. Each page is a subList view onto circles, not a copy.
     */
    private fun bindCircles(circles: List<CircleEntity>?) {
        circles ?: return
        if (circles.isEmpty()) return
        // Group the circles into pages of two for the horizontal list
        val datas = mutableListOf<List<CircleEntity>>()
        for (i in 0 until circles.size step 2) {
            datas.add(circles.subList(i, min(i + 2, circles.size)))
        }

        (mHeadBinding.rankList.adapter as XhTjNewAdapter).setList(datas)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
