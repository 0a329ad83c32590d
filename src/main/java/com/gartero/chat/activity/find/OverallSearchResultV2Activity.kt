/*
 * Search landing screen: it loads the user's search history and the hot words from the server,
 * shows two pages of hot content, and opens AllSearchActivity for a keyword. The keyword can come
 * from the input box, a hot word or a history item. Every request goes through handleMessage2,
 * which picks the URL by an int tag, and onSuccess2 handles each result by that same tag. The
 * activity is registered on EventBus from initView2 until onDestroy, so that a SearchEvent can
 * reload the history.
 */
package com.gartero.chat.activity.find

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import api.ApiUrls
import butterknife.OnClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import com.gartero.chat.adapter.HotSearchAdapter
import com.gartero.chat.adapter.SearchHistoryAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.HotWordEntity
import com.gartero.chat.event.SearchEvent
import com.gartero.chat.fragment.HotSearchFragment
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_overall_search_result_v2.*
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class OverallSearchResultV2Activity : BaseCommonActivity<Any>(), SearchHistoryAdapter.OnHistoryClickListener {
    private var hotAdapter: HotSearchAdapter? = null

    /**
     * Assigned in initHotPager; reading it before that call throws.
     */
    private lateinit var hotFragments: MutableList<Fragment>
    private var searchKeyword: String? = null


    /**
     * Replaced as a whole on each hot-words response. It starts empty, so showHotWords hides the
     * hot group until data arrives.
     */
    @JvmField
    var hotWords: List<HotWordEntity> = mutableListOf()
    /**
     * These tags must stay distinct, because the same value picks the URL in handleMessage2 and
     * picks the branch in onSuccess2.
     */
    private val historyTag: Int = 0x01
    private val clearHistoryTag: Int = 0x02
    private val hotWordsTag: Int = 0x03


    /**
     * Built on the first delete-history click. Confirming sends the clear request, and its success
     * hides the history group.
     */
    private val confirmDialog by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("是否删除所有历史记录？", null, "确认") { _, _, _ ->
                handleMessage2(clearHistoryTag)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_overall_search_result_v2
    }


    /**
     * A fresh dataMap is built on each call, so parameters from an earlier request never leak into
     * the next one. All three requests send type=1 and differ only by URL.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = ArrayMap()
        showLoading()
        when (tag) {
            historyTag -> {
                cachedString = ApiUrls.mySearchUrl
                dataMap["type"] = "1"
            }
            clearHistoryTag -> {
                cachedString = ApiUrls.searchClearUrl
                dataMap["type"] = "1"
            }
            hotWordsTag -> {
                cachedString = ApiUrls.hotSearchUrl
                dataMap["type"] = "1"
            }
        }
        // The tag and strings are passed on to the response handling, so each reply is matched to
        // the request that caused it.
        HttpClient.postRaw(this, cachedString, dataMap, object :
            StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(
                    simpleName,
                    "onSuccess:" + response.body()
                )
                handleResponseString(
                    tag,
                    response.body(),
                    *strings
                )
                dismissLoading()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                showNetworkError()
            }
        })
    }

    /**
     * The history and hot-words requests are fired back to back. Their replies may arrive in
     * either order, because each reply only touches its own view group.
     */
    override fun initView2(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        searchKeyword = intent.getStringExtra("keyWord")
        // A keyword handed in through the "keyWord" extra is shown with the cursor at its end and
        // the keyboard open.
        if (!TextUtils.isEmpty(searchKeyword)) {
            et_search.setText(searchKeyword)
            et_search.setSelection(searchKeyword!!.length)
            KeyboardUtils.showKeyboard(this, et_search)
        }
        initSearchInput()

        initHotTagLayout()

        initHotPager()

        handleMessage2(historyTag)
        handleMessage2(hotWordsTag)
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        if (tag == historyTag) {
            DensityUtils.dp2px(this, 34f)
            // The data is read from data.list. JSONObject.getJSONObject throws if "data" is
            // missing.
            val data = if (jsonObject != null)  jsonObject.getJSONObject("data") else null
            val jsonArray = if (data != null)  data.getJSONArray("list") else null
            if (jsonArray != null && jsonArray.length() > 0) {
                val searchItems: MutableList<String> = ArrayList()
                val length = jsonArray.length()
                for (i in 0 until length) {
                    // Each entry adds its searchValue in server order, so a list of three objects
                    // gives three history strings.
                    val searchValue = jsonArray.getJSONObject(i).getString("searchValue")
                    searchItems.add(searchValue)
                }

                if (group_history.visibility != View.VISIBLE) {
                    group_history.visibility = View.VISIBLE
                }
                // A new adapter is made on every reply, so a reload after a SearchEvent replaces
                // the whole list. Item clicks come back through onItemClick.
                val historyAdapter = SearchHistoryAdapter(this)
                historyAdapter.setNewData(searchItems)
                lv_history.setAdapter(historyAdapter)
                historyAdapter.setListener(this)
            } else {
                // A missing or empty list hides the whole history group.
                group_history.visibility = View.GONE
            }
        } else if (tag == clearHistoryTag) {
            // The group is hidden directly, without asking the server for the history again.
            group_history.visibility = View.GONE
        } else if (tag == hotWordsTag) {
            val data = if (jsonObject != null)  jsonObject.getJSONObject("data") else null
            // The list is read as a raw JSON string and parsed by JsonUtils into HotWordEntity
            // objects.
            val jsonArray = data?.getString("list")
            hotWords =
                JsonUtils.fromJsonList(
                    jsonArray,
                    HotWordEntity::class.java
                )

            showHotWords()
        }
    }

    /**
     * Hides the hot group when there are no words. Otherwise it makes the group visible and fills
     * the adapter.
     */
    private fun showHotWords() {
        if (hotWords.isEmpty()) {
            group_hot.visibility = View.GONE
            return
        } else if (group_hot.visibility != View.VISIBLE) {
            group_hot.visibility = View.VISIBLE
        }
        // The first reply finds hotAdapter null, so it creates the adapter, attaches it to rv_hot
        // and sets the click listener. Later replies only call setList on that same adapter.
        hotAdapter = hotAdapter?.run {
            this.setList(hotWords)
            this
        } ?: HotSearchAdapter(hotWords.toMutableList(), this).apply {
            rv_hot.adapter = this
            this.setOnItemClickListener { _, _, position ->
                searchKeyword = hotAdapter?.getItem(position)?.searchValue
                if (TextUtils.isEmpty(searchKeyword)) return@setOnItemClickListener

                startSearch(searchKeyword!!)
            }
        }
    }

    /**
     * Sends the keyword in the "keyWord" extra, the same key initView2 reads. et_search is shared
     * with the next screen under the transition name "search".
     */
    private fun startSearch(keyWord: String) {
        startActivity(
            Intent(
                this,
                AllSearchActivity::class.java
            ).putExtra("keyWord", keyWord),
            ActivityOptions.makeSceneTransitionAnimation(
                this,
                et_search,
                "search"
            ).toBundle()
        )
    }

    private fun initSearchInput() {
        // Handles SEARCH actions, with or without a KeyEvent, and UNSPECIFIED actions that carry one,
        // consuming both down and up. Searching on ACTION_UP alone gives one search per key press.
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && null != event)
            ) {
                if (null == event || event.action == KeyEvent.ACTION_UP) {
                    // The text is trimmed, so input made only of spaces starts no search.
                    searchKeyword = et_search.text.toString().trim()
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        startSearch(searchKeyword!!)
                    }
                }
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Hot words are laid out in rows that wrap onto new lines and stay aligned to the start edge.
     */
    private fun initHotTagLayout() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        rv_hot.layoutManager = flexboxLayoutManager
    }

    /**
     * The two fragments are created with index 0 and 1, and their order must match the titles
     * array. Setting offscreenPageLimit to the fragment count, which is 2, keeps both pages alive.
     */
    private fun initHotPager() {
        val titles = arrayOf("热门文章", "热门动态")
        hotFragments = ArrayList()
        hotFragments.add(HotSearchFragment.newInstance(0,""))
        hotFragments.add(HotSearchFragment.newInstance(1,""))
        vp_pager.offscreenPageLimit = hotFragments.size
        vp_pager.setAdapter(
            TitlePagerAdapter(
                supportFragmentManager,
                titles,
                hotFragments
            )
        )
        // The 16dp margin works together with the 0.91 page width in TitlePagerAdapter to show the
        // edge of the neighbouring page.
        vp_pager.pageMargin = DensityUtils.dp2px(this, 16f)
        hotTabLayout.setViewPager(vp_pager)

    }

    /**
     * Tapping a history entry searches its text directly.
     */
    override fun onItemClick(s: String) {
        startSearch(s)
    }

    @OnClick(R.id.iv_back, R.id.iv_del_history)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_del_history -> {
                confirmDialog.show()
            }
            else -> {
            }
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Any non-null SearchEvent reloads the history list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchEvent(event: SearchEvent?) {
        if (null == event
        ) return
        handleMessage2(historyTag)
    }


    /**
     * Returns a back drawable turned 270 degrees and centred on a round grey background.
     */
    private fun createBackIcon(): ImageView {
        val backIcon = ImageView(this)
        backIcon.setBackgroundResource(R.drawable.shape_gray_f5_round_solid)
        backIcon.setImageResource(R.drawable.topbar_back)
        backIcon.rotation = 270f
        backIcon.scaleType = ImageView.ScaleType.CENTER
        return backIcon
    }


    /**
     * Serves a fixed list of fragments, and the title at the same position labels each page.
     * titles must therefore be at least as long as fragments.
     */
    class TitlePagerAdapter : FragmentPagerAdapter {

        internal lateinit var titles: Array<String>
        internal var fragments: List<Fragment>? = null

        // 1: only the current fragment is resumed
        constructor(fm: FragmentManager?) : super(fm!!, 1)

        /**
         * Only this constructor sets titles and fragments. The one-argument form leaves both
         * unset, and then getCount and getPageTitle fail.
         */
        constructor(fm: FragmentManager?, titles: Array<String>, fragmentList: List<Fragment>?) : this(fm) {
            this.titles = titles
            this.fragments = fragmentList
        }

        override fun getCount(): Int {
            return fragments!!.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Each page takes 91% of the pager width, so the next page shows at the side.
         */
        override fun getPageWidth(position: Int): Float {
            return 0.91f
        }
    }
}
