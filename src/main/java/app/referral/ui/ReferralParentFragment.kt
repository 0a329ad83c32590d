package app.referral.ui

import android.os.Bundle
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseFragment2
import kotlinx.android.synthetic.main.fragment_referral_parent.*

/**
 * 父Fragment：承载 ViewPager + Tab 的容器。
 * 仅负责 ViewPager + Tab 的初始化。
 * 点击逻辑由子 Fragment 各自处理。
 */
class ReferralParentFragment : BaseFragment2() {
    private var tabType : String? = null
    private var extra : String? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ReferralParentFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReferralParentFragment().apply {
                arguments = Bundle().apply {
                    putString(ParentArgKeys.PARAM1_KEY, param1)
                    putString(ParentArgKeys.PARAM2_KEY, param2)
                }
            }
    }


    override fun getLayoutId(): Int = R.layout.fragment_referral_parent

    override fun initView() {
        setupViewPager()
    }

    /**
     * 初始化 ViewPager + Tab（全部/待处理/已拒绝）。
     */
    private fun setupViewPager() {
        // The list order must match the title array below, since both are positional.
        val rFragments: MutableList<ReferralOutFragment> = ArrayList()
        //全部
        val rFragment0 = ReferralOutFragment.newInstance("0","")
        //待处理
        val rFragment1 = ReferralOutFragment.newInstance("1","")
        //已拒绝
        val rFragment2 = ReferralOutFragment.newInstance("1","")
        rFragments.add(rFragment0)
        rFragments.add(rFragment1)
        rFragments.add(rFragment2)
        // The limit equals the tab count, so all three pages stay alive and keep their loaded
        // lists when tabs switch.
        viewPager.setOffscreenPageLimit(rFragments.size)
        // Title i labels rFragments[i], so adding a tab means updating both arrays.
        viewPager.adapter = ContactPagerAdapter(
            childFragmentManager,
            arrayOf("全部", "待处理", "已拒绝"),
            rFragments
        )
        tabLayout.setViewPager(viewPager)
    }
}
