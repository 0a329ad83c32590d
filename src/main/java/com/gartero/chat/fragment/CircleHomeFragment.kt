/*
 * Builds the circle tab: a DynamicFragment feed sits in a container, and a header view inflated
 * here is handed to that feed as its header. Loading starts in loadCircleList. Its result decides
 * what the header shows: a horizontal row of followed circles, or, when none are followed, a pager
 * of hot circles fetched by a second request. The header binding and the EventBus registration are
 * both created on the first showDynamicFragment call, so every path that touches mHeadBind runs
 * after it. CircleEvent posts then reload the list or update or remove entries in the
 * followed-circle row.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TabTjCircleBinding
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleMyActivity
import com.gartero.chat.adapter.CircleListAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.DensityUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class CircleHomeFragment : BaseFragment2(), View.OnClickListener {
    /**
     * Created lazily by showDynamicFragment; while it is null, refresh and onPageVisible leave the
     * feed alone.
     */
    var dynamicFragment: DynamicFragment? = null
    /**
     * Only usable after the first showDynamicFragment call, which inflates it through
     * initHeadBinding; reading it earlier throws because it is lateinit.
     */
    private lateinit var mHeadBind: TabTjCircleBinding
    override fun getLayoutId(): Int {
        return R.layout.layout_fragment
    }

    override fun initData() {
        loadCircleList()
    }

    /**
     * Reloads the followed-circle list, which can change the feed type, and also refreshes the
     * feed's own data.
     */
    override fun refresh() {
        loadCircleList()
        dynamicFragment?.apply {
            refresh()
        }
    }

    /**
     * Each time the page becomes visible, the feed scrolls back to its top.
     */
    override fun onPageVisible() {
        dynamicFragment?.apply {
            smoothScrollToTop()
        }
    }

    /**
     * Parses data.cycleList, where a null or empty list counts as following nothing. The feed is
     * set up before the header lines run because showDynamicFragment is what inflates mHeadBind.
     * With no followed circles the feed gets type 30 and hot circles are requested. Otherwise it
     * gets type 31 and the followed row is filled.
     */
    @Throws(JSONException::class)
    private fun bindCircleData(root: JSONObject) {
        val mAttentData = JsonUtils.fromJsonList(
            root.getJSONObject("data").getString("cycleList"),
            CircleEntity::class.java
        )
        val isEmpty = mAttentData.isNullOrEmpty()

        if (isEmpty) {
            // 未关注任何圈子逻辑
            showDynamicFragment(30)
            // hasGroup is left as it is here; only a successful loadAttentionCircles makes it
            // visible.
            mHeadBind.followGroup.visibility = View.GONE
            loadAttentionCircles()
        } else {
            // 已关注圈子逻辑
            showDynamicFragment(31)
            mHeadBind.hasGroup.visibility = View.GONE
            mHeadBind.followGroup.visibility = View.VISIBLE
            // 应用到 RecyclerView
            setupCircleAdapter(mAttentData)
        }
    }

    /**
     * Changes the caller's list: an entry titled 发现圈子 is inserted at index 0, and every entry,
     * that one included, gets itemType 4. For example, three followed circles become four row
     * items.
     */
    private fun setupCircleAdapter(list: MutableList<CircleEntity>) {
        // 注意这里：list 是 MutableList
            list.add(0, CircleEntity().apply {
                title = "发现圈子"
            })
        list.forEach { it.itemType = 4 }
        mHeadBind.recyclerView.apply {
            // The layout manager and adapter are created once. Later refreshes hand the new list
            // to setList.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false)
                adapter = CircleListAdapter(getHostActivity(), list)
            } else {
                (adapter as CircleListAdapter).setList(list)
            }
        }
    }


    /**
     * The first call creates the feed with type res, inflates the header and gives it to that
     * feed, attaches the feed to R.id.container and registers for EventBus, so registration
     * happens only once. Later calls only change the existing feed's type.
     */
    private fun showDynamicFragment(res: Int) {
        if(dynamicFragment==null){
            dynamicFragment = DynamicFragment.newInstance(res)
            initHeadBinding()
            replaceFragment(R.id.container, dynamicFragment!!)
            EventBus.getDefault().register(this)
        }else{
            dynamicFragment?.apply {
                this.type=res
            }
        }

    }

    /**
     * Passes the header root to dynamicFragment; the apply block is skipped when dynamicFragment
     * is null, so it must be assigned before this runs.
     */
    private fun initHeadBinding() {
        mHeadBind = TabTjCircleBinding.inflate(layoutInflater)
        mHeadBind.titleText1.setOnClickListener(this)
        dynamicFragment?.apply {
            setHeaderView(mHeadBind.root)
        }
    }

    /**
     * Pager over a fixed fragment list and its titles, both set by the secondary constructor;
     * count, items and titles read them without null handling beyond !!.
     */
    class CirclePagerAdapter : FragmentPagerAdapter {
        private lateinit var titles: Array<String>
        private var fragments: List<Fragment>? = null

        // 1：只有当前页进入 RESUMED 状态
        constructor(fm: FragmentManager?) : super(fm!!, 1)
        constructor(fm: FragmentManager?, titles: Array<String>, fragments: List<Fragment>?) : this(fm) {
            this.titles = titles
            this.fragments = fragments
        }

        override fun getCount(): Int {
            return fragments!!.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        // Each fragment instance gets its own tag, so a new list shows new pages.
        override fun getItemId(position: Int): Long {
            return System.identityHashCode(fragments!![position]).toLong()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Each page takes 74% of the pager width, so part of the neighbouring page shows beside
         * the current one.
         */
        override fun getPageWidth(position: Int): Float {
            return 0.74f
        }
    }

    /**
     * Splits the hot circles into three CircleTabFragment pages: indices 0–2, 3–6 and 7 onward.
     * For example, 11 circles give pages of 3, 4 and 4, while 2 circles give 2, 0 and 0; the empty
     * pages are still created.
     */
    private fun setupPager(list: List<CircleEntity>) {

        // 初始化Title
        val titlesArray = arrayOf("","")
        // 初始化Fragment
        val fragmentList: MutableList<Fragment> = ArrayList<Fragment>()
        val categoryList1: MutableList<CircleEntity> = ArrayList<CircleEntity>()

        // 将前三个元素添加到 categoryList1 中
        if (list.size >= 3) {
            categoryList1.addAll(list.subList(0, 3))
        } else {
            categoryList1.addAll(list)
        }
        val categoryList2: MutableList<CircleEntity> = ArrayList<CircleEntity>()
        if (list.size > 3) {
            if (list.size >= 7) {
                categoryList2.addAll(list.subList(3, 7))
            } else {
                categoryList2.addAll(list.subList(3, list.size))
            }
        }
        val categoryList3: MutableList<CircleEntity> = ArrayList<CircleEntity>()
        if (list.size > 7) {
            categoryList3.addAll(list.subList(7, list.size))
        }

        val categoryFragment1 = CircleTabFragment(0,categoryList1)
        fragmentList.add(categoryFragment1)
        val categoryFragment2 = CircleTabFragment(1,categoryList2)
        fragmentList.add(categoryFragment2)
        val categoryFragment3 = CircleTabFragment(2,categoryList3)
        fragmentList.add(categoryFragment3)

        // With the limit equal to the page count of 3, swiping never destroys a page.
        mHeadBind.viewPager.offscreenPageLimit = fragmentList.size // 总共的页数.

        // setting up the adapter
        val tabsAdapter = CirclePagerAdapter(childFragmentManager, titlesArray, fragmentList)
        mHeadBind.viewPager.adapter = tabsAdapter
        mHeadBind.viewPager.pageMargin = DensityUtils.dp2px(getHostActivity(), 20f)
    }

    //加载用户圈子列表
    private fun loadCircleList() {
        // Requests the first page of followed circles, 10 at a time.
        val params = HashMap<String, Any>()
        params.put("page", 1)
        params.put("pageSize", 10)
        HttpClient.post(this, ApiUrls.listLikesCycleUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                ToastUtil.toastShortMessage(msg)
                hideLoading()
                // The feed is still created on failure, using the no-followed-circles type, so the
                // feed and the header exist even when the request fails.
                showDynamicFragment(30)
            }


            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                hideLoading()
                bindCircleData(jsonObject)
            }

        })
    }


    //加载热点圈子
    private fun loadAttentionCircles() {
        val params = HashMap<String, Any>()
        params.put("page", 1)
        // Eleven hot circles exactly fill the pager split of 3, 4 and 4 done in setupPager.
        params.put("pageSize", 11)
        HttpClient.post(this, ApiUrls.listHotCycleUrl, params, object : HttpClient.Listener {

            override fun onFailure(msg: String?) {
                ToastUtil.toastShortMessage(msg)
                hideLoading()
            }

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                hideLoading()
                val data = JsonUtils.fromJsonList(
                    jsonObject.getJSONObject("data").getString("cycleList"),
                    CircleEntity::class.java
                )
                // The hot-circle header group becomes visible only here, once the hot list has
                // arrived.
                mHeadBind.hasGroup.visibility = View.VISIBLE
                setupPager(data)

            }

        })
    }


    /**
     * Only a view whose id is tv_all opens CircleMyActivity, with the extra mark set to "1".
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_all) {
            startActivity(Intent(getHostActivity(), CircleMyActivity::class.java).putExtra("mark", "1"))
        }
    }

    // eventbus 回调 dynamic 列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicChange(event: CircleEvent) {
        // Events whose entity mark is not "1" are ignored.
        if (event.entity.mark != "1") return
        // Type 2 reloads the whole list from the server. Types 4 and 5 edit the followed-circle
        // row in place.
        when (event.type) {
            2 -> {
                loadCircleList()
            }

            4, 5 -> { // 更新或删除数据
                // The adapter is null until setupCircleAdapter has run, and in that case nothing
                // changes.
                val topAdapter = mHeadBind.recyclerView.adapter as CircleListAdapter?
                topAdapter?.data?.let { list ->
                    for (item in list) {
                        if (item.cycleId == event.entity.cycleId) {
                            // 执行更新或删除
                            if (event.type == 4) {
                                item.copyInfo(event.entity)
                                // The position is looked up from the item because the loop keeps
                                // no index.
                                topAdapter.notifyItemChanged(topAdapter.getItemPosition(item))
                            } else {
                                // The break right after this stops the loop from going on over the
                                // list it just changed.
                                topAdapter.remove(item)
                            }
                            // Only the first entry with a matching cycleId is updated or passed to
                            // remove.
                            break
                        }
                    }
                }
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call made on the first showDynamicFragment.
        EventBus.getDefault().unregister(this)
    }

}
