/*
 * Builds a circle page with a horizontally snapping strip of recommended circles above a two-tab
 * pager, with labels, item layouts and chunk sizes picked by `mark`. `initView` reads `mark` from
 * the arguments first, since every later step branches on it. It then creates the strip before the
 * tabs, because the first tab's callback pushes its loaded circles into `showCircles`, which fills
 * the strip's adapter. The fragment listens on EventBus from `initView` until `onDestroy` and
 * applies type-4 circle updates in place, while `refresh` reloads only the current tab.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleMyActivity
import com.gartero.chat.activity.find.RankActivity
import com.gartero.chat.adapter.XhTjAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.TabPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

/**
 * 首页频道中的圈子页，按 mark 区分科室（6）、协作（7）等
 */
class HomeTabXhFragment : BaseRefreshFragment() {

    /**
     * Assigned in `initView`, so reading it earlier throws `UninitializedPropertyAccessException`;
     * the code compares it against "2", "6" and "7".
     */
    lateinit var mark: String

    override fun getLayoutId(): Int {
        return R.layout.view_header_association
    }

    override fun initView() {
        // A missing or null argument falls back to "2".
        val m = arguments?.getString("mark") ?: "2"
        this.mark = m

        // Any mark other than "6" or "7" keeps the texts from the layout.
        if (mark == "6") {
            requireView().findViewById<TextView>(R.id.tv_one).text = "热门科室"
            requireView().findViewById<TextView>(R.id.tv_join).text = "我加入的科室"
            requireView().findViewById<TextView>(R.id.tv_gone_hint).text = "暂无科室数据"
        }
        if (mark == "7") {
            requireView().findViewById<TextView>(R.id.tv_one).text = "热门协作"
            requireView().findViewById<TextView>(R.id.tv_join).text = "我加入的协作"
            requireView().findViewById<TextView>(R.id.tv_gone_hint).text = "暂无协作数据"
        }

        setupRecycler()
        setupTabs()

        // Paired with the unregister call in `onDestroy`, not `onDestroyView`.
        EventBus.getDefault().register(this)
    }

    /**
     * Set at the end of `setupTabs`, so `refresh` must not run before `initView`.
     */
    lateinit var mTabHelper: TabPagerHelper<BaseFragment2>

    private fun setupRecycler() {
        // Mark "6" uses `item_ks_tj` and every other mark uses `item_xh_tj`, matching the group
        // sizes 2 and 3 in `showCircles`.
        val adapter = XhTjAdapter(
            getHostContext(),
            if (mark == "6") R.layout.item_ks_tj else R.layout.item_xh_tj
        )
        requireView().findViewById<RecyclerView>(R.id.rv_tj).apply {
            layoutManager = LinearLayoutManager(getHostContext(), RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            // After a fling, the strip settles on the nearest item.
            LinearSnapHelper().attachToRecyclerView(this)
            this.adapter = adapter
        }
    }

    private fun setupTabs() {
        val fragments = mutableListOf<BaseFragment2>().apply {
            // The list tab hands its loaded circles to `showCircles`, so the strip's data comes
            // only from this tab's loading.
            add(CircleListFragment2.newInstance(mark) {
                showCircles(it)
            })
            add(DynamicFragment.newInstance(22, mark))
        }

        val helper = TabPagerHelper<BaseFragment2>(
            requireView().findViewById<View>(R.id.vp_pager) as ViewPager,
            fragments
        )
        helper.addIndicators(
            requireView().findViewById<View>(R.id.view_tab_one),
            requireView().findViewById<View>(R.id.view_tab_two)
        )
        helper.addTabs(
            requireView().findViewById<TextView>(R.id.tv_tab_one),
            requireView().findViewById<TextView>(R.id.tv_tab_two)
        )
        helper.setup(childFragmentManager)
        // The join bar `cl_join` shows only on the second page (index 1, the dynamic feed) and is
        // hidden otherwise.
        helper.listener = object : TabPagerHelper.OnPageSelectedListener {
            override fun onPageSelected(index: Int) {
                requireView().findViewById<View>(R.id.cl_join).visibility =
                    if (index == 1) View.VISIBLE else View.GONE
            }
        }
        mTabHelper = helper
    }

    override fun refresh() {
        mTabHelper.loadCurrentFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        // Only type 4 is handled, and events for another mark are ignored. The first entity whose
        // `cycleId` matches takes the new info and the whole adapter redraws; if none matches,
        // nothing changes.
        if (event.type == 4) {
            if (this.mark != event.entity.mark) {
                return
            }
            val adapter: XhTjAdapter =
                requireView().findViewById<RecyclerView>(R.id.rv_tj).adapter as XhTjAdapter
            for (list in adapter.data) {
                for (entity in list) {
                    if (TextUtils.equals(entity.cycleId, event.entity.cycleId)) {
                        entity.copyInfo(event.entity)
                        adapter.notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    fun showCircles(circles: List<CircleEntity>?) {
        // For null or empty input only the hint is shown, and the strip keeps whatever list it
        // already had.
        if (circles == null || circles.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_gone_hint).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_gone_hint).visibility = View.GONE

            for (entity in circles) {
                entity.itemType = if (mark == "6") 304 else 301
            }
            // Example: 7 circles with mark "2" give groups of 3, 3 and 1; with mark "6" they give
            // 2, 2, 2 and 1. Each group fills one strip item.
            var size = if (mark == "6") 2 else 3
            val result: MutableList<List<CircleEntity>> = mutableListOf()
            for (i in 0 until circles.size step size) {
                val end = min(i + size, circles.size)
                // `subList` returns a view backed by `circles`, not a copy.
                val part = circles.subList(i, end)
                result.add(part)
            }

            (requireView().findViewById<RecyclerView>(R.id.rv_tj).adapter as XhTjAdapter).setList(
                result as MutableList<MutableList<CircleEntity>>
            )
        }
    }

    companion object {

        @JvmStatic
        fun create(mark: String? = "2"): HomeTabXhFragment {
            return HomeTabXhFragment().apply {
                arguments = Bundle().apply {
                    putString("mark", mark)
                }
            }
        }

    }

    @OnClick(R.id.tv_chuang, R.id.tv_to_rank)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_to_rank -> {
                // Maps the mark to a start index for `RankActivity`: "2" gives 0, "6" gives 1, "7"
                // gives 3, and any other mark gives 0.
                val index = when (mark) {
                    "2" -> 0
                    "6" -> 1
                    "7" -> 3
                    else -> 0
                }
                startActivity(
                    Intent(getHostContext(), RankActivity::class.java)
                        .putExtra("index", index)
                )
            }

            // Opens `CircleMyActivity` for the same mark.
            R.id.tv_chuang -> {
                startActivity(
                    Intent(getHostContext(), CircleMyActivity::class.java)
                        .putExtra("mark", mark)
                )
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregistering before `super.onDestroy()` stops events from reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
