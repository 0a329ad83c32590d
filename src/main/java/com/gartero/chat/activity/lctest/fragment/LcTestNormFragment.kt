/*
 * Shows an entity's proRule text and, below it, its comma-separated images in a list that opens a
 * full-screen preview on tap. Nothing is set up in initView; all work happens in showProInfo,
 * which has to be called after the view exists.
 */
package com.gartero.chat.activity.lctest.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.adapter.ImageEntityAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.LcTestEntity
import app.clinic.ContentNode
import java.io.Serializable

class LcTestNormFragment : BaseFragment2() {

    /**
     * Memoized findViewById results by view id, emptied in onDestroyView.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int = R.layout.fragment_lc_test_norm

    override fun initView() {

    }

    /**
     * A null entity leaves the views unchanged. A missing subInfo shows a fixed placeholder text,
     * and a null or empty subImg hides the image list. Before the view exists getCachedView
     * returns null and the cast throws.
     */
    fun showProInfo(entity: LcTestEntity?) {
        if (null != entity) {
            (getCachedView(R.id.tv_intro) as TextView).text =
                entity.proRule?.subInfo ?: "暂无内容"
            if (entity.proRule?.subImg.isNullOrEmpty()) {
                (getCachedView(R.id.rv_imgs_item) as RecyclerView).visibility =
                    View.GONE
            } else {
                (getCachedView(R.id.rv_imgs_item) as RecyclerView).visibility =
                    View.VISIBLE
                // For "a.jpg,b.jpg" this yields two ContentNode items with those URLs, in that
                // order.
                val subImg = entity.proRule!!.subImg!!.split(",")
                val list = mutableListOf<ContentNode>()
                for (item in subImg) {
                    val node = ContentNode()
                    node.setImgUrl(item)
                    list.add(node)
                }
                // The adapter is created and wired only on the first call; later calls just swap
                // its data with setList, keeping the click listener and layout manager.
                if ((getCachedView(R.id.rv_imgs_item) as RecyclerView).adapter == null) {
                    val imageAdapter = ImageEntityAdapter(getHostActivity(), list)
                    // The preview receives the tapped position and the adapter's current data as
                    // the "list" extra.
                    imageAdapter.setOnItemClickListener { ada, _, position ->
                        if (ada is ImageEntityAdapter<*>) startActivity(
                            Intent(
                                getHostActivity(),
                                PicturePreviewV2Activity::class.java
                            )
                                .putExtra("position", position)
                                .putExtra("list", imageAdapter.data as Serializable)
                        )
                    }
                    (getCachedView(R.id.rv_imgs_item) as RecyclerView).layoutManager =
                        LinearLayoutManager(getHostActivity())
                    (getCachedView(R.id.rv_imgs_item) as RecyclerView).adapter = imageAdapter
                } else {
                    ((getCachedView(R.id.rv_imgs_item) as RecyclerView).adapter as ImageEntityAdapter<ContentNode>).setList(
                        list
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * Null when there is no view or no such id; misses are not cached, so the lookup is retried
     * next time.
     */
    fun getCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }

}
