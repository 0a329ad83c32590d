/*
 * Shows a team's home page from the teamId passed in the launching intent. loadTeamInfo posts that
 * id to the server and parses the response's "data" field into the team field. bindTeamInfo then
 * reads only that field to fill in the name, disease and feature text, the member count and list,
 * and the image banner, so it must run after a successful load. On failure the loading indicator
 * is dismissed and the views are left unfilled. The team image field is a JSON array string, and
 * its non-empty entries drive setupBanner.
 */
package com.gartero.chat.activity.team

import app.team.adapter.TeamMemberAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.ApiUrls
import app.bannerholder.BannerImageHolder
import butterknife.OnClick
import com.bigkoo.convenientbanner.ConvenientBanner
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

class PageOfAttendingTeamActivity : BaseCommonActivity<Any>() {
    /**
     * Read from the "teamId" intent extra; it is null if the extra is absent and is still sent in
     * the request.
     */
    private var teamId: String? = null
    /**
     * Null until a successful response is parsed; every binding step reads it.
     */
    private var team : ConsultTeamEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_page_of_attending_team

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title)!!.text = "团队主页"
        findViewById<View>(R.id.title_bottom_divider)!!.visibility = View.GONE
        // The load starts straight away, so views are filled only after the asynchronous response
        // arrives.
        teamId = intent.getStringExtra("teamId")
        loadTeamInfo()
    }

    private fun loadTeamInfo() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.openAiGUrl,
            mapOf(
                "arg" to "m",
                "id" to teamId
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String?) {
                    dismissLoading()
                }

                // Loading is dismissed before parsing, so the indicator goes away even if parsing
                // or binding throws.
                override fun onSuccess(o: JSONObject, msg: String, list: Map<String, Any?>?) {
                    dismissLoading()
                    team = JsonUtils.fromJson(o.getString("data"), ConsultTeamEntity::class.java)
                    bindTeamInfo()
                }
            }
        )
    }

    private fun bindTeamInfo() {
        // If team is null, the text and member sections are skipped, but the image section below
        // still runs: teamImg is then null, TextUtils.isEmpty(null) is true, and the default image
        // is shown.
        team?.let {
            findViewById<TextView>(R.id.tv_name)!!.text = it.teamName
            findViewById<TextView>(R.id.tv_disease)!!.text = "主治疾病：" + it.teamDisease
            findViewById<TextView>(R.id.tv_team_desc)!!.text = it.teamFeature

            val members = it.peopleNameListResponse
            // A null list and an empty list both give 0. With 3 members, the two labels read
            // "团队成员3人" and "团队成员(3人)".
            var num = 0
            if (members != null && !members.isEmpty()) num = members.size
            findViewById<TextView>(R.id.tv_mem_num)!!.text = "团队成员" + num + "人"
            findViewById<TextView>(R.id.tv_mem_tag)!!.text = "团队成员(" + num + "人)"

            // The whole member group is hidden when there are no members, so the list is never
            // given an empty adapter.
            if (members == null || members.isEmpty()) {
                findViewById<View>(R.id.group_mem)!!.visibility = View.GONE
            } else {
                findViewById<View>(R.id.group_mem)!!.visibility = View.VISIBLE
                val adapter = TeamMemberAdapter(this, members)
                // The tapped row's uuid is read from the adapter's item at that position and
                // passed to FriendCircleV2Activity as the "uuid" extra.
                adapter.setOnItemClickListener { adapter1, view, position ->
                    startActivity(
                        Intent(this, FriendCircleV2Activity::class.java)
                            .putExtra("uuid", adapter.getItem(position).uuid)
                    )
                }

                val rvMem = findViewById<RecyclerView>(R.id.rv_mem)
                rvMem!!.layoutManager = CustomLinearLayoutManager(this)
                rvMem.adapter = adapter
            }
        }

        val teamImg = team?.teamImg
        if (TextUtils.isEmpty(teamImg)) {
            findViewById<View>(R.id.iv_default)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.cv_banner)!!.visibility = View.INVISIBLE
        } else {
            // list stays null for an empty array, so a value of "[]" falls through to the same
            // default-image case as a missing value.
            var list: ArrayList<String>? = null
            val arr = JSONArray(teamImg)
            if (arr.length() > 0) {
                list = ArrayList<String>()
                for (index in 0 until arr.length()) {
                    list.add(arr.getString(index))
                }
            }

            // The banner is shown only when at least one image string was parsed; otherwise the
            // default image is visible and the banner is made INVISIBLE, so it still keeps its
            // layout space.
            if (list.isNullOrEmpty()) {
                findViewById<View>(R.id.iv_default)!!.visibility = View.VISIBLE
                findViewById<View>(R.id.cv_banner)!!.visibility = View.INVISIBLE
            } else {
                findViewById<View>(R.id.iv_default)!!.visibility = View.GONE
                findViewById<View>(R.id.cv_banner)!!.visibility = View.VISIBLE
                setupBanner(list)
            }
        }
    }

    fun onBannerClick(pos: Int) {}

    /**
     * Only called with a non-empty list, so b.size is at least 1 wherever it is used to build the
     * indicator text.
     */
    private fun setupBanner(b: List<String>) {
        val banner = findViewById<ConvenientBanner<String>>(R.id.cb_banner)
        banner!!.setPages({ BannerImageHolder(false) }, b)
        banner.setOnItemClickListener { position -> onBannerClick(position) }
        // Starts on the first page, which matches the initial "1/n" indicator text set below.
        banner.setcurrentitem(0)

        val tvIndicator = R.id.tv_indicator
        // With more than one image, the banner turns every 4000 ms with an 800 ms scroll. For 3
        // images, the indicator starts at "1/3".
        if (b.size > 1) {
            banner.startTurning(4000)
            banner.setCanLoop(true)
            banner.setScrollDuration(800)
            findViewById<TextView>(tvIndicator)!!.visibility = View.VISIBLE
            findViewById<TextView>(tvIndicator)!!.text = "1/" + b.size
        } else {
            banner.setCanLoop(true)
            findViewById<TextView>(tvIndicator)!!.text = "1/1"
            findViewById<TextView>(tvIndicator)!!.visibility = View.VISIBLE
        }

        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // position is zero-based, so 1 is added. For example, selecting position 2 of 3 images
            // shows "3/3".
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(tvIndicator)?.let { it.text = (position + 1).toString() + "/" + b.size }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    @OnClick(R.id.iv_back) fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
