/*
 * Shows one LcTestEntity's introduction text and its comma-separated image URLs in a vertical
 * list. Tapping an image opens a preview screen with the whole list. bindEntity is the only entry
 * point, and it looks up every view through findChildView. findChildView caches each lookup in
 * viewCache until onDestroyView clears it. The list's adapter is created on the first bind that
 * has images and is reused after that.
 */
package com.gartero.chat.activity.lctest.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.ContentNode
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.adapter.ImageEntityAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.LcTestEntity
import java.io.Serializable

class LcTestDetailFragment : BaseFragment2() {
    /**
     * Views found by findChildView, keyed by id. The cache is emptied in onDestroyView so a
     * recreated layout is searched afresh.
     */
    private val viewCache = mutableMapOf<Int, View>()
    override fun getLayoutId(): Int = R.layout.fragment_lc_test_detail

    override fun initView() {
    }

    /**
     * A null entity leaves every view unchanged. A null subInfo shows '暂无介绍'. A null or empty
     * subImg hides the image list instead of clearing it.
     */
    fun bindEntity(entity: LcTestEntity?) {
        entity?.let { item ->
            (findChildView(R.id.tv_intro) as TextView).text = item.proInfo?.subInfo ?: "暂无介绍"
            val imgs = item.proInfo?.subImg
            if (imgs.isNullOrEmpty()) {
                (findChildView(R.id.rv_imgs_item) as RecyclerView).visibility = View.GONE
            } else {
                (findChildView(R.id.rv_imgs_item) as RecyclerView).visibility = View.VISIBLE
                var images = mutableListOf<ContentNode>()
                // Each comma-separated piece becomes one ContentNode: 'a.jpg,b.jpg' gives two
                // nodes. Pieces are not trimmed, and an empty piece between two commas still
                // yields a node.
                item.proInfo!!.subImg!!.split(",").forEach {
                    var node = ContentNode()
                    node.imgUrl = it
                    images.add(node)
                }
                // The adapter and layout manager are set up on the first bind only; later binds
                // pass the new list to the existing adapter's setList.
                if ((findChildView(R.id.rv_imgs_item) as RecyclerView).adapter == null) {
                    val adapter = ImageEntityAdapter<ContentNode>(getHostContext(), images)
                    adapter.setOnItemClickListener { ada, _, position ->
                        if (ada is ImageEntityAdapter<*>) {
                            // The preview receives the tapped index and the adapter's data as it
                            // stands at tap time, so it follows later setList calls.
                            startActivity(
                                Intent(
                                    getHostContext(),
                                    PicturePreviewV2Activity::class.java
                                )
                                    .putExtra("position", position)
                                    // 图片列表以 Serializable 传递
                                    .putExtra(
                                        "list",
                                        adapter.data as Serializable
                                    )
                            )
                        }
                    }
                    val layoutManager = LinearLayoutManager(getHostContext())
                    (findChildView(R.id.rv_imgs_item) as RecyclerView).layoutManager =
                        layoutManager
                    (findChildView(R.id.rv_imgs_item) as RecyclerView).adapter = adapter
                } else {
                    ((findChildView(R.id.rv_imgs_item) as RecyclerView).adapter as ImageEntityAdapter<ContentNode>).setList(images)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed stops later lookups from returning views that
        // belong to the old layout.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findChildView(viewId: Int): View? {
        // The non-local return skips the put when view is null or the id is not found, so a miss
        // is not cached and the next call searches again.
        return viewCache.getOrPut(viewId) {
            view?.findViewById<View>(viewId) ?: return null
        }
    }
}
