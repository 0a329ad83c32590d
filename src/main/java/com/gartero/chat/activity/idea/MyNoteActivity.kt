/*
 * Shows the user's notes as four tabbed list pages and, on opening, asks the server for pending
 * form entries so it can prompt the user to fill one in. initView2 sets the title, hides the
 * divider, builds the pager and then sends the request. The request's success callback opens the
 * tip dialog, whose confirm button passes the first returned entry's no to
 * ChatUiUtils.openActivityEnlist. The search button opens SearchMyNoteActivity and the back button
 * closes the screen. handleMessage2 and onSuccess2 stay empty because the one request here uses
 * its own listener.
 */
package com.gartero.chat.activity.idea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import api.ApiUrls
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.activity.drug.fragment.DrugEssayListFragment
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.activity.idea.fragment.MyArticleCommentsFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ScreenUtils
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * 我的笔记（指南  我的笔记）
 */
class MyNoteActivity : BaseCommonActivity<Any>() {
    /**
     * Pages shown in the pager, filled in setupViewPager; each position matches the title at the
     * same index in the titles array.
     */
    private lateinit var fragments: MutableList<Fragment>


    override fun getLayoutId(): Int {
        return R.layout.activity_my_note
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = "我的笔记"

        val titleBottomDivider = findViewById<View>(R.id.title_bottom_divider)
        titleBottomDivider.visibility = View.GONE
        setupViewPager()
        loadFirstNote()
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, ret: String?, vararg args: String?) {
    }

    /**
     * Bound through ButterKnife for both views; a null view or any other id falls through the when
     * and does nothing.
     */
    @OnClick(R.id.iv_back, R.id.tv_search)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            R.id.tv_search -> openActivity(SearchMyNoteActivity::class.java, null)
        }
    }

    /**
     * 显示填表提示弹窗
     */
    private fun showFillFormTipDialog(planId: String?) {
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // attaches the view.
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.view_comp_fill_form_tip, null, false)
        val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(view)
            .create()
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener { v: View? ->
            dialog.dismiss()
            ChatUiUtils.openActivityEnlist(this, planId)
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        // Back presses and outside taps are both disabled, so the dialog closes only through the
        // confirm or cancel view.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The width is set on the window after show(), and the height wraps the content. With
        // integer division a 1080 px wide screen gives 1080 / 5 * 4 = 864 px.
        val window = dialog.window
        window!!.setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setupViewPager() {
        // Tab labels; each index must line up with the fragment added at the same position below,
        // four in all.
        val titles = arrayOf<CharSequence>(
            "指南笔记",
            "用药笔记",
            "工作随笔",
        "文章评论"
        )

        fragments = ArrayList()

        // This page uses the fully qualified com.gartero.chat.fragment class, because the short
        // name MedicalEssayListFragment is imported for the other class, used on the work-notes
        // page.
        fragments.add(
            com.gartero.chat.fragment.MedicalEssayListFragment.newInstance(
                5,
                null, null
            )
        )
        fragments.add(
            DrugEssayListFragment.newInstance(
                5,
                null, null
            )
        )
        fragments.add(MedicalEssayListFragment.create(4))
        fragments.add(
            MyArticleCommentsFragment.newInstance("","")
        )
        val viewPager =
            findViewById<ViewPager>(R.id.viewPager)
        // A limit equal to the page count keeps every page's fragment alive once it is created,
        // instead of letting the pager destroy pages that are off screen.
        viewPager.setOffscreenPageLimit(fragments.size)

        viewPager.setAdapter(
            ContactPagerAdapter(
                getSupportFragmentManager(),
                titles,
                fragments
            )
        )

        val tabLayout =
            findViewById<SlidingTabLayout>(R.id.tabLayout)

        // Called after setAdapter, since the tab strip builds its tabs from the adapter's page
        // titles.
        tabLayout.setViewPager(viewPager)
    }

    /**
     * 加载第一条填表笔记
     */
    private fun loadFirstNote() {
        // The request is sent with an empty parameter map.
        val map: MutableMap<String,Any> = ArrayMap()
        HttpClient.post(
            this,
            ApiUrls.newsHasFormUrl,
            map,
            object : HttpClient.Listener {
                override fun onSuccess(
                    response: JSONObject,
                    ret: String,
                    params: Map<String?, Any?>?
                ) {
                    // A missing data or list key, or a parse failure, is caught and printed, so
                    // the screen simply shows no dialog.
                    try {
                        val data: JSONObject = response.getJSONObject("data")
                        val list: MutableList<FenraLiaCompEntity> =
                            JsonUtils.fromJsonList(
                                data.getString("list"),
                                FenraLiaCompEntity::class.java
                            )
                        // Only the first entry is used; an empty list means there is nothing to
                        // prompt for.
                        if (!list.isEmpty()) {
                            showFillFormTipDialog(list[0].no)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(msg: String?) {
                }
            })
    }
}
