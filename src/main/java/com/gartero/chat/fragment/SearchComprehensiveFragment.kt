package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleDetailActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.guide.GuideSummaryActivity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.adapter.CircleLogoAdapter
import com.gartero.chat.adapter.MedicalGuideAdapter
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.adapter.PersonSearchAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.ArticlePointCallback
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.FenraLiaEntity
import com.gartero.chat.entity.MedicalGuideEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.event.SearchEvent
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import api.ApiUrls
import app.main.AppJumpHelper
import network.HttpClient
import app.comp.FenraLiaAdapter
import app.medical.adapter.FenraLiaSyntheticAdapter
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 综合搜索结果页
 */
class SearchComprehensiveFragment : BaseRefreshFragment(), View.OnClickListener {
    /**
     * Set by the host. onClick reaches it through notifyCategory, and while it is null the "more"
     * links do nothing.
     */
    var categoryListener: OnCategoryClickListener? = null
    /**
     * These six lists are null until the first successful search. bindResults replaces each one
     * from the response on every search and then hands it to the matching adapter.
     */
    private var newsList: MutableList<NewsEntity>? = null
    private var compList: MutableList<FenraLiaCompEntity>? = null
    private var circleList: MutableList<CircleEntity>? = null
    private var personList: MutableList<PersonEntity>? = null
    private var caseList: MutableList<FenraLiaEntity>? = null
    private var guideList: MutableList<MedicalGuideEntity>? = null

    /**
     * Each adapter is null until the first result set arrives. From then on the same instance
     * stays attached to its RecyclerView, and later searches only swap its list and keyword.
     */
    private var articleAdapter: NewsListAdapter? = null
    private var compAdapter: FenraLiaAdapter? = null
    private var topicAdapter: CircleLogoAdapter? = null
    private var peopleAdapter: PersonSearchAdapter? = null
    private var caseAdapter: FenraLiaSyntheticAdapter? = null
    private var guideAdapter: MedicalGuideAdapter? = null

