/*
 * Fills fl_container of the shared explore layout with one DynamicFragment when its view is set
 * up. newInstance builds the fragment with two strings in its arguments Bundle, stored under the
 * keys in the companion object.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2

/**
 * 朋友圈：关注的人发布的动态（DynamicFragment 类型 2）
 */
class ExploreFragment : BaseFragment2() {

    override fun getLayoutId(): Int = R.layout.activity_explore

    override fun initView() {
        replaceFragment(R.id.fl_container, DynamicFragment.newInstance(2, null, false, true))
    }

    companion object {
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) = ExploreFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }
}
