/*
 * Shows one tab of circles as a vertical list, taking the tab index and the circle list from the
 * arguments that the secondary constructor fills. Once the activity is created, the view is set
 * up: the first tab also shows a hot-circle icon and a divider line, and the circles go to a
 * CircleTabAdapter.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleTabAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity

class CircleTabFragment() : BaseFragment2() {

    // The tab index and its circles are kept in the arguments, so the fragment that the system
    // rebuilds with the no-argument constructor, when the host is recreated, has them again.
    constructor(tabIndex: Int, circles: MutableList<CircleEntity>? = null) : this() {
        arguments = Bundle().apply { putInt("tabIndex", tabIndex); putSerializable("circles", circles as java.io.Serializable?) }
    }

    /**
     * requireArguments throws when no arguments are set, so these values are only usable after the
     * secondary constructor has run or the saved arguments have been restored.
     */
    private val tabIndex get() = requireArguments().getInt("tabIndex")
    @Suppress("UNCHECKED_CAST")
    private val circles get() = requireArguments().getSerializable("circles") as MutableList<CircleEntity>?

    override fun getLayoutId(): Int = R.layout.fragment_tab_attent_tj_circle

    override fun initView() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (tabIndex == 0) {
            requireView().findViewById<ImageView>(R.id.iv_hot_circle).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                // On the first tab, a list of exactly three circles gets an empty CircleEntity at
                // position 0, which makes four rows; lists of any other size are left as they are.
                if (circles != null && circles?.size == 3) {
                    circles?.add(0, CircleEntity())
                }
            
        }
        val adapter = CircleTabAdapter(getHostActivity(), circles)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_circle)
        recyclerView.layoutManager = LinearLayoutManager(getHostActivity())
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

}
