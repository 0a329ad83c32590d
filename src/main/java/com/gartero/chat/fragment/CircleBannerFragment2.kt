/*
 * Shows a fixed list of CircleEntity items in a two-column grid and keeps one item in step with
 * CircleEvent posts from EventBus. The list travels through the fragment arguments, is read back
 * through mData and handed to XhMyItemAdapter in initView, which also registers for events until
 * onDestroy. A type 4 event with mark "3" copies its data into the first item with the same
 * cycleId and redraws only that row.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.adapter.XhMyItemAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleBannerFragment2() : BaseFragment2() {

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
        requireView().findViewById<RecyclerView>(R.id.rv_banner).layoutManager = GridLayoutManager(
            context,
            2
        )
        val adapter: XhMyItemAdapter = XhMyItemAdapter(getHostActivity(), mData)
        requireView().findViewById<RecyclerView>(R.id.rv_banner).adapter = adapter
        EventBus.getDefault().register(this)
    }

    override fun refresh() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        when (event.type) {
            4 -> {
                if ("3" != event.entity.mark) {
                    return
                }
                // 开始遍历数据，找到一致的cycleId，然后更新所有数据
                for (i in mData.indices) {
                    val item = mData[i]
                    // TextUtils.equals treats two nulls as equal, so an item and an event that
                    // both lack a cycleId also match; the break means only the first match is
                    // updated.
                    if (TextUtils.equals(item.cycleId, event.entity.cycleId)) {
                        item.copyInfo(event.entity)
                        val adapter: XhMyItemAdapter? =
                            mView?.findViewById<RecyclerView>(R.id.rv_banner)?.adapter as? XhMyItemAdapter
                        adapter?.notifyItemChanged(i)
                        break
                    }
                }
            }

            5 -> {}
            else -> {}
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
