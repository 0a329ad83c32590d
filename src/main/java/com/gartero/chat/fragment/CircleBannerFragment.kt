/*
 * Shows a fixed list of circles as a two-column grid and keeps its rows in step with circle
 * updates posted on the EventBus. The list travels in the fragment arguments. initView builds the
 * grid from it and registers for events. circleEvent edits the matching entry in place and redraws
 * that row, and onDestroy unregisters.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleListAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleBannerFragment() : BaseFragment2() {

    // mData is kept in the arguments, so the fragment that the system rebuilds with the
    // no-argument constructor, when the host is recreated, has it again.
    constructor(mData: MutableList<CircleEntity>) : this() {
        arguments = Bundle().apply { putSerializable("mData", mData as java.io.Serializable) }
    }

    @Suppress("UNCHECKED_CAST")
    val mData get() = requireArguments().getSerializable("mData") as MutableList<CircleEntity>

    override fun getLayoutId(): Int {
        return R.layout.view_circle_banner
    }

    override fun initView() {

        requireView().findViewById<RecyclerView>(R.id.rv_banner).layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_banner).adapter = CircleListAdapter(getHostActivity(), mData)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        // Only type 4 events with mark "1" apply. The first entry whose cycleId matches takes the
        // new data, and only its row is redrawn; for example, a match at index 3 gives
        // notifyItemChanged(3).
        if (event.type != 4) return
        if ("1" == event.entity.mark) {
            for (g in mData.indices) {
                if (TextUtils.equals(mData[g].cycleId, event.entity.cycleId)) {
                    mData[g].copyInfo(event.entity)
                    (mView?.findViewById<RecyclerView>(R.id.rv_banner)?.adapter as? CircleListAdapter)?.notifyItemChanged(g)
                    return
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