    /**
     * Filled from the ARG_PARAM1 argument in initData.
     */
    private var mark: String? = null
    private var secondaryParam: String? = null
    /**
     * The keyword sent as searchValue and given to every adapter. Only setSearchKeyword changes
     * it, and only when the new value is non-empty and differs from this one.
     */
    private var searchKeyword: String? = null
    /**
     * The last non-empty keyword passed to setSearchKeyword. It is recorded even when that keyword
     * matches the current one and no request is made.
     */
    private var latestKeyword: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_zonghe
    }

    /**
     * requireView throws IllegalStateException if no view exists yet, so this must run after the
     * layout is inflated. Layout managers and click listeners are set here once, before any
     * results arrive.
     */
    override fun initData() {
        if (arguments != null) {
            mark = arguments!!.getString(ARG_PARAM1)
        }
        // Every list gets a layout manager before bindResults attaches an adapter, so each section
        // can lay out as soon as data lands.
        setupLayoutManagers()
        bindTabClicks()
    }

    private fun setupLayoutManagers() {
        requireView().findViewById<RecyclerView>(R.id.rv_article).setLayoutManager(CustomLinearLayoutManager(getHostContext()))
        requireView().findViewById<RecyclerView>(R.id.rv_comp).setLayoutManager(CustomLinearLayoutManager(getHostContext()))
        requireView().findViewById<RecyclerView>(R.id.rv_topic).setLayoutManager(CustomLinearLayoutManager(getHostContext()))
        requireView().findViewById<RecyclerView>(R.id.rv_people).setLayoutManager(CustomLinearLayoutManager(getHostContext()))
        requireView().findViewById<RecyclerView>(R.id.rv_case).setLayoutManager(CustomLinearLayoutManager(getHostContext()))
        requireView().findViewById<RecyclerView>(R.id.rv_guide).setLayoutManager(CustomLinearLayoutManager(getHostContext()))
    }

    private fun bindTabClicks() {
        requireView().findViewById<TextView>(R.id.tv_more_article).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_more_comp).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_more_topic).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_more_people).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_more_case).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_more_guide).setOnClickListener(this)
    }

    /**
     * Public entry that re-runs the search with whatever searchKeyword currently holds.
     */
    fun onSearchChanged() {
        requestSearch()
    }

    /**
     * Shows loading and posts the keyword. On success it binds all six sections and then posts
     * SearchEvent(1). On failure it only hides loading, so the previous results stay on screen.
     */
    private fun requestSearch() {
        loading()
        // If this runs before setSearchKeyword has succeeded, searchKeyword is null and the map
        // carries a null value for searchValue.
        val map: MutableMap<String?, Any?> = ArrayMap<String?, Any?>()
        map["searchValue"] = searchKeyword
        HttpClient.post(this, ApiUrls.newsIndexListUrl, map, object : HttpClient.Listener {
            override fun onSuccess(result: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                bindResults(result)
                // The event is posted after bindResults, so subscribers observe views that have
                // already been updated.
                EventBus.getDefault().post(SearchEvent(1))
            }

            // No list, adapter or visibility is touched here, and no message is shown.
            override fun onFailure(string: String) {
                hideLoading()
            }
        })
    }

    /**
     * All six arrays are read before any view changes. If any key is missing or has the wrong
     * type, getJSONObject or getJSONArray throws JSONException, and no section changes at all.
     */
    @Throws(JSONException::class)
    private fun bindResults(data: JSONObject) {
        val json = data.getJSONObject("data")
        val listArticles = json.getJSONArray("listNews")
        val listComps = json.getJSONArray("listMatch")
        val listTopics = json.getJSONArray("listTopics")
        val listPeople = json.getJSONArray("listUser")
        val listCases = json.getJSONArray("listCase")
        val listGuides = json.getJSONArray("listCgpf")

        // Each section's visibility comes from the raw JSON array length, before the array is
        // parsed into entities.
        updateSectionVisibility(
            requireView().findViewById<RecyclerView>(R.id.rv_article),
            requireView().findViewById<TextView>(R.id.tv_tag_article),
            requireView().findViewById<TextView>(R.id.tv_more_article),
            listArticles.length()
        )
        updateSectionVisibility(
            requireView().findViewById<RecyclerView>(R.id.rv_comp),
            requireView().findViewById<TextView>(R.id.tv_tag_comp),
            requireView().findViewById<TextView>(R.id.tv_more_comp),
            listComps.length()
        )
        updateSectionVisibility(
            requireView().findViewById<RecyclerView>(R.id.rv_topic),
            requireView().findViewById<TextView>(R.id.tv_tag_topic),
            requireView().findViewById<TextView>(R.id.tv_more_topic),
            listTopics.length()
        )
        updateSectionVisibility(
            requireView().findViewById<RecyclerView>(R.id.rv_people),
            requireView().findViewById<TextView>(R.id.tv_tag_people),
            requireView().findViewById<TextView>(R.id.tv_more_people),
            listPeople.length()
        )
        updateSectionVisibility(
            requireView().findViewById<RecyclerView>(R.id.rv_case),
            requireView().findViewById<TextView>(R.id.tv_tag_case),
            requireView().findViewById<TextView>(R.id.tv_more_case),
            listCases.length()
        )
        updateSectionVisibility(
            requireView().findViewById<RecyclerView>(R.id.rv_guide),
            requireView().findViewById<TextView>(R.id.tv_tag_guide),
            requireView().findViewById<TextView>(R.id.tv_more_guide),
            listGuides.length()
        )

        // The empty-state text appears only when all six lists are hidden, that is, when every
        // array had length 0. A single non-empty section hides it.
        if (requireView().findViewById<RecyclerView>(R.id.rv_article)
                .getVisibility() != View.VISIBLE && requireView().findViewById<RecyclerView>(R.id.rv_comp)
                .getVisibility() != View.VISIBLE && requireView().findViewById<RecyclerView>(R.id.rv_topic)
                .getVisibility() != View.VISIBLE && requireView().findViewById<RecyclerView>(R.id.rv_people)
                .getVisibility() != View.VISIBLE && requireView().findViewById<RecyclerView>(R.id.rv_case)
                .getVisibility() != View.VISIBLE && requireView().findViewById<RecyclerView>(R.id.rv_guide)
                .getVisibility() != View.VISIBLE
        ) {
            requireView().findViewById<TextView>(R.id.tv_none_view).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_none_view).setVisibility(View.GONE)
        }

        // Each array is serialized back to a string and parsed by JsonUtils into typed entities.
        // The counts that drove visibility above come from the JSON, not from these parsed lists.
        newsList = JsonUtils.fromJsonList<NewsEntity>(listArticles.toString(), NewsEntity::class.java)
        compList = JsonUtils.fromJsonList<FenraLiaCompEntity>(listComps.toString(), FenraLiaCompEntity::class.java)
        circleList = JsonUtils.fromJsonList<CircleEntity>(listTopics.toString(), CircleEntity::class.java)
        personList = JsonUtils.fromJsonList<PersonEntity>(listPeople.toString(), PersonEntity::class.java)
        caseList = JsonUtils.fromJsonList<FenraLiaEntity>(listCases.toString(), FenraLiaEntity::class.java)
        guideList = JsonUtils.fromJsonList<MedicalGuideEntity>(listGuides.toString(), MedicalGuideEntity::class.java)

        // These calls must come after the list fields are assigned, because each setup method
        // reads its field.
        setupArticleAdapter()
        setupCompAdapter()
        setupTopicAdapter()
        setupPeopleAdapter()
        setupCaseAdapter()
        setupGuideAdapter()
    }

    /**
     * Sets three visibility tiers for one section. With 4 or more items, the list, the title and
     * the "more" link all show. With 1 to 3 items, the list and title show and "more" is hidden.
     * With 0 items, all three are GONE. For example, a count of 3 hides only "more".
     */
    private fun updateSectionVisibility(recyclerView: RecyclerView?, title: TextView?, more: TextView?, count: Int) {
        // The "more" link appears only from 4 items upward.
        if (count >= 4) {
            recyclerView!!.setVisibility(View.VISIBLE)
            title!!.setVisibility(View.VISIBLE)
            more!!.setVisibility(View.VISIBLE)
        } else if (count > 0) {
            recyclerView!!.setVisibility(View.VISIBLE)
            title!!.setVisibility(View.VISIBLE)
            more!!.setVisibility(View.GONE)
        } else {
            recyclerView!!.setVisibility(View.GONE)
            title!!.setVisibility(View.GONE)
            more!!.setVisibility(View.GONE)
        }
    }

    /**
     * The adapter is created and attached once. Later searches reuse it: the keyword is updated
     * first, then the new list is passed to setList, and mode 1 is set again each time.
     */
    private fun setupArticleAdapter() {
        if (articleAdapter == null) {
            articleAdapter = NewsListAdapter(getHostContext(), newsList, searchKeyword)
            articleAdapter!!.mode = 1
            requireView().findViewById<RecyclerView>(R.id.rv_article).setAdapter(articleAdapter)
            // The listener is registered only once, when the adapter is created. It looks up
            // articleAdapter at click time, so after setList it resolves positions against the new
            // list.
            articleAdapter!!.setOnItemClickListener { adapter, view, position -> this.onArticleItemClick(adapter, view, position) }
        } else {
            articleAdapter?.keyWord = searchKeyword
            articleAdapter!!.mode = 1
            articleAdapter!!.setList(newsList)
        }
    }

    /**
     * This follows the same create-once, reuse-afterwards pattern as the article adapter. The
     * keyword is applied through setKeyword in both branches, and the constructor takes the host
     * activity rather than the context.
     */
    private fun setupCompAdapter() {
        if (compAdapter == null) {
            compAdapter = FenraLiaAdapter(getHostActivity(), compList)
            compAdapter?.setKeyword(searchKeyword)
            requireView().findViewById<RecyclerView>(R.id.rv_comp).setAdapter(compAdapter)
            compAdapter!!.setOnItemClickListener { adapter, view, position -> this.onCompItemClick(adapter, view, position) }
        } else {
            compAdapter?.setKeyword(searchKeyword)
            compAdapter!!.setList(compList)
        }
    }

    /**
     * Creates the topic adapter once, then on later searches updates its keyword property before
     * replacing its list.
     */
    private fun setupTopicAdapter() {
        if (topicAdapter == null) {
            topicAdapter = CircleLogoAdapter(getHostContext(), circleList)
            topicAdapter?.keyword = searchKeyword
            requireView().findViewById<RecyclerView>(R.id.rv_topic).setAdapter(topicAdapter)
            topicAdapter!!.setOnItemClickListener { adapter, view, position ->
                onCircleItemClick(
                    adapter,
                    view,
                    position
                )
            }
        } else {
            topicAdapter?.keyword = searchKeyword
            topicAdapter!!.setList(circleList)
        }
    }

    /**
     * The person adapter is also created once. On each later search, searchKeyword is set before
     * setList, so the list is bound with the current keyword.
     */
    private fun setupPeopleAdapter() {
        if (peopleAdapter == null) {
            peopleAdapter = PersonSearchAdapter(getHostContext(), personList)
            peopleAdapter!!.searchKeyword = searchKeyword
            requireView().findViewById<RecyclerView>(R.id.rv_people).setAdapter(peopleAdapter)
            peopleAdapter!!.setOnItemClickListener { adapter, view, position ->
                onPeopleItemClick(
                    adapter,
                    view,
                    position
                )
            }
        } else {
            peopleAdapter!!.searchKeyword = searchKeyword
            peopleAdapter!!.setList(personList)
        }
    }

    /**
     * The constructor takes the list first and the host activity second, the reverse of
     * FenraLiaAdapter's order.
     */
    private fun setupCaseAdapter() {
        if (caseAdapter == null) {
            caseAdapter = FenraLiaSyntheticAdapter(caseList, getHostActivity())
            caseAdapter?.setKeyword(searchKeyword)
            requireView().findViewById<RecyclerView>(R.id.rv_case).setAdapter(caseAdapter)
            caseAdapter!!.setOnItemClickListener { adapter, view, position -> this.onCaseItemClick(adapter, view, position) }
        } else {
            caseAdapter?.setKeyword(searchKeyword)
            caseAdapter!!.setList(caseList)
        }
    }

    /**
     * On creation the keyword goes into the constructor. On reuse it is applied through setKeyword
     * before the new list is set.
     */
    private fun setupGuideAdapter() {
        if (guideAdapter == null) {
            guideAdapter = MedicalGuideAdapter(guideList, searchKeyword, getHostContext())
            requireView().findViewById<RecyclerView>(R.id.rv_guide).setAdapter(guideAdapter)
            guideAdapter!!.setOnItemClickListener { adapter, view, position -> this.onGuideItemClick(adapter, view, position) }
        } else {
            guideAdapter?.setKeyword(searchKeyword)
            guideAdapter!!.setList(guideList)
        }
    }

    /**
     * Picks one of three routes by checking flags in order. A share article opens
     * MedicalShareDetailTwoActivity with newsId. A guide article opens GuideSummaryActivity with
     * its link id as cgpfId. Any other article goes to AppJumpHelper.claimArticlePoints. Because
     * the share check comes first, an entity that reports both flags opens the share detail.
     */
    private fun onArticleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (articleAdapter == null) {
            return
        }
        val entity = articleAdapter!!.getItem(position)
        if (entity == null) {
            return
        }
        if (entity.isShareArticle()) {
            startActivity(
                Intent(getHostContext(), MedicalShareDetailTwoActivity::class.java)
                    .putExtra("newsId", entity.getNewsId())
            )
            return
        }

        if (entity.isGuideArticle()) {
            startActivity(
                Intent(getHostContext(), GuideSummaryActivity::class.java)
                    .putExtra("cgpfId", entity.getLinkId())
            )
            return
        }
        // Loading stays visible until claimArticlePoints calls back. Both outcomes only hide it,
        // and this fragment uses neither the returned data nor the message.
        loading()
        AppJumpHelper.claimArticlePoints(getHostContext(), entity.getNewsId(), object : ArticlePointCallback {
            override fun onSuccess(data: Int, params: JSONObject?, msg: String?) {
                hideLoading()
            }

            override fun onFailure(msg: String?, code: String?) {
                hideLoading()
            }
        })
    }

    /**
     * Sends the item id as a string. If the adapter or the item is null, the safe-call chain
     * yields null, and Kotlin's toString on a null receiver produces the text "null".
     */
    private fun onCompItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        startActivity(
            Intent(getHostContext(), FenraLiaCompDetailActivity::class.java)
                .putExtra("matchId", compAdapter?.getItem(position)?.getId().toString())
        )
    }

    /**
     * Opens the circle detail for the tapped item's cycleId. The extra is null if topicAdapter is
     * null.
     */
    private fun onCircleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        startActivity(
            Intent(getHostContext(), CircleDetailActivity::class.java)
                .putExtra("cycleId", topicAdapter?.getItem(position)?.cycleId)
        )
    }

    /**
     * Opens FriendCircleV2Activity for the tapped person, passing that person's uuid.
     */
    private fun onPeopleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        startActivity(
            Intent(getHostContext(), FriendCircleV2Activity::class.java)
                .putExtra("uuid", peopleAdapter?.getItem(position)?.getUuid())
        )
    }

    /**
     * Case items always open MedicalShareDetailTwoActivity, passing the item's newsId.
     */
    private fun onCaseItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        startActivity(
            Intent(getHostContext(), MedicalShareDetailTwoActivity::class.java)
                .putExtra("newsId", caseAdapter?.getItem(position)?.getNewsId())
        )
    }

    /**
     * Guide items open GuideSummaryActivity with the item's own cgpfId, whereas guide-type
     * articles pass their link id under the same extra name.
     */
    private fun onGuideItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        startActivity(
            Intent(getHostContext(), GuideSummaryActivity::class.java)
                .putExtra("cgpfId", guideAdapter?.getItem(position)?.getCgpfId())
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host to receive the category code string that onClick picks for a "more"
     * link.
     */
    interface OnCategoryClickListener {
        fun onCategorySelected(category: String)
    }

    /**
     * A null listener makes this a silent no-op.
     */
    private fun notifyCategory(category: String) {
        if (categoryListener != null) {
            categoryListener!!.onCategorySelected(category)
        }
    }

    /**
     * Maps each of the six "more" TextView ids to a fixed category code string. Any other id is
     * ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.getId()
        // A null view gives a null id and returns early.
        if (id == null) {
            return
        }
        if (id == R.id.tv_more_article) {
            notifyCategory("8")
        } else if (id == R.id.tv_more_comp) {
            notifyCategory("10")
        } else if (id == R.id.tv_more_topic) {
            notifyCategory("1")
        } else if (id == R.id.tv_more_people) {
            notifyCategory("5")
        } else if (id == R.id.tv_more_case) {
            notifyCategory("20")
        } else if (id == R.id.tv_more_guide) {
            notifyCategory("13")
        }
    }

    /**
     * An empty keyword is ignored, so the previous results stay. A repeated keyword sends no
     * request. For example, the sequence "a", "a", "" triggers one search, while "a", "b" triggers
     * two.
     */
    fun setSearchKeyword(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        this.latestKeyword = keyword
        // The comparison uses the incoming keyword against the old searchKeyword, which is
        // assigned before onSearchChanged so that the request sends the new value.
        if (keyword != searchKeyword) {
            searchKeyword = latestKeyword
            onSearchChanged()
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String?, param2: String?): SearchComprehensiveFragment {
            val fragment = SearchComprehensiveFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
