/*
 * Shows the direct service departments in six tabs, each a DirectServiceDeptFragment built with a
 * different first argument from "0" to "5". setupViewPager, called from initView2, builds the
 * fragments, pairs them with the tab titles in a ContactPagerAdapter and links the
 * SlidingTabLayout to the ViewPager.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import app.directservice.DirectServiceDeptFragment

class DirectServiceDeptActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_direct_service_dept
    }
    /**
     * Ignores its arguments and always uses a white status bar with dark text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.white, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "直接服务科室"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        setupViewPager()
    }
    private lateinit var allFragment : DirectServiceDeptFragment
    private lateinit var myFragment : DirectServiceDeptFragment
    private lateinit var canAssistFragment : DirectServiceDeptFragment
    private lateinit var beenOccupiedFragment : DirectServiceDeptFragment
    private lateinit var emptyFragment : DirectServiceDeptFragment
    private lateinit var recycleFragment : DirectServiceDeptFragment
    private lateinit var fragments : List<DirectServiceDeptFragment>
    @OnClick(R.id.iv_left)
    fun onClick(view:View?){
        when(view?.id){
            R.id.iv_left ->{
                finish()
            }

        }
    }
    /**
     * fragments and tabNames are matched by index, so adding, removing or reordering a tab must
     * change both lists in step; for example index 1 pairs the "1" fragment with the 我协理 title.
     */
    fun setupViewPager() {
        allFragment = DirectServiceDeptFragment.newInstance("0","")
        myFragment = DirectServiceDeptFragment.newInstance("1","")
        canAssistFragment = DirectServiceDeptFragment.newInstance("2","")
        beenOccupiedFragment = DirectServiceDeptFragment.newInstance("3","")
        emptyFragment = DirectServiceDeptFragment.newInstance("4","")
        recycleFragment = DirectServiceDeptFragment.newInstance("5","")
        fragments = listOf(allFragment,myFragment, canAssistFragment , beenOccupiedFragment , emptyFragment, recycleFragment)
        val tabNames = arrayOf<CharSequence>("全部", "我协理", "可协理", "已被占","空缺中", "被收回")
        val adapter = ContactPagerAdapter(supportFragmentManager,tabNames,fragments)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter

        // Linked only after the ViewPager has its adapter, since the tab layout builds its tabs
        // from the ViewPager's adapter.
        findViewById<SlidingTabLayout>(R.id.tabLayout).apply {
            setViewPager(this@DirectServiceDeptActivity.findViewById<ViewPager>(R.id.viewPager))
        }

    }

}
